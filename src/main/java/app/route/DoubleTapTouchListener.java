/*
 * On each finger lift, resets or arms the double-tap flag of a TapTracker held as a plain Object,
 * and always lets the event pass on.
 */
package app.route;

import android.view.MotionEvent;
import android.view.View;

import t6.TapTracker;

public final class DoubleTapTouchListener implements View.OnTouchListener
{

    public final Object target;

    public DoubleTapTouchListener(Object fragment)
    {
        target = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        // A target that is not a TapTracker throws ClassCastException here.
        TapTracker tracker = (TapTracker) target;
        tracker.getClass();
        // Action 1 is MotionEvent.ACTION_UP.
        if (event.getAction() == 1)
        {
            // A tap more than 300 ms after the previous one starts over.
            long sinceLastTap = System.currentTimeMillis() - tracker.lastTapTime;
            // A negative gap, as after a clock change, also resets.
            if (sinceLastTap < 0L || sinceLastTap > 300L)
            {
                tracker.doubleTapArmed = false;
            }
            // checkTap runs before the flag is set again, so it sees false after a slow tap.
            tracker.checkTap();
            tracker.doubleTapArmed = true;
            tracker.lastTapTime = System.currentTimeMillis();
        }
        return false;
    }
}
