package com.drabenex.ads.core.space.infrastructure.adapter.mask.activity;

/**
 * The mask screen shown behind fullscreen ads and the presenter that drives it.
 */
public interface MaskActivityContract {

    interface View {
        void initializeView();

        void showCloseButton();

        void hideCloseButton();

        void closeMask();
    }

    interface Presenter {
        void onActivityCreated();

        void resume();

        void pause();

        void onUserTap();

        void destroy();
    }
}
