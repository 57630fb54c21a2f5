/*
 * Kotlin coroutine body that copies one MapUiState into the routes fragment's row views. invoke
 * builds a fresh instance through create, which stores the state in point, then runs invokeSuspend
 * at once. Nothing in it suspends, so each call finishes in one step.
 */
package app.route;

import app.routes.ui.FragmentRoutesBinding;
import app.viewbinding.RouteItemBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class BindNavigationPointCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object point;
    public final RoutesFragment fragment;

    public BindNavigationPointCoroutine(RoutesFragment routeFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = routeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a MapUiState and obj2 a Continuation, or the casts throw ClassCastException;
        // whatever invokeSuspend returns is dropped and Unit comes back.
        BindNavigationPointCoroutine coroutine = (BindNavigationPointCoroutine) create((MapUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BindNavigationPointCoroutine coroutine = new BindNavigationPointCoroutine(this.fragment, continuation);
        coroutine.point = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failed result, this rethrows it before any view is
        // touched.
        ResultKt.throwOnFailure(obj);
        MapUiState mapUiState = (MapUiState) this.point;
        FragmentRoutesBinding viewBinding = this.fragment.binding;
        // Throws if the fragment's binding is null, so no field is half-updated in that case.
        Intrinsics.checkNotNull(viewBinding);
        RouteItemBinding rowBinding = viewBinding.itemBinding;
        rowBinding.titleView.setText(mapUiState.tvTitle);
        rowBinding.descriptionView.setText(mapUiState.tvDescription);
        rowBinding.summaryRightView.setText(mapUiState.tvSummaryRight);
        rowBinding.summaryView.setText(mapUiState.tvSummary);
        rowBinding.summary2View.setText(mapUiState.tvSummary2);
        rowBinding.summary2RightView.setText(mapUiState.tvSummary2Right);
        rowBinding.summaryTextView.setText(mapUiState.tvSummaryText);
        rowBinding.summaryText2View.setText(mapUiState.tvSummaryText2);
        rowBinding.summary3View.setText(mapUiState.tvSummary3);
        // The state has no value for this view, so it is emptied on every update and old text
        // never stays.
        rowBinding.lastLineView.setText("");
        return Unit.INSTANCE;
    }
}
