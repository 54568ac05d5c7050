/*
 * Presenter and view pair for a mask whose view toggles a close label, enables close clicks and
 * closes.
 */
package com.drabenex.ads.core.infrastructure;

import kotlin.Unit;

public interface MaskContract {

  interface Presenter {

    void onViewAttached();
  }

  interface View {

    void attach(kotlin.jvm.functions.Function0<Unit> callback);

    void close();

    void hideCloseLabel();

    void registerOnClickListener();

    void showCloseLabel();
  }
}
