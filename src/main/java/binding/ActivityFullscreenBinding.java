package binding;

import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * The views of activity_fullscreen (FullscreenActivity). kind names the layout among the
 * bindings built through this constructor: 2 is activity_fullscreen.
 */
public final class ActivityFullscreenBinding {
    public final HorizontalScrollView rootView;
    public final ImageButton dummyButton;
    public final ImageView fullscreenContent;
    public final int kind;

    public ActivityFullscreenBinding(HorizontalScrollView rootView, ImageButton dummyButton, ImageView fullscreenContent, int kind) {
        this.rootView = rootView;
        this.dummyButton = dummyButton;
        this.fullscreenContent = fullscreenContent;
        this.kind = kind;
    }
}
