/*
 * Forwards values from observed streams to MapsActivity: it updates the progress bar, stores
 * received text, or reacts to flags. invoke routes on index to invoke$onProgressChanged or
 * invoke$onFlagChanged, and each of those switches on the same index again to pick the exact
 * reaction. Both read the activity's binding and view model when called, not when constructed, and
 * every path that touches the binding throws if it has not been set yet.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import app.viewbinding.ActivityMapsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * index selects the callback. 0 and 1 take progress, 2 takes text, and 3 and up take flags. invoke
 * casts the argument to the type its index expects.
 */
public final class MapsActivityCallback extends Lambda implements Function1 {
    /**
     * Set once in the constructor; invoke and both helper methods switch on it.
     */
    public final int index;
    public final MapsActivity activity;

    /**
     * The superclass argument 1 declares the arity, matching Function1.
     */
    public MapsActivityCallback(MapsActivity mapsActivity, int index) {
        super(1);
        this.index = index;
        this.activity = mapsActivity;
    }

    /**
     * Index 3 stops the route on true. Index 4 on true with a route active clicks the go button;
     * otherwise it launches ToggleBusyFlag when no route is active. Other indexes set the wifiIcon
     * image on true, but only while no route is active and the view model is not paused.
     */
    public final void invoke$onFlagChanged(Boolean flag) {
        int index = this.index;
        MapsActivity mapsActivity = this.activity;
        switch (index) {
            case 3:
                // A null flag throws NullPointerException here, before booleanValue is reached.
                Intrinsics.checkNotNull(flag);
                if (flag.booleanValue()) {
                    mapsActivity.stopRoute();
                }
                break;
            case 4: {
                Intrinsics.checkNotNull(flag);
                if (flag.booleanValue()) {
                    if (mapsActivity.getViewModel().routeActive) {
                        ActivityMapsBinding activityMapsBinding = mapsActivity.binding;
                        if (activityMapsBinding != null) {
                            activityMapsBinding.goButton.performClick();
                            // Returning here skips the launch below, so a single call never both
                            // clicks and starts the coroutine.
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            // throwUninitializedPropertyAccessException always throws; the throw
                            // null only satisfies the compiler's flow analysis.
                            throw null;
                        }
                    }
                }
                // Reached on false, or on true with no route active; routeActive is read again, so
                // a false flag while a route is active does nothing.
                if (!mapsActivity.getViewModel().routeActive) {
                    MapViewModel viewModel = mapsActivity.getViewModel();
                    // Runs on the IO dispatcher in the view model's scope, so the coroutine is
                    // tied to the view model's lifetime, not the activity's.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ToggleBusyFlag(viewModel, null));
                }
                break;
            }
            default:
                Intrinsics.checkNotNull(flag);
                if (flag.booleanValue()) {
                    if (!mapsActivity.getViewModel().routeActive && !mapsActivity.getViewModel().paused) {
                        ActivityMapsBinding activityMapsBinding2 = mapsActivity.binding;
                        if (activityMapsBinding2 != null) {
                            activityMapsBinding2.wifiIcon.setImageResource(R.drawable.baseline_cell_wifi_24);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Index 0 measures progress against progressLimit and every other index against
     * secondProgressLimit, as a percentage truncated to an int. The bar is hidden once progress
     * reaches the limit; for example, with a limit of 40, progress 10 shows 25 and progress 40
     * shows 100 and hides the bar.
     */
    public final void invoke$onProgressChanged(Float progress) {
        int index = this.index;
        MapsActivity mapsActivity = this.activity;
        switch (index) {
            case 0:
                ActivityMapsBinding activityMapsBinding = mapsActivity.binding;
                if (activityMapsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With a zero limit, the division gives infinity or NaN before the cast, so
                // positive progress shows Integer.MAX_VALUE and zero progress shows 0.
                activityMapsBinding.eiProgress.setProgress((int) ((progress.floatValue() / mapsActivity.getViewModel().progressLimit) * 100.0f));
                if (mapsActivity.getViewModel().progressLimit <= progress.floatValue()) {
                    ActivityMapsBinding activityMapsBinding2 = mapsActivity.binding;
                    if (activityMapsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Nothing in this class makes the bar visible again, so later, smaller values
                    // still set the progress on a hidden bar.
                    activityMapsBinding2.eiProgress.setVisibility(android.view.View.GONE);
                }
                return;
            default:
                ActivityMapsBinding activityMapsBinding3 = mapsActivity.binding;
                if (activityMapsBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                activityMapsBinding3.eiProgress.setProgress((int) ((progress.floatValue() / mapsActivity.getViewModel().secondProgressLimit) * 100.0f));
                if (mapsActivity.getViewModel().secondProgressLimit <= progress.floatValue()) {
                    ActivityMapsBinding activityMapsBinding4 = mapsActivity.binding;
                    if (activityMapsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding4.eiProgress.setVisibility(android.view.View.GONE);
                }
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int index = this.index;
        MapsActivity mapsActivity = this.activity;
        switch (index) {
            case 0:
                invoke$onProgressChanged((Float) value);
                break;
            case 1:
                invoke$onProgressChanged((Float) value);
                break;
            case 2:
                String text = (String) value;
                // Null text throws before receivedText changes.
                Intrinsics.checkNotNull(text);
                mapsActivity.receivedText = text;
                break;
            case 3:
                invoke$onFlagChanged((Boolean) value);
                break;
            case 4:
                invoke$onFlagChanged((Boolean) value);
                break;
            default:
                invoke$onFlagChanged((Boolean) value);
                break;
        }
        return Unit.INSTANCE;
    }
}
