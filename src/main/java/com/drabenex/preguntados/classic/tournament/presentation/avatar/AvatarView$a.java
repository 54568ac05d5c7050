/*
 * Lazily finds the avatar's circular image view. AvatarView wraps this no-argument function in a
 * Lazy, so the first getCircleImageView call runs invoke, which looks up circle_image_view among
 * the inflated children, and the Lazy keeps the result.
 */
package com.drabenex.preguntados.classic.tournament.presentation.avatar;

import android.widget.ImageView;

import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AvatarView$a extends Lambda implements Function0 {
    final AvatarView avatarView;

    public final ImageView findCircleImage() {
        return (ImageView) avatarView.findViewById(R.id.circle_image_view);
    }

    AvatarView$a(AvatarView viewAvatar) {
        super(0);
        this.avatarView = viewAvatar;
    }

    @Override
    public Object invoke() {
        return findCircleImage();
    }
}
