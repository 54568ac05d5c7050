/*
 * Gem variant of the mini shop dialog: it returns the gem product configuration, inflates the
 * shared mini shop layout and builds its presenter from the factory, relying on the base class to
 * call these during onViewCreated.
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

public class GemsMiniShopFragment extends MiniShopFragment {

    public static GemsMiniShopFragment newInstance() {
        return new GemsMiniShopFragment();
    }

    @Override
    public MiniShopProductMapper getConfiguration() {
        return MiniShopProductMapper.MINISHOP_GEM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain the ids the base class binds, such as the title, products
        // container and close button.
        return inflater.inflate(R.layout.base_dialog_fragment_gem_minishop, container, false);
    }

    @Override
    public MiniShopContract.Presenter createPresenter() {
        // Called from the base onViewCreated, so the context is attached.
        return MiniShopFactory.provideMiniShopGemsPresenter(getContext(), this);
    }
}
