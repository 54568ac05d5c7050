/*
 * Lazy initializer for AvatarView's progress bar. On first access it finds the bar among the
 * children the constructor inflated, and Lazy keeps the result for later calls.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.widgets.avatar;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import android.widget.ProgressBar;

import com.drabenex.preguntados.trivialive.R;


final class AvatarView$progressBar$2 extends Lambda implements Function0 {
    final AvatarView avatarView;

    AvatarView$progressBar$2(AvatarView avatarView) {
        super(0);
        this.avatarView = avatarView;
    }

    @Override
    public Object invoke() {
        return findProgressBar();
    }

    public final ProgressBar findProgressBar() {
        return avatarView.findViewById(R.id.progress_bar);
    }
}
