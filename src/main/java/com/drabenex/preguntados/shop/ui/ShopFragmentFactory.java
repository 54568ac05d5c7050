package com.drabenex.preguntados.shop.ui;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.shop.presentation.common.view.ShopFragment;

/**
 * The shop's fragment for the older shop screen, opened on a tab (a tab type such as
 * "FEATURED_TAB").
 */
final class ShopFragmentFactory {

    private ShopFragmentFactory() {
    }

    static Fragment newInstance(String tab) {
        return ShopFragment.newFragment(tab, false);
    }

    /**
     * The shop fragment completes purchases through the store's own results, so it opens on the
     * tab and the transaction link is not handed on.
     */
    static Fragment newInstance(String tab, Uri productTransaction) {
        return newInstance(tab);
    }
}
