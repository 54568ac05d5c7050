/*
 * Shared ad callback that ignores dismissal, for showing an ad with no follow-up action.
 */
package com.drabenex.preguntados.singlemode.v2.presentation.main.view;

import com.drabenex.adsinterface.AdCallback;

final class EmptyCallback implements AdCallback {

    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override
    public final void onAdDismissed() {

    }
}
