/*
 * A Function0 used as AvatarView's lazy initializer; invoke finds the circle image view by id
 * inside that view and yields null if the layout lacks it.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.widgets.avatar;

import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.R;

import kotlin.jvm.functions.Function0;

final class CircleImageFinder implements Function0<ImageView> {
    final AvatarView avatarView;

    @Override
    public final ImageView invoke() {
        return findCircleImageView();
    }

    public final ImageView findCircleImageView() {
        return this.avatarView.findViewById(R.id.circle_image_view);
    }

    CircleImageFinder(AvatarView avatarView) {
        this.avatarView = avatarView;
    }
}
