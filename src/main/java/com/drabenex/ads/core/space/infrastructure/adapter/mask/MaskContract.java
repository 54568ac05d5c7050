package com.drabenex.ads.core.space.infrastructure.adapter.mask;

import g.g0.c.a;
import g.y;

public interface MaskContract {

    interface View {

        /**
         * The callback fires only after the presenter calls registerOnClickListener, which may be
         * delayed.
         */
        void attach(a<y> onClickCallback);

        void close();

        void hideCloseLabel();

        void registerOnClickListener();

        void showCloseLabel();

    }

    interface Presenter {

        void onViewAttached();

    }

}
