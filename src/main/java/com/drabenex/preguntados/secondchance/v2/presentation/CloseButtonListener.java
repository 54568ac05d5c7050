/*
 * Click listener that sends a tap on the dialog's close view to the fragment's presenter as
 * onCloseButtonPressed.
 */
package com.drabenex.preguntados.secondchance.v2.presentation;

import android.view.View;

final class CloseButtonListener implements View.OnClickListener {
   final SecondChancePopUpFragment fragment;

   CloseButtonListener(SecondChancePopUpFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // The presenter is fetched at click time, so a tap before onCreateView assigns it throws.
      SecondChancePopUpFragment.access$getPresenter$p(this.fragment).onCloseButtonPressed();
   }
}
