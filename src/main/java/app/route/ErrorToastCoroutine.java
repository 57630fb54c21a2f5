/*
 * Coroutine body that shows an error to the user in the activity's snackbar. It uses the
 * throwable's message, or a localized generic string when that message is null. invoke builds a
 * fresh copy through create, bound to the given continuation, and runs it at once. The body never
 * suspends, so it always returns Unit.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable error;
    public final MapsActivity activity;

    public ErrorToastCoroutine(final MapsActivity activity, final Throwable error, final Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ErrorToastCoroutine errorToastCoroutine =
                (ErrorToastCoroutine) create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        errorToastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ErrorToastCoroutine(activity, error, continuation);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failed resume value is rethrown here, before any UI work.
        ResultKt.throwOnFailure(o);
        String message = error.getMessage();
        if (message == null) {
            String string = activity.getString(R.string.error_something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            message = string;
        }

        activity.showSnackbar(message);
        return Unit.INSTANCE;
    }
}
