/*
 * Stateless shared consumer that calls onButtonClicked on the presenter it receives.
 * MissionsButtonClickListener runs it through Optional.ifPresent on every click.
 */
package com.drabenex.preguntados.missions.v3.presentation.button;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.missions.MissionsPresenter;

final class MissionsButtonReloadAction<T> implements Consumer<MissionsPresenter> {
   public static final MissionsButtonReloadAction INSTANCE = new MissionsButtonReloadAction();

   @Override
   public final void accept(MissionsPresenter it) {
      it.onButtonClicked();
   }
}
