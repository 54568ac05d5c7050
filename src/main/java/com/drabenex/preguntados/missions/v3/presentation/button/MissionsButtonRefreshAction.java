package com.drabenex.preguntados.missions.v3.presentation.button;

import com.c.a.a.b_2;
import com.drabenex.preguntados.missions.MissionsPresenter;

/**
 * A single shared instance; it holds no state.
 */
final class MissionsButtonRefreshAction<T> implements b_2<MissionsPresenter> {
   public static final MissionsButtonRefreshAction INSTANCE = new MissionsButtonRefreshAction();

   @Override
   public final void a(MissionsPresenter it) {
      it.onViewCreated();
   }
}
