/*
 * Click listener installed by MissionsButton.show(). On each click it fetches the button's
 * presenter and, only if one is present, calls onButtonClicked on it through
 * MissionsButtonReloadAction.
 */
package com.drabenex.preguntados.missions.v3.presentation.button;

import android.view.View;

final class MissionsButtonClickListener implements View.OnClickListener {
   final MissionsButton button;

   @Override
   public final void onClick(View view) {
      MissionsButton.getPresenter(this.button).ifPresent(MissionsButtonReloadAction.INSTANCE);
   }

   MissionsButtonClickListener(MissionsButton button) {
      this.button = button;
   }
}
