/*
 * Ad callback whose onAdClosed does nothing, shared through one static instance.
 */
package com.drabenex.preguntados.singlemode.presentation.main.view;

import com.drabenex.adsinterface.AdCallback;

final class EmptyAdCallback implements AdCallback {
    public static final EmptyAdCallback INSTANCE = new EmptyAdCallback();

    @Override
    public final void onAdClosed() {
    }
}
