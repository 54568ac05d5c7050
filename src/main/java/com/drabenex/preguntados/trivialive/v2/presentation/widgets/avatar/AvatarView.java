package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.g.g;

import d.d.b.h;
import d.d.b.k;
import d.d.b.q;
import d.d.b.u;
import d.d_2;
import d.g.e_2;

/**
 * Hosts the avatar layout and loads either a Facebook picture or a frame drawable into its circle
 * image, showing the progress bar until each load ends.
 */
public final class AvatarView extends FrameLayout {
    private final d_2 circleImageView$delegate = d.e_2.a((d.d.a.a_2) new AvatarView$circleImageView$2(this));
    private final AvatarFrameMapper frameMapper = new AvatarFrameMapper();
    private final d_2 progressBar$delegate = d.e_2.a((d.d.a.a_2) new AvatarView$progressBar$2(this));

    /**
     * Index 0 must stay circleImageView and index 1 progressBar, matching the indices the two
     * getters read.
     */
    static final /* synthetic */ e_2[] $$delegatedProperties = {
            (e_2) u.a(new q(u.a(AvatarView.class), "circleImageView", "getCircleImageView()Landroid/widget/ImageView;")),
            (e_2) u.a(new q(u.a(AvatarView.class), "progressBar", "getProgressBar()Landroid/widget/ProgressBar;"))
    };

    public AvatarView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public AvatarView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        k.b(context, "context");
        // Attaching to this view is what makes circle_image_view and progress_bar findable from
        // the lookups in the delegate classes.
        LayoutInflater.from(context).inflate(com.drabenex.preguntados.trivialive.LayoutRes.trivia_live_v2_avatar_view, (ViewGroup) this, true);
    }

    // Falls back to the default attribute set and style for every argument flagged in the mask.
    public AvatarView(Context context, AttributeSet attributeSet, int i, int defaultsMask, h marker) {
        // Bit 2 drops the attribute set and bit 4 resets the style to 0. For example, the
        // one-argument constructor passes 6 (2|4), so both default, and the two-argument one
        // passes 4, so only the style does.
        this(context, (defaultsMask & 2) != 0 ? (AttributeSet) null : attributeSet, (defaultsMask & 4) != 0 ? 0 : i);
    }

    // Gives the load listener access to the private progress bar.
    public static final ProgressBar access$getProgressBar(AvatarView view) {
        return view.getProgressBar();
    }

    private final ImageView getCircleImageView() {
        d_2 delegate = circleImageView$delegate;
        e_2 property = $$delegatedProperties[0];
        return (ImageView) delegate.a();
    }

    private final ProgressBar getProgressBar() {
        d_2 delegate = progressBar$delegate;
        e_2 property = $$delegatedProperties[1];
        return (ProgressBar) delegate.a();
    }

    private final g<Drawable> avatarLoadListener() {
        // A new listener is built for every request, and each one hides the same progress bar.
        return new AvatarView$avatarLoadListener$1(this);
    }

    public final void loadFacebookAvatar(String str, String str2) {
        k.b(str, "facebookId");
        ProgressBar progressBar = getProgressBar();
        k.a(progressBar, "progressBar");
        // 0 is View.VISIBLE. The listener hides the bar again when the request succeeds or fails.
        progressBar.setVisibility(0);
        // The picture comes from the Graph API URL for this id at large size. The second argument
        // is used only for the mapped frame drawable.
        com.bumptech.glide.d_2.b(getContext()).a("https://graph.facebook.com/" + str + "/picture?type=large").a(com.bumptech.glide.g.h.a(com.drabenex.preguntados.trivialive.DrawableRes.shop_avatar_frames).c(this.frameMapper.mapToDrawable(str2))).a(avatarLoadListener()).a(getCircleImageView());
    }

    public final void loadAvatarFrame(String str) {
        ProgressBar progressBar = getProgressBar();
        k.a(progressBar, "progressBar");
        progressBar.setVisibility(0);
        // The mapped frame resource is loaded as the image itself, and the same mapping is passed
        // along with shop_avatar_frames.
        com.bumptech.glide.d_2.b(getContext()).a(Integer.valueOf(this.frameMapper.mapToDrawable(str))).a(com.bumptech.glide.g.h.a(com.drabenex.preguntados.trivialive.DrawableRes.shop_avatar_frames).c(this.frameMapper.mapToDrawable(str))).a(avatarLoadListener()).a(getCircleImageView());
    }
}
