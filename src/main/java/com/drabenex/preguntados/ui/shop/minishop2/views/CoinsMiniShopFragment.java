/*
 * Coin variant of the mini shop dialog: it supplies the coin product configuration, inflates the
 * same layout the gem variant uses, and builds its presenter from the factory; the base class
 * calls both hooks during onViewCreated.
 */
package com.drabenex.preguntados.ui.shop.minishop2.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopProductMapper;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

public class CoinsMiniShopFragment extends MiniShopFragment {

    /**
     * Fragment tag constant exposed to callers; nothing in this class reads it.
     */
    public static final String TAG = "coins_mini_shop_fragment";

    public static CoinsMiniShopFragment newInstance() {
        return new CoinsMiniShopFragment();
    }

    @Override
    public MiniShopProductMapper getConfiguration() {
        return MiniShopProductMapper.MINISHOP_COINS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_dialog_fragment_gem_minishop, container, false);
    }

    @Override
    public MiniShopContract.Presenter createPresenter() {
        // getContext() is non-null here because the base class calls this from onViewCreated,
        // while the fragment is attached.
        return MiniShopFactory.provideMiniShopCoinsPresenter(getContext(), this);
    }
}
