/*
 * Holds the three views of the fullscreen layout (a horizontal scroll root, an image button and an
 * image view). The constructor only stores what it is given, so the caller supplies each view.
 */
package app.viewbinding;

import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

/** The views of activity_fullscreen (FullscreenActivity). */
public final class ActivityFullscreenBinding {
    public final HorizontalScrollView rootView;
    public final ImageButton dummyButton;
    public final ImageView fullscreenContent;

    public ActivityFullscreenBinding(HorizontalScrollView rootView, ImageButton dummyButton, ImageView fullscreenContent) {
        this.rootView = rootView;
        this.dummyButton = dummyButton;
        this.fullscreenContent = fullscreenContent;
    }
}
