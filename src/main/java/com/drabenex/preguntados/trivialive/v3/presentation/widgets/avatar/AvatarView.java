/*
 * A custom FrameLayout that inflates an avatar layout into itself and uses Glide to load an avatar
 * into its image view, with a progress bar shown while loading. showAvatar picks the source: a
 * Facebook Graph picture URL when a Facebook id is given, otherwise a drawable chosen from the
 * user's name. Both paths use the same placeholder and fall back to the name-based drawable on
 * error. They also share a listener that hides the progress bar once loading ends, whether it
 * succeeds or fails. The child views are looked up lazily, after the constructor has inflated the
 * layout.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.trivialive.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/*
    This view can load an avatar with facebook or with the user's name
 */

public final class AvatarView extends FrameLayout {

    /**
     * Each lookup runs on first access and its result is cached, so findViewById is called at most
     * once per child.
     */
    private final Lazy circleImageView = LazyKt.lazy(new CircleImageFinder(this));
    private final Lazy progressBar = LazyKt.lazy(new ProgressBarFinder(this));
    private final UserRandomImageProvider imageProvider;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.imageProvider = new UserRandomImageProvider();
        // attachToRoot is true, so the children become part of this view, and the finders'
        // findViewById calls can locate them.
        LayoutInflater.from(context).inflate(R.layout.trivia_live_v3_avatar_view, this, true);
    }

    public final void showAvatar(String facebookId, String name) {

        // Only a null id selects the name-based path; an empty string still builds a Facebook URL.
        if (facebookId != null) {
            showAvatarWithFacebook(facebookId, name);

        } else {
            showAvatarWithUserName(name);
        }
    }

    public final void showAvatarWithFacebook(String facebookId, String name) {
        getProgressBar().setVisibility(View.VISIBLE);

        String facebookPictureUrl = "https://graph.facebook.com/" + facebookId + "/picture?type=large";

        // If the remote picture fails to load, Glide shows the drawable derived from the name, so
        // a given user gets the same fallback avatar every time.
        com.bumptech.glide.Glide.with(getContext())
                .load(facebookPictureUrl)
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.shop_avatar_frames)
                        .error(imageProvider.randomImageForUser(name)))
                .listener(requestListener())
                .into(getCircleImageView());
    }

    public final void showAvatarWithUserName(String name) {
        getProgressBar().setVisibility(View.VISIBLE);

        // Loads a local drawable resource id, and the error drawable is that same resource.
        com.bumptech.glide.Glide.with(getContext())
                .load(imageProvider.randomImageForUser(name))
                .apply(com.bumptech.glide.request.RequestOptions.placeholderOf(R.drawable.shop_avatar_frames)
                        .error(imageProvider.randomImageForUser(name)))
                .listener(requestListener())
                .into(getCircleImageView());
    }

    private RequestListener<Drawable> requestListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                getProgressBar().setVisibility(View.GONE);
                // Returning false lets Glide go on to set the error drawable on the target itself,
                // which it would skip if this returned true.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                getProgressBar().setVisibility(View.GONE);
                // As in the failure case, returning false leaves it to Glide to put the loaded
                // drawable into the image view.
                return false;
            }
        };
    }

    private final ImageView getCircleImageView() {
        return (ImageView) circleImageView.getValue();
    }

    final ProgressBar getProgressBar() {
        return (ProgressBar) progressBar.getValue();
    }
}
