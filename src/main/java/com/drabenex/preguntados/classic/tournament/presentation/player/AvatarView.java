/*
 * A tournament player avatar that shows, in its circular image view, either a drawable chosen for
 * the user name or a Facebook profile picture, loaded with Glide. A progress bar is shown when a
 * load starts and hidden by the request listener. The image view and progress bar are found lazily
 * on first use, so the lookups run after the constructor has inflated the layout into this view.
 */
package com.drabenex.preguntados.classic.tournament.presentation.player;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.widgets.avatar.UserRandomImageProvider;
import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AvatarView extends FrameLayout {

    /**
     * Filled on first getValue by a findViewById lookup, then cached.
     */
    private final Lazy<ImageView> circleImageViewDelegate;
    private final Lazy<ProgressBar> progressBarDelegate;
    private final UserRandomImageProvider userRandomImageProvider;

    public AvatarView(Context context) {
        // Mask 6 sets bits 2 and 4, so attrs becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so attrs is kept and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs only when the lazy value is first read, by which time the layout below has been
        // inflated.
        final class CircleImageViewFinder extends Lambda<ImageView> implements Function0<ImageView> {
            CircleImageViewFinder() {
                super(0);
            }

            @Override
            public final ImageView invoke() {
                return (ImageView) AvatarView.this.findViewById(R.id.circle_image_view);
            }
        }

        circleImageViewDelegate = LazyKt.lazy(new CircleImageViewFinder());
        final class ProgressBarFinder extends Lambda<ProgressBar> implements Function0<ProgressBar> {
            ProgressBarFinder() {
                super(0);
            }

            @Override
            public final ProgressBar invoke() {
                return (ProgressBar) AvatarView.this.findViewById(R.id.progress_bar);
            }
        }

        progressBarDelegate = LazyKt.lazy(new ProgressBarFinder());
        userRandomImageProvider = new UserRandomImageProvider();
        // Attaching to this view puts the layout's circle_image_view and progress_bar under it for
        // the lazy lookups.
        LayoutInflater.from(context).inflate(R.layout.classic_tournament_avatar_view, this, true);
    }

    // Applies default values to the arguments whose bits are set in the mask.
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * A fresh listener is built for every request. Its only effect is to hide the progress bar.
     */
    private final RequestListener<Drawable> createLoadListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ProgressBar progressBar = AvatarView.this.getProgressBar();
                // The bar is hidden whether the load fails or succeeds, and
                // returning false lets Glide apply the error or loaded drawable.
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ProgressBar progressBar = AvatarView.this.getProgressBar();
                progressBar.setVisibility(View.GONE);
                return false;
            }
        };
    }

    private final ImageView getCircleImageView() {
        return this.circleImageViewDelegate.getValue();
    }

    private final ProgressBar getProgressBar() {
        return this.progressBarDelegate.getValue();
    }

    public final void showAvatarFor(String userName) {
        ProgressBar progressBar = this.getProgressBar();
        // The bar stays up until the listener hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The per-user drawable id is both the loaded image and the error drawable, so a failed
        // load still shows that image.
        Glide.with(this.getContext()).load(Integer.valueOf(this.userRandomImageProvider.randomImageForUser(userName))).placeholder(R.drawable.shop_avatar_frames).error(this.userRandomImageProvider.randomImageForUser(userName)).listener(this.createLoadListener()).into(this.getCircleImageView());
    }

    public final void showFacebookProfileImage(String facebookId, String userName) {
        ProgressBar progressBar = this.getProgressBar();
        progressBar.setVisibility(View.VISIBLE);
        // Requests the large Graph API picture for facebookId, showing the frame drawable
        // meanwhile. If the request fails, the per-user drawable is shown.
        Glide.with(this.getContext()).load("https://graph.facebook.com/" + facebookId + "/picture?type=large").placeholder(R.drawable.shop_avatar_frames).error(this.userRandomImageProvider.randomImageForUser(userName)).listener(this.createLoadListener()).into(this.getCircleImageView());
    }
}
