/*
 * Builds the credits variant of the mini shop screen. It gives MiniShopFragment three things
 * through its overrides: a presenter from MiniShopFactory, the MINISHOP_CREDITS product mapping
 * and the credits layout. Callers get instances from newInstance, which goes through the Companion
 * holder to the plain no-argument constructor.
 */
package com.drabenex.preguntados.ui.shop.minishop2.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.shop.minishop.MiniShopProductMapper;
import com.drabenex.preguntados.ui.shop.minishop2.domain.MiniShopContract;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreditsMiniShopFragment extends MiniShopFragment {

    /**
     * This is the single holder of the factory method; its constructor is given null for the
     * marker argument and never reads it.
     */
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "credits_mini_shop_fragment";

    @Override
    public MiniShopContract.Presenter createPresenter() {
        // The presenter receives this fragment as its view; unlike the right-answer variant, no
        // Context is passed to the factory.
        return MiniShopFactory.provideMiniShopCreditsPresenter(this);
    }

    @Override
    public MiniShopProductMapper getConfiguration() {
        return MiniShopProductMapper.MINISHOP_CREDITS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_credits_minishop, container, false);
    }

    /**
     * Forwards to Companion, so both entry points return a fresh fragment with no arguments bundle
     * set.
     */
    public static final CreditsMiniShopFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker parameter is never read; it only gives this constructor a signature distinct
         * from the private one.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CreditsMiniShopFragment newInstance() {
            return new CreditsMiniShopFragment();
        }
    }
}
