/*
 * Splits the mask into a view that attaches, toggles a close label, takes clicks and closes, and a
 * presenter told when it attaches.
 */
package com.drabenex.ads.core.space.infrastructure.adapter.mask;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public interface MaskContract {

    interface View {

        void attach(Function0<Unit> onClickCallback);

        void close();

        void hideCloseLabel();

        void registerOnClickListener();

        void showCloseLabel();

    }

    interface Presenter {

        void onViewAttached();

    }

}
