package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.IdRes;

import d.d.b.l;

/**
 * Finds the circle image view by id inside the inflated avatar layout. findViewById gives null if
 * the id is missing.
 */
final class AvatarView$circleImageView$2 extends l implements d.d.a.a_2 {
    final AvatarView avatarView;

    AvatarView$circleImageView$2(AvatarView avatarView) {
        super(0);
        this.avatarView = avatarView;
    }

    @Override
    public Object invoke() {
        return findCircleImageView();
    }

    /**
     * The cast assumes circle_image_view is an ImageView in the layout.
     */
    public final ImageView findCircleImageView() {
        return (ImageView) avatarView.findViewById(IdRes.circle_image_view);
    }
}
