/*
 * Card replace view that only adds its own layout, inflated into itself after the parent
 * constructor runs. getInstance is a plain constructor shortcut.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.pro.R;

public class GachaWwfCardReplaceView extends GachaCardReplaceView {

    public static GachaWwfCardReplaceView getInstance(Context context, GachaCardDTO card) {
        return new GachaWwfCardReplaceView(context, card);
    }

    public GachaWwfCardReplaceView(Context context, GachaCardDTO card) {
        super(context, card);
        inflate(context, R.layout.view_gacha_card_replace, this);
    }

}
