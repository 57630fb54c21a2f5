package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.location.GnssStatus;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import app.viewbinding.ActivityMapsBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drives the fix icon, the status texts and the enabling of controls from GNSS callbacks. All
 * state lives on MapsActivity and its view model.
 */
public final class GnssStatusListener extends GnssStatus.Callback {
    public final MapsActivity activity;

    public GnssStatusListener(MapsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onStarted() {
        super.onStarted();
        Log.d("HeccjNehbcnj", "GNSS STARTED");
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        Log.d("HeccjNehbcnj", "GNSS STOPPED");
        MapsActivity mapsActivity = this.activity;
        // This class sets gnssStopped but never clears it.
        mapsActivity.getViewModel().gnssStopped = true;
    }

    @Override
    public final void onFirstFix(int ttffMillis) {
        super.onFirstFix(ttffMillis);
        Log.d("HeccjNehbcnj", "GPS First Fix " + ttffMillis + " SatsUsed: " + this.activity.satellitesInView);
        MapsActivity mapsActivity = this.activity;
        // Only a first fix with more than three satellites counts. Otherwise the time to first fix
        // is only reported in a snackbar.
        if (mapsActivity.satellitesInView > 3) {
            mapsActivity.lastFixElapsedTime = SystemClock.elapsedRealtime();
            // binding must be set before callbacks arrive. On every path a null binding ends in an
            // exception.
            ActivityMapsBinding runtimeServicing4 = mapsActivity.binding;
            if (runtimeServicing4 != null) {
                runtimeServicing4.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                RelativeSizeSpan span = new RelativeSizeSpan(0.6f);
                int sLength = sb.length();
                int i = this.activity.satellitesUsed;
                int i2 = this.activity.satellitesInView;
                sb.append(mapsActivity.getString(R.string.sats, new Object[]{"GPS Fix:", Integer.valueOf(i), Integer.valueOf(i2)}));
                // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE. sLength is 0 on the empty builder, so
                // the 0.6 size covers the whole text.
                sb.setSpan(span, sLength, sb.length(), 17);
                // A first fix during startup clears the text and ends the startup override used in
                // onSatelliteStatusChanged.
                if (this.activity.startupCount > 0) {
                    ActivityMapsBinding runtimeServicing5 = this.activity.binding;
                    if (runtimeServicing5 != null) {
                        runtimeServicing5.downText.setText("");
                        this.activity.startupCount = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    ActivityMapsBinding runtimeServicing6 = this.activity.binding;
                    if (runtimeServicing6 != null) {
                        runtimeServicing6.downText.setText(sb);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                ActivityMapsBinding runtimeServicing7 = this.activity.binding;
                if (runtimeServicing7 != null) {
                    runtimeServicing7.upText.setText("");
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
            MapsActivity mapsActivity3 = this.activity;
            mapsActivity3.showSnackbar("gnss FirstFix at: " + ttffMillis + " ms, satsUsed: " + mapsActivity3.satellitesInView);
        }
    }

    @Override
    public final void onSatelliteStatusChanged(GnssStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        super.onSatelliteStatusChanged(status);
        MapsActivity mapsActivity = this.activity;
        if (mapsActivity.lastLocation != null) {
            // gpsSearching stays true only within 3000 ms of the last fix event, and only once a
            // location exists. For example, with a fix at 10000 ms it is true at 12500 and false
            // at 13000.
            mapsActivity.gpsSearching = SystemClock.elapsedRealtime() - mapsActivity.lastFixElapsedTime < ((long) 3000);
        }
        // satellitesUsed holds every satellite in this status. satellitesInView is recounted below
        // as the satellites with usedInFix true.
        mapsActivity.satellitesUsed = status.getSatelliteCount();
        this.activity.satellitesInView = 0;
        int limitii = this.activity.satellitesUsed;
        // With zero satellites the loop is skipped and satellitesInView stays 0. Otherwise the
        // index runs from 0 through count minus one.
        if (limitii > 0) {
            int i = 0;
            while (true) {
                if (status.usedInFix(i)) {
                    MapsActivity mapsActivity2 = this.activity;
                    mapsActivity2.satellitesInView++;
                }
                if (i == limitii - 1) {
                    break;
                }
                i++;
            }
        }
        // Fewer than four satellites in the fix clears gpsSearching, which matches the
        // more-than-three test in onFirstFix.
        if (this.activity.satellitesInView < 4) {
            this.activity.gpsSearching = false;
        }
        // While startupCount is positive, each callback forces gpsSearching true and uses up one
        // count, so early callbacks never show the lost or count display. onFirstFix sets it to
        // zero.
        if (this.activity.startupCount > 0) {
            this.activity.gpsSearching = true;
            MapsActivity mapsActivity3 = this.activity;
            mapsActivity3.startupCount = mapsActivity3.startupCount - 1;
        }
        // Exactly one of three displays applies: a recent fix (green, with controls restored only
        // while pendingStart is set), a fix just lost, or the plain satellite count.
        if (this.activity.gpsSearching) {
            MapsActivity mapsActivity4 = this.activity;
            if (mapsActivity4.pendingStart) {
                mapsActivity4.lastFixElapsedTime = SystemClock.elapsedRealtime();
                ActivityMapsBinding runtimeServicing2 = this.activity.binding;
                if (runtimeServicing2 != null) {
                    runtimeServicing2.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                    ActivityMapsBinding runtimeServicing3 = this.activity.binding;
                    if (runtimeServicing3 != null) {
                        runtimeServicing3.downText.setText("");
                        ActivityMapsBinding runtimeServicing4 = this.activity.binding;
                        if (runtimeServicing4 != null) {
                            runtimeServicing4.upText.setText("");
                            this.activity.getViewModel().gpsFixed = true;
                            this.activity.gpsSearching = true;
                            MapsActivity mapsActivity5 = this.activity;
                            mapsActivity5.setControlsEnabled(true);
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
            // This runs once per loss because it clears gpsFixed. pendingStart lets the searching
            // branch restore the controls at the next recent fix.
            Log.d("HeccjNehbcnj", "GPS Fix lost");
            ActivityMapsBinding runtimeServicing9 = this.activity.binding;
            if (runtimeServicing9 != null) {
                runtimeServicing9.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_red);
                String lostString3 = "GPS Lost ";
                SpannableStringBuilder sb4 = new SpannableStringBuilder();
                RelativeSizeSpan span4 = new RelativeSizeSpan(0.6f);
                int sLength4 = sb4.length();
                sb4.append(lostString3);
                sb4.setSpan(span4, sLength4, sb4.length(), 17);
                ActivityMapsBinding runtimeServicing10 = this.activity.binding;
                if (runtimeServicing10 != null) {
                    runtimeServicing10.downText.setText(sb4);
                    ActivityMapsBinding runtimeServicing11 = this.activity.binding;
                    if (runtimeServicing11 != null) {
                        runtimeServicing11.upText.setText("");
                        this.activity.setControlsEnabled(false);
                        this.activity.getViewModel().gpsFixed = false;
                        this.activity.pendingStart = true;
                        // updateCount stays 0 even if the block below restores the fix in the same
                        // callback.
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
            ActivityMapsBinding runtimeServicing22 = this.activity.binding;
            if (runtimeServicing22 != null) {
                runtimeServicing22.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_red);
                // "".length() is 0, so this always yields "Satellites: ".
                String lostString = "".length() == 0 ? "Satellites: " : "";
                SpannableStringBuilder sb2 = new SpannableStringBuilder();
                RelativeSizeSpan span2 = new RelativeSizeSpan(0.6f);
                int sLength2 = sb2.length();
                int i3 = this.activity.satellitesUsed;
                int i4 = this.activity.satellitesInView;
                sb2.append(this.activity.getString(R.string.sats, new Object[]{lostString, Integer.valueOf(i3), Integer.valueOf(i4)}));
                sb2.setSpan(span2, sLength2, sb2.length(), 17);
                ActivityMapsBinding runtimeServicing5 = this.activity.binding;
                if (runtimeServicing5 != null) {
                    runtimeServicing5.downText.setText(sb2);
                    ActivityMapsBinding runtimeServicing6 = this.activity.binding;
                    if (runtimeServicing6 != null) {
                        runtimeServicing6.upText.setText("");
                        this.activity.getViewModel().gpsFixed = false;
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
        if (!this.activity.gpsSearching && this.activity.satellitesInView > 3) {
            // This runs after the branches above. With a stale 3000 ms window and four or more
            // satellites, the lost display is replaced within the same callback and the window
            // restarts here.
            this.activity.lastFixElapsedTime = SystemClock.elapsedRealtime();
            ActivityMapsBinding runtimeServicing12 = this.activity.binding;
            if (runtimeServicing12 != null) {
                runtimeServicing12.iconUp.setImageResource(R.drawable.ic_baseline_satellite_24_green);
                ActivityMapsBinding runtimeServicing13 = this.activity.binding;
                if (runtimeServicing13 != null) {
                    runtimeServicing13.downText.setText("");
                    ActivityMapsBinding runtimeServicing14 = this.activity.binding;
                    if (runtimeServicing14 != null) {
                        runtimeServicing14.upText.setText("");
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
