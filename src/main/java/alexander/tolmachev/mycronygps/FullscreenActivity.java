/*
 * Shows one image full screen, taken from the "image_url" intent extra and loaded into the
 * layout's image view with Glide. onCreate binds the views by hand, wires the click listeners and
 * uses the URI scheme to choose the popup's action label and, for non-content URIs, the file name.
 * Showing and hiding are FullscreenTask runnables posted on a handler tied to the constructing
 * thread. showPopup needs saveButtonLabel from onCreate, otherwise the menu item gets an empty
 * title.
 */
package alexander.tolmachev.mycronygps;

import app.route.FullscreenClickListener;
import app.route.FullscreenTask;
import androidx.appcompat.app.AppCompatActivity;
import app.route.PopupMenuClickHandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import androidx.viewbinding.ViewBindings;

import java.util.List;

import kotlin.text.StringsKt;

import app.viewbinding.ActivityFullscreenBinding;

import androidx.appcompat.app.ActionBar;

import kotlin.collections.CollectionsKt;

public final class FullscreenActivity extends AppCompatActivity {

    public final Handler handler;

    /**
     * Set true in onCreate and false in closeFullscreen.
     */
    public boolean controlsVisible;

    /**
     * False only for content-scheme URIs, which get the delete label.
     */
    public boolean isLocal;
    public Uri imageUri;
    public String imageUrl;
    /**
     * Content URIs keep this default; other URIs replace it with the last path segment.
     */
    public String fileName;
    public ImageView contentView;
    /** The image view under the name FullscreenTask reads (the same view as contentView). */
    public ImageView fullscreenContent;
    /** The image's URI under the name the popup's handler reads (the same as imageUri). */
    public Uri contentUri;
    public String saveButtonLabel;
    public ActivityFullscreenBinding binding;
    public final FullscreenTask showAction;
    public final FullscreenTask hideAction;

    public FullscreenActivity() {
        super(0);
        // The handler is bound to the looper of the thread constructing the activity, so the
        // posted show and hide tasks run there.
        Looper looper = Looper.myLooper();
        handler = new Handler(looper);
        fileName = "12345.gpg";
        this.isLocal = true;
        this.saveButtonLabel = "";
        this.hideAction = new FullscreenTask(this, 0);
        this.showAction = new FullscreenTask(this, 1);
    }

    /**
     * Hides the action bar, cancels any queued show task so it cannot run after the hide,
     * schedules the hide task 300 ms out and finishes the activity.
     */
    public final void closeFullscreen() {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        this.controlsVisible = false;
        handler.removeCallbacks(this.showAction);
        handler.postDelayed(this.hideAction, 300L);
        finish();
    }

    @Override
    public final void onCreate(Bundle saved) {
        super.onCreate(saved);

        // No parent is given, so the layout root itself becomes the content view.
        View view = getLayoutInflater().inflate(R.layout.activity_fullscreen, null);
        // id always holds the last id looked up, so the error at the end names whichever view was
        // missing.
        int id = R.id.dummy_button;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.fullscreen_content;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
            if (image != null) {
                // The layout root must be a HorizontalScrollView for this cast to work.
                binding = new ActivityFullscreenBinding((HorizontalScrollView) view, button, image);
                setContentView(view);

                getApplicationContext().getContentResolver();

                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {

                    // enable the home-as-up display option
                    // Clears and sets bit 4 only, leaving the other display options as they were.
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }

                this.controlsVisible = true;
                button = this.binding.dummyButton;
                ImageView imageView = this.binding.fullscreenContent;

                this.contentView = imageView;
                this.fullscreenContent = imageView;
                // The second argument picks the behaviour: 0 for a tap on the image, 1 for the
                // button.
                imageView.setOnClickListener(new FullscreenClickListener(this, 0));
                button.setOnClickListener(new FullscreenClickListener(this, 1));
                this.imageUrl = this.getIntent().getStringExtra("image_url");
                Uri uri = Uri.parse(this.imageUrl);

                this.imageUri = uri;
                this.contentUri = uri;

                // A content URI means a resolver-backed image, offered for deletion; anything else
                // is offered for saving.
                if ("content".equals(uri.getScheme())) {
                    this.isLocal = false;
                    this.saveButtonLabel = this.getResources().getString(R.string.delete_button);
                } else {
                    this.isLocal = true;
                    this.saveButtonLabel = this.getResources().getString(R.string.save_button);
                    String url = this.imageUrl;
                    List list = null;
                    if (url != null) {
                        // Splitting on '/' and taking the last piece makes a/b/track.png into
                        // track.png.
                        list = StringsKt.split(url, new char[]{'/'}, false, 0);
                    }
                    this.fileName = (String) CollectionsKt.last(list);
                }
                imageView = this.binding.fullscreenContent;

                Context context = imageView.getContext();
                if (context == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }
                // Glide.with(context) ties the load to that context's lifecycle, and load(String)
                // accepts both content and file URIs.
                RequestManager requestManager = Glide.with(context);

                RequestBuilder request = requestManager.asDrawable()
                        .load(this.imageUrl);

                request.into(this.binding.fullscreenContent);
                return;
            }
        }
        // Reached when either lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onPostCreate(Bundle it) {
        super.onPostCreate(it);
    }


    /**
     * The menu is themed through a wrapper and anchored at the end of v. Its single action item is
     * retitled so it reads Save or Delete to match the image's scheme.
     */
    public final void showPopup(View v) {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(FullscreenActivity.this, R.style.popupOverflowMenu);

        PopupMenu popup = new PopupMenu(contextThemeWrapper, v, Gravity.END);

        MenuInflater inflater = popup.getMenuInflater();
        //inflate menu with item Save|Delete
        inflater.inflate(R.menu.routes_menu, popup.getMenu());

        popup.getMenu().findItem(R.id.mfrProcess).setTitle(saveButtonLabel);
        popup.setOnMenuItemClickListener(
                new PopupMenuClickHandler(this, 0));
        popup.show();
    }

}
