/*
 * Stateless shared consumer that calls onViewCreated on the presenter it is given.
 * MissionsButton.observePresenter passes it to Optional.ifPresent, so it runs only when a
 * presenter exists.
 */
package com.drabenex.preguntados.missions.v3.presentation.button;

import com.annimon.stream.function.Consumer;
import com.drabenex.preguntados.missions.MissionsPresenter;

final class MissionsButtonRefreshAction<T> implements Consumer<MissionsPresenter> {
   public static final MissionsButtonRefreshAction INSTANCE = new MissionsButtonRefreshAction();

   @Override
   public final void accept(MissionsPresenter it) {
      it.onViewCreated();
   }
}
