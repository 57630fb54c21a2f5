/*
 * Mirrors GNSS engine callbacks into a MapsActivity's fields and views, so its map controls are
 * enabled only while a satellite fix counts as held. onSatelliteStatusChanged does most of the
 * work: it recounts satellites in view and in use, then decides whether a fix is held from three
 * inputs: time since the last fix, at least four satellites in use, and a startup countdown. It
 * then shows a green icon and enables controls, or a red icon with a lost or count message and
 * disables them. onFirstFix reads the used count that the status callback last stored. State
 * shared with the activity includes satellitesUsed, lastFixElapsedTime, gpsSearching (true here
 * while a fix is held), startupCount, pendingStart and the view model's gpsFixed flag.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.location.GnssStatus;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import app.viewbinding.ActivityMapsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GnssStatusListener extends GnssStatus.Callback {
    public final MapsActivity activity;

    /**
     * Keeps the activity for its lifetime; every callback reads and writes its fields and binding
     * directly.
     */
    public GnssStatusListener(MapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStarted() {
        super.onStarted();
        // Only logs; starting the engine changes no state.
        Log.d("HeccjNehbcnj", "GNSS STARTED");
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        Log.d("HeccjNehbcnj", "GNSS STOPPED");
        MapsActivity mapsActivity = this.activity;
        // Sets the view model's gnssStopped flag; this class never clears it.
        mapsActivity.getViewModel().gnssStopped = true;
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        super.onFirstFix(ttffMillis);
        Log.d("HeccjNehbcnj", "GPS First Fix " + ttffMillis + " SatsUsed: " + this.activity.satellitesUsed);
        MapsActivity mapsActivity = this.activity;
        // Needs at least four satellites in use. The count comes from the most recent
        // onSatelliteStatusChanged, so a first fix that arrives before any status update sees
        // whatever count the activity already held.
        if (mapsActivity.satellitesUsed > 3) {
            // Stamping the fix time lets the next status update's 3000 ms age check count the fix
            // as held.
            mapsActivity.lastFixElapsedTime = SystemClock.elapsedRealtime();
            ActivityMapsBinding iconBinding = mapsActivity.binding;
            // When binding is null, Intrinsics.throwUninitializedPropertyAccessException throws,
            // so the throw null after it never runs; the same holds for every such pair below.
            if (iconBinding != null) {
                iconBinding.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
                int sLength = sb.length();
                int satellitesInView = this.activity.satellitesInView;
                int satellitesUsed = this.activity.satellitesUsed;
                // R.string.sats is formatted with a label, the in-view count and the used count,
                // for example "GPS Fix:", 12 and 7.
                sb.append(mapsActivity.getString(R.string.sats, new Object[]{"GPS Fix:", Integer.valueOf(satellitesInView), Integer.valueOf(satellitesUsed)}));
                // sLength is 0 on the empty builder, so
                // the 0.6 size covers the whole text.
                sb.setSpan(span, sLength, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // While the startup countdown is running, the bottom text is cleared and the
                // countdown ends at 0, so later status updates stop forcing gpsSearching true.
                // Otherwise the count text is shown.
                if (this.activity.startupCount > 0) {
                    ActivityMapsBinding downTextBinding = this.activity.binding;
                    if (downTextBinding != null) {
                        downTextBinding.downText.setText("");
                        this.activity.startupCount = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityMapsBinding downTextBinding = this.activity.binding;
                    if (downTextBinding != null) {
                        downTextBinding.downText.setText(sb);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Same fixed state as the status callback sets: empty top text, gpsFixed and
                // gpsSearching true, controls enabled.
                ActivityMapsBinding upTextBinding = this.activity.binding;
                if (upTextBinding != null) {
                    upTextBinding.upText.setText("");
                    this.activity.getViewModel().gpsFixed = true;
                    this.activity.gpsSearching = true;
                    MapsActivity mapsActivity2 = this.activity;
                    mapsActivity2.setControlsEnabled(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // With three or fewer satellites in use, only a snackbar appears; icon, flags and
            // controls are left unchanged.
            MapsActivity mapsActivity3 = this.activity;
            mapsActivity3.showSnackbar("gnss FirstFix at: " + ttffMillis + " ms, satsUsed: " + mapsActivity3.satellitesUsed);
        }
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        // Throws if status is null, before any activity field is touched.
        Intrinsics.checkNotNullParameter(status, "status");
        super.onSatelliteStatusChanged(status);
        MapsActivity mapsActivity = this.activity;
        // The age check runs only once a location exists; before that, the previous gpsSearching
        // value carries over. Example: last fix at 10000 ms and now at 12500 gives 2500 < 3000, so
        // true; at 13000 it gives false.
        if (mapsActivity.lastLocation != null) {
            mapsActivity.gpsSearching = SystemClock.elapsedRealtime() - mapsActivity.lastFixElapsedTime < ((long) 3000);
        }
        // satellitesInView holds every satellite in this status. satellitesUsed is recounted below
        // as the satellites with usedInFix true.
        mapsActivity.satellitesInView = status.getSatelliteCount();
        // Reset before counting, so the value never accumulates across callbacks.
        this.activity.satellitesUsed = 0;
        int satelliteCount = this.activity.satellitesInView;
        // With zero satellites the loop is skipped and satellitesUsed stays 0. Otherwise the
        // index runs from 0 through count minus one.
        if (satelliteCount > 0) {
            int i = 0;
            while (true) {
                // Adds one for each satellite index that the engine reports as used in the current
                // fix.
                if (status.usedInFix(i)) {
                    MapsActivity mapsActivity2 = this.activity;
                    mapsActivity2.satellitesUsed++;
                }
                // Stops after index count minus one, so usedInFix is never asked for an index past
                // the status's satellite count.
                if (i == satelliteCount - 1) {
                    break;
                }
                i++;
            }
        }
        // Fewer than four satellites in use overrides a recent fix time. Three in use, for
        // example, always counts as no fix.
        if (this.activity.satellitesUsed < 4) {
            this.activity.gpsSearching = false;
        }
        // The startup countdown forces the fix state on, one update per unit. A startupCount of 3
        // gives the next three updates the fix branch, whatever the satellite count.
        if (this.activity.startupCount > 0) {
            this.activity.gpsSearching = true;
            MapsActivity mapsActivity3 = this.activity;
            mapsActivity3.startupCount = mapsActivity3.startupCount - 1;
        }
        // Three outcomes follow: a held fix, which acts only when pendingStart is set; a fix just
        // lost while gpsFixed is still true; or no fix yet.
        if (this.activity.gpsSearching) {
            MapsActivity mapsActivity4 = this.activity;
            // pendingStart is set when a fix is lost, so the green restore below runs once per
            // regained fix rather than on every update.
            if (mapsActivity4.pendingStart) {
                mapsActivity4.lastFixElapsedTime = SystemClock.elapsedRealtime();
                ActivityMapsBinding iconBinding = this.activity.binding;
                if (iconBinding != null) {
                    iconBinding.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                    ActivityMapsBinding downTextBinding = this.activity.binding;
                    if (downTextBinding != null) {
                        downTextBinding.downText.setText("");
                        ActivityMapsBinding upTextBinding = this.activity.binding;
                        if (upTextBinding != null) {
                            upTextBinding.upText.setText("");
                            this.activity.getViewModel().gpsFixed = true;
                            this.activity.gpsSearching = true;
                            MapsActivity mapsActivity5 = this.activity;
                            mapsActivity5.setControlsEnabled(true);
                            // Clearing pendingStart makes later updates with a held fix skip this
                            // block.
                            this.activity.pendingStart = false;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else if (this.activity.getViewModel().gpsFixed) {
            Log.d("HeccjNehbcnj", "GPS Fix lost");
            ActivityMapsBinding iconBinding = this.activity.binding;
            if (iconBinding != null) {
                iconBinding.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_red);
                String lostText = "GPS Lost ";
                SpannableStringBuilder sb4 = new SpannableStringBuilder();
                RelativeSizeSpan span4 = new RelativeSizeSpan(0.6f);
                int sLength4 = sb4.length();
                sb4.append(lostText);
                sb4.setSpan(span4, sLength4, sb4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ActivityMapsBinding downTextBinding = this.activity.binding;
                if (downTextBinding != null) {
                    downTextBinding.downText.setText(sb4);
                    ActivityMapsBinding upTextBinding = this.activity.binding;
                    if (upTextBinding != null) {
                        upTextBinding.upText.setText("");
                        // Controls are disabled and pendingStart is set, so the next held fix
                        // restores the green state. The activity's updateCount is also reset to 0.
                        this.activity.setControlsEnabled(false);
                        this.activity.getViewModel().gpsFixed = false;
                        this.activity.pendingStart = true;
                        this.activity.updateCount = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            ActivityMapsBinding iconBinding = this.activity.binding;
            if (iconBinding != null) {
                iconBinding.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_red);
                // The condition is always true, so the label is "Satellites: ".
                String countLabel = "".length() == 0 ? "Satellites: " : "";
                SpannableStringBuilder sb2 = new SpannableStringBuilder();
                RelativeSizeSpan span2 = new RelativeSizeSpan(0.6f);
                int sLength2 = sb2.length();
                int satellitesInView = this.activity.satellitesInView;
                int satellitesUsed = this.activity.satellitesUsed;
                // Shows how many satellites are in view and in use while waiting, for example
                // "Satellites: ", 9, 2.
                sb2.append(this.activity.getString(R.string.sats, new Object[]{countLabel, Integer.valueOf(satellitesInView), Integer.valueOf(satellitesUsed)}));
                sb2.setSpan(span2, sLength2, sb2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ActivityMapsBinding downTextBinding = this.activity.binding;
                if (downTextBinding != null) {
                    downTextBinding.downText.setText(sb2);
                    ActivityMapsBinding upTextBinding = this.activity.binding;
                    if (upTextBinding != null) {
                        upTextBinding.upText.setText("");
                        this.activity.getViewModel().gpsFixed = false;
                        // Keeps gpsFixed false, so the lost branch is not repeated on the next
                        // update.
                        this.activity.setControlsEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Enough satellites are in use again: treat it as a regained fix
        if (!this.activity.gpsSearching && this.activity.satellitesUsed > 3) {
            // Reached when at least four satellites are in use but the fix age was 3000 ms or
            // more. This can follow the lost branch in the same call, so "GPS Lost" is replaced at
            // once by the green state. Restamping the time lets the next update's age check pass.
            this.activity.lastFixElapsedTime = SystemClock.elapsedRealtime();
            ActivityMapsBinding iconBinding = this.activity.binding;
            if (iconBinding != null) {
                iconBinding.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                ActivityMapsBinding downTextBinding = this.activity.binding;
                if (downTextBinding != null) {
                    downTextBinding.downText.setText("");
                    ActivityMapsBinding upTextBinding = this.activity.binding;
                    if (upTextBinding != null) {
                        upTextBinding.upText.setText("");
                        this.activity.getViewModel().gpsFixed = true;
                        this.activity.gpsSearching = true;
                        this.activity.setControlsEnabled(true);
                        this.activity.pendingStart = false;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
