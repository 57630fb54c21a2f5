/*
 * Dispatches clicks from the map screen's controls to one of thirteen branches, chosen by the
 * action index fixed at construction: indices 0 to 11 each have their own case, and any other
 * value falls to the default branch. Each branch works on the shared MapsActivity. It reads and
 * changes view model fields such as routeActive, tracking, the pause timestamps, colorMode and
 * nightMode, updates views through the activity's binding, and opens dialogs or fragments through
 * the support FragmentManager. Action 1 is the stateful core: a pause stores timestamps, and the
 * next start turns them into accumulated paused seconds and zeroes them. Pauses and starts must
 * therefore alternate for the counters to stay consistent. Database-style work is launched as
 * coroutines on the view model scope with the IO dispatcher, so it finishes after the click has
 * returned.
 */
package app.route;

import alexander.tolmachev.mycronygps.LocationUpdateService;
import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;

import app.dao.CoordsEntity;
import app.dao.RouteEntity;
import app.viewbinding.ActivityMapsBinding;

import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.app.ActivityCompat;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;


/**
 * Click handler shared by the buttons of the map screen; the action index selects which button it serves.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick. 0 to 11 each map to one case, and every other value runs the
     * default branch, which opens the coordinates screen.
     */
    public final int action;
    /**
     * Activity whose binding, view model and helper methods every branch uses. The listener itself
     * holds no other state, so many instances with different actions can share one activity.
     */
    public final MapsActivity activity;

    public ActionClickListener(MapsActivity mapsActivity, int action) {
        this.action = action;
        this.activity = mapsActivity;
    }

    /**
     * Each branch first asserts the activity is non-null and then reads binding. If the binding
     * has not been assigned yet, any access throws UninitializedPropertyAccessException, so a
     * click before the layout is bound fails with that error instead of a NullPointerException.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        MapsActivity mapsActivity = this.activity;
        switch (action) {
            case 0: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                ActivityMapsBinding activityMapsBinding = mapsActivity.binding;
                if (activityMapsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = activityMapsBinding.bottomSheet.sheet;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "bottomSheet");
                BottomSheetBehavior behavior = BottomSheetBehavior.from(constraintLayout);
                Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
                // The toggle follows the activity's own bottomSheetExpanded flag rather than the
                // behavior's current state. After a manual drag, the next click sets whichever
                // state the flag dictates. States 3 and 4 are BottomSheetBehavior's expanded and
                // collapsed states.
                if (!mapsActivity.bottomSheetExpanded) {
                    behavior.setState(3);
                    mapsActivity.bottomSheetExpanded = true;
                    return;
                } else {
                    behavior.setState(4);
                    mapsActivity.bottomSheetExpanded = false;
                    return;
                }
            }
            case 1: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // On API 33 and later, posting notifications needs a runtime grant, and a
                // permission value other than 0 means not granted. The request is asynchronous and
                // this method continues at once, so the route starts or pauses whatever the user
                // answers.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(mapsActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    ActivityCompat.requestPermissions(mapsActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 321);
                }
                // Three-way choice. A currentRouteId of -1 means no route is chosen, so only the
                // dialog for a new route opens. An active route is paused. Otherwise recording
                // starts or resumes.
                if (mapsActivity.getViewModel().currentRouteId == -1) {
                    new NewRouteDialog().show(mapsActivity.getSupportFragmentManager(), "NewRouteDialog");
                    return;
                } else if (mapsActivity.getViewModel().routeActive) {
                    mapsActivity.getViewModel().routeActive = false;
                    ActivityMapsBinding activityMapsBinding2 = mapsActivity.binding;
                    if (activityMapsBinding2 != null) {
                        activityMapsBinding2.goButton.setText("START");
                        ActivityMapsBinding activityMapsBinding3 = mapsActivity.binding;
                        if (activityMapsBinding3 != null) {
                            Drawable drawable = ContextCompat.getDrawable(mapsActivity, R.drawable.right_arrow_play_icon_svg);
                            activityMapsBinding3.goButton.setIcon(drawable);
                            mapsActivity.getViewModel().tracking = false;
                            // One timestamp is written to pauseTime, lastPauseTime and the route's
                            // routePauseStartTime. The start branch later consumes each of them
                            // into a different counter and zeroes it.
                            mapsActivity.getViewModel().pauseTime = System.currentTimeMillis();
                            mapsActivity.getViewModel().lastPauseTime = mapsActivity.getViewModel().pauseTime;
                            mapsActivity.getViewModel().getCurrentRoute().routePauseStartTime = mapsActivity.getViewModel().pauseTime;
                            // startedRouteId is updated only when it already holds a value. While
                            // it is still -1, meaning no route has been started, it stays unset
                            // until the first start.
                            if (mapsActivity.startedRouteId != -1) {
                                mapsActivity.startedRouteId = mapsActivity.getViewModel().currentRouteId;
                            }
                            mapsActivity.updateInfoPanel(true, 0L, 0.0d, 0.0f);
                            // Spoken feedback plays only while the bit with value 8 in the view
                            // model flags is clear. With that bit set, pausing is silent.
                            if ((mapsActivity.getViewModel().flags & 8) == 0) {
                                Context applicationContext = mapsActivity.getApplicationContext();
                                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                String pauseText = mapsActivity.getString(R.string.speak_pause);
                                Intrinsics.checkNotNullExpressionValue(pauseText, "getString(...)");
                                Speech.speak(applicationContext, pauseText);
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The start path writes binding views one after another. Each read of binding
                    // repeats the not-yet-assigned check, so a missing binding stops the branch
                    // part-way, after recordingRequested is already set.
                    mapsActivity.getViewModel().recordingRequested = true;
                    ActivityMapsBinding activityMapsBinding4 = mapsActivity.binding;
                    if (activityMapsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding4.showSosButton.setEnabled(true);
                    ActivityMapsBinding activityMapsBinding5 = mapsActivity.binding;
                    if (activityMapsBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding5.showSosButton.setImageResource(R.drawable.ic_baseline_stop_24);
                    ActivityMapsBinding activityMapsBinding6 = mapsActivity.binding;
                    if (activityMapsBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding6.goButton.getBackground().setTint(mapsActivity.getResources().getColor(R.color.Aqua, null));
                    mapsActivity.getViewModel().routeActive = true;
                    ActivityMapsBinding activityMapsBinding7 = mapsActivity.binding;
                    if (activityMapsBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding7.goButton.setText("PAUSE");
                    ActivityMapsBinding activityMapsBinding8 = mapsActivity.binding;
                    if (activityMapsBinding8 != null) {
                        activityMapsBinding8.goButton.setIcon(ContextCompat.getDrawable(mapsActivity, R.drawable.pauza_icon));
                        // The location service is started only while serviceRepository.running is
                        // false, and the flag is set right after startForegroundService. Repeated
                        // resumes therefore send no further start intents until the flag is
                        // cleared elsewhere.
                        if (!mapsActivity.getViewModel().serviceRepository.running) {
                            mapsActivity.startForegroundService(new Intent(mapsActivity, LocationUpdateService.class));
                            mapsActivity.getViewModel().serviceRepository.running = true;
                        }
                        // tracking is true only while recording and is cleared again on pause.
                        mapsActivity.getViewModel().tracking = true;
                        long currentTimeMillis = System.currentTimeMillis();
                        // startTime, firstFixTime and routeStartTime are written only while they
                        // are still zero. The first start stamps them, and resumes after a pause
                        // keep the original values.
                        if (mapsActivity.getViewModel().startTime == 0) {
                            mapsActivity.getViewModel().startTime = currentTimeMillis;
                        }
                        if (mapsActivity.getViewModel().firstFixTime == 0) {
                            mapsActivity.getViewModel().firstFixTime = currentTimeMillis;
                        }
                        if (mapsActivity.getViewModel().getCurrentRoute().routeStartTime == 0) {
                            mapsActivity.getViewModel().getCurrentRoute().routeStartTime = currentTimeMillis;
                        }
                        // A routeDate of zero marks a route that was never started. The date is
                        // stored by RouteTimeSaver on the IO dispatcher, while the in-memory route
                        // gets the same timestamp at once, without waiting for that work to
                        // finish.
                        if (mapsActivity.getViewModel().getCurrentRoute().routeDate == 0) {
                            MapViewModel viewModel = mapsActivity.getViewModel();
                            long routeId = mapsActivity.getViewModel().currentRouteId;
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RouteTimeSaver(viewModel, routeId, currentTimeMillis, null));
                            mapsActivity.getViewModel().getCurrentRoute().routeDate = currentTimeMillis;
                            mapsActivity.getViewModel().getCurrentRoute().routeTimeStamp = currentTimeMillis;
                        }
                        long startedRouteId = mapsActivity.startedRouteId;
                        // This block runs only from the second start onward. On the very first
                        // start, startedRouteId is still -1 here and is set just below, so a fresh
                        // route skips both the flag toggle and the stats refresh.
                        if (startedRouteId != -1) {
                            // When the remembered started route differs from the current one, bit
                            // 0 of routeFlags switches. It is set if it was clear or if the
                            // route's entityId does not match currentRouteId. Otherwise it is
                            // cleared and the time since routeTimeStamp is added to
                            // routeBreakTime. Example: routeTimeStamp 10,000 ms, now 70,000 ms and
                            // a break of 5,000 ms gives a new break of 65,000 ms.
                            if (startedRouteId != mapsActivity.getViewModel().currentRouteId) {
                                if ((mapsActivity.getViewModel().getCurrentRoute().routeFlags & 1) <= 0 || mapsActivity.getViewModel().getCurrentRoute().entityId != mapsActivity.getViewModel().currentRouteId) {
                                    mapsActivity.getViewModel().getCurrentRoute().routeFlags |= 1;
                                } else {
                                    RouteEntity currentRoute = mapsActivity.getViewModel().getCurrentRoute();
                                    // The mask 0xfffffffffffffe has bit 0 and the top eight bits
                                    // at zero, so all of those bits are dropped from routeFlags
                                    // here.
                                    currentRoute.routeFlags &= 0xfffffffffffffeL;
                                    RouteEntity currentRoute2 = mapsActivity.getViewModel().getCurrentRoute();
                                    currentRoute2.routeBreakTime = (currentRoute2.routeBreakTime + currentTimeMillis) - mapsActivity.getViewModel().getCurrentRoute().routeTimeStamp;
                                }
                            }
                            MapViewModel viewModel = mapsActivity.getViewModel();
                            // StatsRefreshCoroutine is launched on every start that finds
                            // startedRouteId already set, whether or not the route changed.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StatsRefreshCoroutine(viewModel, null));
                        }
                        if (mapsActivity.startedRouteId == -1) {
                            mapsActivity.startedRouteId = mapsActivity.getViewModel().currentRouteId;
                        }
                        // Turns the pause into whole seconds with integer division, which
                        // truncates. Paused at 1,000,000 ms and resumed at 1,095,900 ms gives 95
                        // s. When resetPending is set, the seconds are computed but not added. The
                        // stamp and the flag are cleared in both cases, so an old pause is not
                        // counted on a later start.
                        if (mapsActivity.getViewModel().pauseTime > 0 || mapsActivity.resetPending) {
                            long pauseSeconds = (currentTimeMillis - mapsActivity.getViewModel().pauseTime) / 1000;
                            if (!mapsActivity.resetPending) {
                                mapsActivity.getViewModel().pausedSeconds += pauseSeconds;
                            }
                            mapsActivity.getViewModel().pauseTime = 0L;
                            mapsActivity.resetPending = false;
                        }
                        // lastPauseTime feeds pausedTotalSeconds the same way, but without the
                        // resetPending test. This total therefore also counts the pauses that
                        // pausedSeconds skipped.
                        if (mapsActivity.getViewModel().lastPauseTime > 0) {
                            mapsActivity.getViewModel().pausedTotalSeconds += (currentTimeMillis - mapsActivity.getViewModel().lastPauseTime) / 1000;
                            mapsActivity.getViewModel().lastPauseTime = 0L;
                        }
                        // The route's own pause interval goes into routePauseTimeTotalSec. When
                        // isShutdown is set, the same interval is added once more to that total
                        // and once to pausedSeconds and pausedTotalSeconds. isShutdown is then
                        // cleared, so this extra step happens on a single start only.
                        if (mapsActivity.getViewModel().getCurrentRoute().routePauseStartTime > 0) {
                            long routePauseSeconds = (currentTimeMillis - mapsActivity.getViewModel().getCurrentRoute().routePauseStartTime) / 1000;
                            mapsActivity.getViewModel().getCurrentRoute().routePauseTimeTotalSec += routePauseSeconds;
                            if (mapsActivity.isShutdown) {
                                long shutdownPauseSeconds = (currentTimeMillis - mapsActivity.getViewModel().getCurrentRoute().routePauseStartTime) / 1000;
                                mapsActivity.getViewModel().pausedSeconds += shutdownPauseSeconds;
                                mapsActivity.getViewModel().pausedTotalSeconds += shutdownPauseSeconds;
                                mapsActivity.getViewModel().getCurrentRoute().routePauseTimeTotalSec += shutdownPauseSeconds;
                                mapsActivity.isShutdown = false;
                            }
                            mapsActivity.getViewModel().getCurrentRoute().routePauseStartTime = 0L;
                        }
                        // The same flag bit 8 test as on pause decides whether the spoken start
                        // message plays.
                        if ((mapsActivity.getViewModel().flags & 8) == 0) {
                            Context applicationContext = mapsActivity.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                            String goText = mapsActivity.getString(R.string.speak_go);
                            Intrinsics.checkNotNullExpressionValue(goText, "getString(...)");
                            Speech.speak(applicationContext, goText);
                            return;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // Without GPS, a cancelable alert explains the problem, and no waypoint is named
                // or saved.
                if (!mapsActivity.getViewModel().gpsEnabled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mapsActivity);
                    builder.setTitle(R.string.nogpstitle);
                    builder.setIcon(ContextCompat.getDrawable(mapsActivity, R.drawable.ic_baseline_gps_off_24));
                    builder.setMessage(R.string.nogpsmessage).setCancelable(true);
                    Dialog dialog = builder.create();
                    Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
                    dialog.show();
                    return;
                }
                // The two lowest bits of flags choose how a waypoint is named. 0 opens
                // SaveRoutePointDialog, 1 asks for speech input, and 2 builds a name from
                // lastLocationTime at once. 3 matches no branch and does nothing.
                int waypointMode = mapsActivity.getViewModel().flags & 3;
                if (waypointMode != 0) {
                    if (waypointMode != 1) {
                        if (waypointMode == 2) {
                            // The generated name is only stored in pendingWaypoint. This branch
                            // itself saves no point.
                            mapsActivity.pendingWaypoint = mapsActivity.makeWaypointName(mapsActivity.lastLocationTime);
                            return;
                        }
                        return;
                    }
                    // Asks the platform speech recognizer for free-form text in US English, with a
                    // prompt string. The recognized text arrives later through speechLauncher's
                    // result callback, not in this method.
                    Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                    intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                    intent.putExtra("android.speech.extra.PROMPT", mapsActivity.getString(R.string.request_hint));
                    intent.putExtra("android.speech.extra.LANGUAGE", Locale.US.toLanguageTag());
                    mapsActivity.speechLauncher.launch(intent);
                    return;
                }
                new SaveRoutePointDialog().show(mapsActivity.getSupportFragmentManager(), "SaveRouteDialog");
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // panelVisible is cleared before the map fragment replaces the content of
                // R.id.parent.
                mapsActivity.getViewModel().panelVisible = false;
                FragmentManager fragmentManager = mapsActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The map-view setting (mapFlags 0x20) gives the Google map, else the Yandex map.
                fragmentTransaction.replace(R.id.parent, mapsActivity.screen((mapsActivity.getViewModel().mapFlags & 0x20) != 0
                        ? "alexander.tolmachev.mycronygps.MapsGoogleFragment" : "app.route.MapFragment"));
                // addToBackStack(null) lets Back undo the replace and bring back the previous
                // content of R.id.parent.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // showPopup receives the clicked view, so a null view fails this assertion before
                // any popup is built.
                Intrinsics.checkNotNull(view);
                mapsActivity.showPopup(view);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // colorMode cycles through 0 to 4. After 4, the increment gives 5, which wraps to
                // 0.
                mapsActivity.getViewModel().colorMode++;
                if (mapsActivity.getViewModel().colorMode > 4) {
                    mapsActivity.getViewModel().colorMode = 0;
                }
                // In day mode only the settings icon changes color, and no screen filter is
                // touched. At night the icon turns white and the whole screen is re-filtered for
                // the new mode.
                if (!mapsActivity.getViewModel().nightMode) {
                    switch (mapsActivity.getViewModel().colorMode) {
                        case 0:
                            ActivityMapsBinding activityMapsBinding9 = mapsActivity.binding;
                            if (activityMapsBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding9.settingsButton.setImageResource(R.drawable.ic_baseline_cached_gray_24);
                            break;
                        case 1:
                            ActivityMapsBinding activityMapsBinding10 = mapsActivity.binding;
                            if (activityMapsBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding10.settingsButton.setImageResource(R.drawable.ic_baseline_cached_amber_24);
                            break;
                        case 2:
                            ActivityMapsBinding activityMapsBinding11 = mapsActivity.binding;
                            if (activityMapsBinding11 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding11.settingsButton.setImageResource(R.drawable.ic_baseline_cached_blue_24);
                            break;
                        case 3:
                            ActivityMapsBinding activityMapsBinding12 = mapsActivity.binding;
                            if (activityMapsBinding12 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding12.settingsButton.setImageResource(R.drawable.ic_baseline_cached_red_24);
                            break;
                        case 4:
                            ActivityMapsBinding activityMapsBinding13 = mapsActivity.binding;
                            if (activityMapsBinding13 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding13.settingsButton.setImageResource(R.drawable.ic_baseline_cached_green_24);
                            break;
                    }
                } else {
                    ActivityMapsBinding activityMapsBinding14 = mapsActivity.binding;
                    if (activityMapsBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding14.settingsButton.setImageResource(R.drawable.ic_baseline_cached_white_24);
                    // The night filter first sets saturation to 0, which makes the screen grey.
                    // postConcat then scales the red, green, blue and alpha channels. Mode 0 uses
                    // the identity scale, so the screen stays plain grey. Mode 2 keeps only blue.
                    // Mode 1 keeps red, scales green to 0.30859375 and removes blue.
                    ColorMatrix greyMatrix = new ColorMatrix();
                    greyMatrix.setSaturation(0.0f);
                    ColorMatrix tintMatrix = new ColorMatrix();
                    int colorMode = mapsActivity.getViewModel().colorMode;
                    if (colorMode != 0) {
                        if (colorMode != 1) {
                            if (colorMode != 2) {
                                if (colorMode != 3) {
                                    if (colorMode == 4) {
                                        tintMatrix.setScale(0.0f, 0.59765625f, 0.0f, 1.0f);
                                    }
                                } else {
                                    tintMatrix.setScale(0.796875f, 0.0f, 0.0f, 1.0f);
                                }
                            } else {
                                tintMatrix.setScale(0.0f, 0.0f, 1.0f, 1.0f);
                            }
                        } else {
                            tintMatrix.setScale(1.0f, 0.30859375f, 0.0f, 1.0f);
                        }
                    } else {
                        tintMatrix.setScale(1.0f, 1.0f, 1.0f, 1.0f);
                    }
                    greyMatrix.postConcat(tintMatrix);
                    Paint paint = new Paint();
                    // Layer type 2 is LAYER_TYPE_HARDWARE. The paint's color filter is applied to
                    // the root view's layer, so every child view, the map included, is drawn
                    // through it.
                    paint.setColorFilter(new ColorMatrixColorFilter(greyMatrix));
                    ActivityMapsBinding activityMapsBinding15 = mapsActivity.binding;
                    if (activityMapsBinding15 != null) {
                        activityMapsBinding15.mainLayout.getRootView().setLayerType(2, paint);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                MapViewModel viewModel = mapsActivity.getViewModel();
                // currentTag is copied into the view model's selectedTag before the transaction,
                // so the new RoutesFragment finds it there in the shared view model.
                String currentTag = mapsActivity.getViewModel().currentTag;
                Intrinsics.checkNotNullParameter(currentTag, "<set-?>");
                viewModel.selectedTag = currentTag;
                FragmentManager fragmentManager = mapsActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.parent, new RoutesFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // Actions 7 and 8 run the same code, and both only close the panel.
                mapsActivity.closePanel();
                return;
            }
            case 8: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                mapsActivity.closePanel();
                return;
            }
            case 9: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // Turning night on applies greyscale and, for colorMode 1 to 4, the same tints as
                // action 5. Mode 0 adds no tint, which gives the same picture as action 5's
                // identity scale. The settings icon is left as it is here.
                if (!mapsActivity.getViewModel().nightMode) {
                    mapsActivity.getViewModel().nightMode = true;
                    ActivityMapsBinding activityMapsBinding16 = mapsActivity.binding;
                    if (activityMapsBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding16.nightButton.setImageResource(R.drawable.ic_baseline_sunny_24);
                    ColorMatrix greyMatrix = new ColorMatrix();
                    greyMatrix.setSaturation(0.0f);
                    if (mapsActivity.getViewModel().colorMode > 0) {
                        ColorMatrix tintMatrix = new ColorMatrix();
                        switch (mapsActivity.getViewModel().colorMode) {
                            case 1:
                                tintMatrix.setScale(1.0f, 0.30859375f, 0.0f, 1.0f);
                                break;
                            case 2:
                                tintMatrix.setScale(0.0f, 0.0f, 1.0f, 1.0f);
                                break;
                            case 3:
                                tintMatrix.setScale(0.796875f, 0.0f, 0.0f, 1.0f);
                                break;
                            case 4:
                                tintMatrix.setScale(0.0f, 0.59765625f, 0.0f, 1.0f);
                                break;
                        }
                        greyMatrix.postConcat(tintMatrix);
                    }
                    Paint paint = new Paint();
                    paint.setColorFilter(new ColorMatrixColorFilter(greyMatrix));
                    ActivityMapsBinding activityMapsBinding17 = mapsActivity.binding;
                    if (activityMapsBinding17 != null) {
                        activityMapsBinding17.mainLayout.getRootView().setLayerType(2, paint);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    mapsActivity.getViewModel().nightMode = false;
                    ActivityMapsBinding activityMapsBinding18 = mapsActivity.binding;
                    if (activityMapsBinding18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Turning night off sets layer type 0, LAYER_TYPE_NONE, with no paint, which
                    // removes the filter. It then restores the colored settings icon for the
                    // current colorMode, which action 5 replaces with a white one at night.
                    activityMapsBinding18.mainLayout.getRootView().setLayerType(0, null);
                    ActivityMapsBinding activityMapsBinding19 = mapsActivity.binding;
                    if (activityMapsBinding19 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMapsBinding19.nightButton.setImageResource(R.drawable.ic_baseline_mode_night_24);
                    switch (mapsActivity.getViewModel().colorMode) {
                        case 0:
                            ActivityMapsBinding activityMapsBinding20 = mapsActivity.binding;
                            if (activityMapsBinding20 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding20.settingsButton.setImageResource(R.drawable.ic_baseline_cached_gray_24);
                            return;
                        case 1:
                            ActivityMapsBinding activityMapsBinding21 = mapsActivity.binding;
                            if (activityMapsBinding21 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding21.settingsButton.setImageResource(R.drawable.ic_baseline_cached_amber_24);
                            return;
                        case 2:
                            ActivityMapsBinding activityMapsBinding22 = mapsActivity.binding;
                            if (activityMapsBinding22 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding22.settingsButton.setImageResource(R.drawable.ic_baseline_cached_blue_24);
                            return;
                        case 3:
                            ActivityMapsBinding activityMapsBinding23 = mapsActivity.binding;
                            if (activityMapsBinding23 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding23.settingsButton.setImageResource(R.drawable.ic_baseline_cached_red_24);
                            return;
                        case 4:
                            ActivityMapsBinding activityMapsBinding24 = mapsActivity.binding;
                            if (activityMapsBinding24 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityMapsBinding24.settingsButton.setImageResource(R.drawable.ic_baseline_cached_green_24);
                            return;
                        default:
                            return;
                    }
                }
            }
            case 10: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // When not recording, performClick runs the go button's click handler
                // synchronously. The end waypoint name is queued afterwards.
                if (!mapsActivity.getViewModel().routeActive) {
                    ActivityMapsBinding activityMapsBinding25 = mapsActivity.binding;
                    if (activityMapsBinding25 != null) {
                        activityMapsBinding25.goButton.performClick();
                        mapsActivity.pendingWaypoint = mapsActivity.getString(R.string.waypointend);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!(mapsActivity.getViewModel().altitude > 0.005d) && mapsActivity.getViewModel().pendingPhotos.isEmpty()) {
                    mapsActivity.endRoute();
                    return;
                }
                mapsActivity.pendingWaypoint = mapsActivity.getString(R.string.waypointend);
                return;
            }
            case 11: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                FragmentManager fragmentManager = mapsActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // add instead of replace keeps the current fragment under the camera screen, and
                // Back removes the camera again.
                fragmentTransaction.add(R.id.parent, mapsActivity.screen("app.route.CameraFragment"));
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                // Reached by any action outside 0 to 11. While homeSent is false, the home
                // location is packed into a CoordsEntity titled with the sayhome string. The
                // checkNotNull calls throw if homeLocation is still null.
                if (!mapsActivity.getViewModel().homeSent) {
                    CoordsEntity coordsEntity = new CoordsEntity();
                    String homeTitle = mapsActivity.getString(R.string.sayhome);
                    Intrinsics.checkNotNullExpressionValue(homeTitle, "getString(...)");
                    coordsEntity.title = homeTitle;
                    Location location = mapsActivity.getViewModel().homeLocation;
                    // checkNotNull throws if there is no GPS fix yet, so this path needs
                    // homeLocation to be set before the first press.
                    Intrinsics.checkNotNull(location);
                    coordsEntity.latitude = location.getLatitude();
                    Location homeLocation = mapsActivity.getViewModel().homeLocation;
                    Intrinsics.checkNotNull(homeLocation);
                    coordsEntity.longitude = homeLocation.getLongitude();
                    MapViewModel viewModel = mapsActivity.getViewModel();
                    String homeLabel = mapsActivity.getString(R.string.sayhome);
                    Intrinsics.checkNotNullExpressionValue(homeLabel, "getString(...)");
                    viewModel.homeLabel = homeLabel;
                    // setValue hands the home coordinates to coordsEvent. homeSent is not changed
                    // in this method, so each press posts again while it stays false.
                    mapsActivity.getViewModel().coordsEvent.setValue(coordsEntity);
                }
                FragmentManager fragmentManager = mapsActivity.getSupportFragmentManager();
                fragmentManager.getClass();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The coordinates screen opens on every press, whether or not the home coordinates
                // were posted first.
                fragmentTransaction.replace(R.id.parent, new CoordinatesFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }
        }
    }
}
