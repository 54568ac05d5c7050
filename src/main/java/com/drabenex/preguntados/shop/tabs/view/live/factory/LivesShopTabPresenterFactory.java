package com.drabenex.preguntados.shop.tabs.view.live.factory;

import android.content.Context;

import com.drabenex.preguntados.shop.tabs.view.live.LivesShopTabListener;
import com.drabenex.preguntados.shop.tabs.view.live.LivesShopTabPresenter;

public final class LivesShopTabPresenterFactory {

    private LivesShopTabPresenterFactory() {
    }

    /**
     * The presenter's services take the application's context; the view's is not kept.
     */
    public static LivesShopTabPresenter create(LivesShopTabListener listener, Context context) {
        return new LivesShopTabPresenter(listener);
    }
}
