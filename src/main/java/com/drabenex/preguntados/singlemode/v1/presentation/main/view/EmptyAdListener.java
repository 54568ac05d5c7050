/*
 * Shared AdListener that does nothing when an ad closes. The private constructor keeps instance as
 * the single object.
 */
package com.drabenex.preguntados.singlemode.v1.presentation.main.view;

import com.drabenex.adsinterface.AdListener;

final class EmptyAdListener implements AdListener {

    public static final EmptyAdListener instance = new EmptyAdListener();

    @Override
    public final void onAdClosed() {
    }

    private EmptyAdListener() {
    }
}
