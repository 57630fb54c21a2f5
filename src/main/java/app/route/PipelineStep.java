/*
 * Provides one Function1 whose constructor stores a kind and a target, and whose invoke casts both
 * the argument and the target according to that kind. Some kinds act only through side effects:
 * they feed a list to the results adapter or release a semaphore, then return Unit. Other kinds
 * compute and return a value: a Boolean transition-name test, an element string, a match group, a
 * substring, or a mapped throwable.
 */
package app.route;

import android.content.Context;
import android.view.View;

import app.routes.ui.ResultsAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.ResultKt;
import kotlin.text.MatchGroupCollection;
import kotlin.text.StringsKt;
import androidx.core.view.ViewCompat;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One function class serves several unrelated steps. kind selects the behaviour and fixes what
 * target must be: 0 ResultsFragment, 4 Collection, 5
 * AbstractCollection, 6 MatchGroupCollection, 7 CharSequence, 8 Function1, and any other value
 * Semaphore. A mismatch fails with ClassCastException when the step runs.
 */
public final class PipelineStep extends Lambda implements Function1 {
    /**
     * Set once at construction; it picks the branch of invoke and the cast applied to target.
     */
    public final int kind;
    public final Object target;

    public PipelineStep(int stepKind, Object stepTarget) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.kind = stepKind;
        this.target = stepTarget;
    }

    /**
     * Every kind releases the target semaphore and ignores the throwable.
     */
    public final void handleFailure(Throwable th) {
        switch (this.kind) {
            default:
                ((Semaphore) this.target).release();
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A null list is ignored and the adapter keeps its current items.
                List list = (List) obj;
                if (list != null) {
                    ResultsFragment resultsFragment = (ResultsFragment) this.target;
                    if (resultsFragment.getViewModel().listExpanded) {
                        ResultsAdapter adapter = resultsFragment.listAdapter;
                        if (adapter != null) {
                            // asReversed passes a reversed view, so the list [a, b, c] is shown as
                            // c, b, a while listExpanded is true.
                            adapter.setItems(CollectionsKt.asReversed(list));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                    } else {
                        ResultsAdapter adapter2 = resultsFragment.listAdapter;
                        if (adapter2 != null) {
                            adapter2.setItems(list);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                Collection collection = (Collection) this.target;
                View view = (View) entry.getValue();
                // Returns true when the view's transition name is in the collection; a view
                // without a name matches only if the collection holds null.
                return CollectionsKt.contains(collection, ViewCompat.getTransitionName(view));
            case 5:
                // Prints a collection that contains itself as "(this Collection)" instead of
                // recursing forever.
                return obj == this.target ? "(this Collection)" : String.valueOf(obj);
            case 6:
                // The argument is a group index; a group that did not take part in the match
                // yields null.
                return ((MatchGroupCollection) this.target).get(((Number) obj).intValue());
            case 7:
                IntRange range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // The range is inclusive, so 1..3 on "abcdef" gives "bcd".
                return StringsKt.substring((CharSequence) this.target, range);
            case 8:
                Throwable error = (Throwable) obj;
                Function1 mapper = (Function1) this.target;
                Object result;
                // Keep the mapped exception only if it carries the original message.
                try {
                    Throwable mapped = (Throwable) mapper.invoke(error);
                    result = mapped;
                    // The mapped exception is also kept when its message equals error.toString(),
                    // for example "java.io.IOException: x"; two null messages also count as equal.
                    if (!Intrinsics.areEqual(error.getMessage(), mapped.getMessage()) && !Intrinsics.areEqual(mapped.getMessage(), error.toString())) {
                        result = null;
                    }
                } catch (Throwable th) {
                    // If the mapper itself throws, that throwable is wrapped as a Failure, and the
                    // method returns null.
                    result = ResultKt.createFailure(th);
                }
                return !(result instanceof Failure) ? result : null;
            default:
                handleFailure((Throwable) obj);
                return Unit.INSTANCE;
        }
    }
}
