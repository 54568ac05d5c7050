package com.drabenex.preguntados.missions.v3.presentation.button;

import com.c.a.a.b_2;
import com.drabenex.preguntados.missions.MissionsPresenter;

/**
 * A single shared instance; it is used on each button click.
 */
final class MissionsButtonReloadAction<T> implements b_2<MissionsPresenter> {
   public static final MissionsButtonReloadAction INSTANCE = new MissionsButtonReloadAction();

   @Override
   public final void a(MissionsPresenter it) {
      it.onButtonClicked();
   }
}
