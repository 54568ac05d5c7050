/*
 * Shows a single gacha card and overrides the rarity hook, so AQUA, BLACK and GOLD cards get WWF
 * drawables while any other rarity keeps the parent's background.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.pro.R;

public class GachaWwfView extends GachaView {

    public static GachaWwfView getInstance(Context context, GachaCardDTO gachaCard, Listener listener) {
        return new GachaWwfView(context, gachaCard, listener);
    }

    protected GachaWwfView(Context context, GachaCardDTO gachaCard, Listener listener) {
        super(context, gachaCard, listener);
    }

    @Override
    protected void applyRarityBackground(GachaCardRarity gachaCardRarity) {
        // Only three rarities are remapped. For example, GOLD sets wwf_card_gold on cardLayout,
        // while any other value falls to the default branch and the parent's choice. A null rarity
        // throws NullPointerException at this switch.
        switch(gachaCardRarity){
            case AQUA:
                setCardBackground(R.drawable.wwf_card_aqua);
                break;
            case BLACK:
                setCardBackground(R.drawable.wwf_card_black);
                break;
            case GOLD:
                setCardBackground(R.drawable.wwf_card_gold);
                break;
            default:
                super.applyRarityBackground(gachaCardRarity);
        }
    }

    /**
     * Writes to cardLayout, a field inherited from GachaView.
     */
    private void setCardBackground(int cardBackground) {
        cardLayout.setBackgroundResource(cardBackground);
    }

}
