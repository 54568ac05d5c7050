package com.drabenex.preguntados.missions.v3.presentation.button;

import android.view.View;

import com.c.a.a.b_2;

/**
 * Each click passes the reload action to the button's presenter.
 */
final class MissionsButtonClickListener implements View.OnClickListener {
   final MissionsButton button;

   @Override
   public final void onClick(View view) {
      MissionsButton.getPresenter(this.button).a((b_2)MissionsButtonReloadAction.INSTANCE);
   }

   MissionsButtonClickListener(MissionsButton button) {
      this.button = button;
   }
}
