/*
 * Creates the right-answer mini shop dialog, returning it typed only as a DialogFragment.
 */
package com.drabenex.preguntados.ui.shop.minishop2.views;

import androidx.fragment.app.DialogFragment;

public class RightAnswerMiniShopFragmentFactory {

    public static DialogFragment create(){
        return RightAnswerMiniShopFragment.newInstance();
    }

}
