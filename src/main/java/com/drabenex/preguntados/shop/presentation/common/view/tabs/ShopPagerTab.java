/*
 * Describes one shop pager tab by a type key, a title and the view it shows. TabType restricts the
 * type to its five string constants for lint checks only, since SOURCE retention drops the
 * annotation from compiled code.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs;

import android.view.View;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface ShopPagerTab {

    @TabType String getTabType();

    CharSequence getTabTitle();

    View getTabView();

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({TabType.GEMS_TAB, TabType.LIVES_TAB, TabType.CREDIT_TAB, TabType.FEATURED_TAB, TabType.COINS_TAB})
    @interface TabType {
        String GEMS_TAB = "GEMS_TAB";
        String LIVES_TAB = "LIVES_TAB";
        String CREDIT_TAB = "CREDIT_TAB";
        String FEATURED_TAB = "FEATURED_TAB";
        String COINS_TAB = "COINS_TAB";
    }

}
