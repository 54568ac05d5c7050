/*
 * Creates a new ImageView for the stored context on each call. TeamLightView hands it to a lazy
 * holder, which builds the on image once.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.view;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;

final class LightOnImageFactory implements Function0<ImageView> {
    final Context context;

    LightOnImageFactory(Context context) {
        this.context = context;
    }

    @Override
    public final ImageView invoke() {
        return new ImageView(this.context);
    }
}
