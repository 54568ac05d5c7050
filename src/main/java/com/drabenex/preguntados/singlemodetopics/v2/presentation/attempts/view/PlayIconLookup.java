/*
 * Looks up the play icon of OutOfAttemptsView on the first read of its Lazy. After that the same
 * ImageView is returned without another search.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.view;

import android.widget.ImageView;

import com.drabenex.preguntados.pro.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayIconLookup extends Lambda implements Function0 {
    final OutOfAttemptsView view;

    public final ImageView findPlayIcon() {
        return this.view.findViewById(R.id.out_of_attempt_play_icon);
    }

    @Override
    public Object invoke() {
        return this.findPlayIcon();
    }

    PlayIconLookup(OutOfAttemptsView view) {
        super(0);
        this.view = view;
    }
}
