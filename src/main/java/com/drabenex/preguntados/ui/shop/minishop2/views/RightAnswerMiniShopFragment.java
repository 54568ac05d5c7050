/*
 * Builds the right-answer variant of the mini shop. MiniShopFragment gets a Context-aware
 * presenter from MiniShopFactory, the MINISHOP_RIGHT_ANSWER product mapping and this variant's own
 * layout.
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

public class RightAnswerMiniShopFragment extends MiniShopFragment {

    /**
     * No arguments bundle is set; all configuration comes from the overridden hooks below.
     */
    public static RightAnswerMiniShopFragment newInstance() {
        return new RightAnswerMiniShopFragment();
    }

    @Override
    public MiniShopContract.Presenter createPresenter() {
        // getContext() returns null while the fragment is not attached to a host, and that value
        // is passed straight to the factory.
        return MiniShopFactory.provideMiniShopRightAnswerPresenter(getContext(), this);
    }

    @Override
    public MiniShopProductMapper getConfiguration() {
        return MiniShopProductMapper.MINISHOP_RIGHT_ANSWER;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment's host places the returned view into the
        // container.
        return inflater.inflate(R.layout.fragment_right_answer_minishop, container, false);
    }

}
