/*
 * Lazy initializer for AvatarView's circular image view. The Kotlin Lazy delegate invokes it on
 * first access, and it looks the view up among the children the constructor already inflated.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.widget.ImageView;

import com.drabenex.preguntados.trivialive.R;


final class AvatarView$circleImageView$2 extends Lambda implements Function0 {
    final AvatarView avatarView;

    AvatarView$circleImageView$2(AvatarView avatarView) {
        super(0);
        this.avatarView = avatarView;
    }

    @Override
    public Object invoke() {
        return findCircleImageView();
    }

    public final ImageView findCircleImageView() {
        // findViewById returns null if the layout lacks this id.
        return avatarView.findViewById(R.id.circle_image_view);
    }
}
