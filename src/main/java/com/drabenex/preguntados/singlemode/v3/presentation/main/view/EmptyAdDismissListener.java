/*
 * Shared do-nothing AdDismissListener, passed wherever nothing has to happen once an ad is closed.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.main.view;

import com.drabenex.adsinterface.AdDismissListener;

final class EmptyAdDismissListener implements AdDismissListener {
   public static final EmptyAdDismissListener instance = new EmptyAdDismissListener();

   @Override
   public final void onAdDismissed() {
   }
}
