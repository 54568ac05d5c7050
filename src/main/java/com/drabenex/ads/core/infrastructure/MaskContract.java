package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;

/**
 * Pairs the mask presenter with the view it drives.
 */
public interface MaskContract {

  interface Presenter {

    void onViewAttached();
  }

  interface View {

    void attach(f.g0.c.a_2<Unit> callback);

    void close();

    void hideCloseLabel();

    void registerOnClickListener();

    void showCloseLabel();
  }
}
