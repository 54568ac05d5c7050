/*
 * Shows a user's avatar in a circular image, starting from a placeholder and later loading a
 * picture with Glide when showAvatar is called. The child views come from the inflated layout and
 * are looked up lazily through the two provider classes, so the layout must be inflated before
 * either getter is first used. With a non-empty id, a remote profile picture is requested.
 * Otherwise, or when that load fails, a random image picked by the user's name is used. The
 * progress bar is only hidden here.
 */
package com.drabenex.preguntados.elrerio.common.presentation.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.widgets.avatar.UserRandomImageProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class AvatarView extends FrameLayout {

    /**
     * Lazy holders that call findViewById on first getValue and keep that result for later calls.
     */
    private final Lazy circleImageViewDelegate = LazyKt.lazy(new CircleImageViewProvider());
    private final Lazy progressBarDelegate = LazyKt.lazy(new ProgressBarProvider());
    private final UserRandomImageProvider userRandomImageProvider;

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.userRandomImageProvider = new UserRandomImageProvider();

        // Must run before the getters below, because a lookup done before inflation would find no
        // view and the lazy holder would keep that null.
        inflate(context, R.layout.widget_view_avatar, this);

        View progressBar = getProgressBar();
        progressBar.setVisibility(View.GONE);

        // The placeholder stays visible until showAvatar starts a Glide load into the same view.
        getCircleImageView().setImageResource(R.drawable.bg_room_avatar_placeholder);
    }

    /**
     * Builds the picture URL from the id. If the download fails, Glide shows the random image
     * chosen for the name instead.
     */
    private final void loadFacebookPicture(String facebookId, String name) {
        Glide.with(getContext())
                .load("https://graph.facebook.com/" + facebookId + "/picture?type=large")
                .error(this.userRandomImageProvider.randomImageForUser(name))
                .into(getCircleImageView());
    }

    /**
     * Loads the name-based random image, with that same image set as the error fallback.
     */
    private final void loadRandomImage(String name) {
        Glide.with(getContext())
                .load(this.userRandomImageProvider.randomImageForUser(name))
                .error(this.userRandomImageProvider.randomImageForUser(name))
                .into(getCircleImageView());
    }

    private final CircleImageView getCircleImageView() {
        return (CircleImageView) this.circleImageViewDelegate.getValue();
    }

    private final ProgressBar getProgressBar() {
        return (ProgressBar) this.progressBarDelegate.getValue();
    }

    final class CircleImageViewProvider extends Lambda<CircleImageView> implements Function0<CircleImageView> {

        CircleImageViewProvider() {
            super(0);
        }

        @Override
        public final CircleImageView invoke() {
            return AvatarView.this.findViewById(R.id.circle_image_view);
        }
    }

    final class ProgressBarProvider extends Lambda<ProgressBar> implements Function0<ProgressBar> {

        ProgressBarProvider() {
            super(0);
        }

        @Override
        public final ProgressBar invoke() {
            return AvatarView.this.findViewById(com.drabenex.preguntados.widgets.R.id.progress_bar);
        }
    }

    public AvatarView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Bits set in mask select the default value for the matching parameter.
    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 has bits 2 and 4 set, so attrs becomes null and defStyleAttr becomes
        // 0; mask 4 keeps attrs and only resets defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void showAvatar(String fbId, String name) {
        // A null or empty id both fall back to the name-based random image.
        if (fbId == null || fbId.length() == 0) {
            loadRandomImage(name);
        } else {
            loadFacebookPicture(fbId, name);
        }
    }
}
