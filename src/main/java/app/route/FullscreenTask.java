/*
 * Runs one of three window actions on a FullscreenActivity, chosen by the mode given at
 * construction, so the same class can be posted as different Runnables. Mode 0 hides the system
 * bars, mode 1 shows the support action bar if hidden, and any other mode calls closeFullscreen.
 */
package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;

public final class FullscreenTask implements Runnable
{

    public final int mode;
    public final FullscreenActivity activity;


    public FullscreenTask(FullscreenActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int id = mode;
        FullscreenActivity fullscreen = activity;
        switch (id)
        {
            case 0:
            {
                // Hide the status and navigation bars.
                Intrinsics.checkNotNullParameter(fullscreen, "this$0");
                // API 30 and later use WindowInsetsController; older versions set system UI
                // visibility flags on the view.
                if (Build.VERSION.SDK_INT >= 30)
                {
                    ImageView imageView = fullscreen.fullscreenContent;
                    // An unset fullscreenContent raises Kotlin's uninitialized-property exception
                    // on both paths; the throw null after it is never reached.
                    if (imageView != null)
                    {
                        WindowInsetsController windowInsetsController = imageView.getWindowInsetsController();
                        // A view not attached to a window may give no controller, and then nothing
                        // is hidden.
                        if (windowInsetsController != null)
                        {
                            windowInsetsController.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                        }
                    } else
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenContent");
                        throw null;
                    }
                } else
                {
                    View view = fullscreen.fullscreenContent;
                    if (view != null)
                    {
                        view.setSystemUiVisibility(4871);
                    } else
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenContent");
                        throw null;
                    }
                }
            }
            break;
            case 1:
            {
                // Show the action bar again if it was hidden.
                Intrinsics.checkNotNullParameter(fullscreen, "this$0");
                // With no support action bar, mode 1 does nothing.
                ActionBar actionBar = fullscreen.getSupportActionBar();
                if (actionBar != null)
                {
                    if (!actionBar.isShowing())
                    {
                        actionBar.show();
                    }
                }
            }
            break;
            // Any mode other than 0 or 1 lands here.
            default:
            {
                Intrinsics.checkNotNullParameter(fullscreen, "this$0");
                fullscreen.closeFullscreen();
            }
            break;
        }
    }
}
