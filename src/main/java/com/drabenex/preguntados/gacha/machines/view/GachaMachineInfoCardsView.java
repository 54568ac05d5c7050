/*
 * Shows up to three card images from a fixed layout and gives each a name from a
 * GachaResourceProvider as its accessibility description. Both constructors create the view list
 * before calling initView, which fills it in layout order and then builds the provider. bind marks
 * every given card as obtained and fills the slots in order, hiding any slot it has no card for.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.card.GachaCardImageView;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineInfoCardsView extends LinearLayout {

    protected List<GachaCardImageView> mCardsImageViewList;
    private GachaResourceProvider mGachaResourceProvider;

    public GachaMachineInfoCardsView(Context context) {
        super(context);
        // The list must exist before initView runs, because initView adds the three card views to
        // it.
        mCardsImageViewList = new ArrayList<>();
        initView(context);
    }

    public GachaMachineInfoCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCardsImageViewList = new ArrayList<>();
        initView(context);
    }

    public final String resolveCardName(GachaCardDTO gachaCardDTO) {
        return mGachaResourceProvider.getCardName(gachaCardDTO);
    }

    public final void initView(Context context) {
        View v = View.inflate(context, R.layout.view_gacha_machine_info_cards, this);
        mCardsImageViewList.add((GachaCardImageView) v.findViewById(R.id.gacha_card_one));
        mCardsImageViewList.add((GachaCardImageView) v.findViewById(R.id.gacha_card_two));
        mCardsImageViewList.add((GachaCardImageView) v.findViewById(R.id.gacha_card_three));
        // Created last; resolveCardName, and so bind, depend on it.
        mGachaResourceProvider = new GachaResourceProvider(context);
    }

    public void bind(List<GachaCardDTO> cards) {
        //Make all cards obtained
        for (GachaCardDTO card : cards) {
            // Changes the status on the caller's own DTOs before any is loaded, so every card
            // shown here appears as obtained whatever its earlier status.
            card.setStatus(GachaCardStatus.OBTAINED);
        }
        // Walks the three slots, not the cards. With two cards the third slot is set GONE; with
        // five cards only the first three are shown.
        for (int i = 0; i < mCardsImageViewList.size(); i++) {
            if (i < cards.size()) {
                mCardsImageViewList.get(i).setVisibility(VISIBLE);
                mCardsImageViewList.get(i).load(cards.get(i), CardSize.MEDIUM);
                String cardName = resolveCardName(cards.get(i));
                mCardsImageViewList.get(i).setContentDescription(cardName);
            } else
                mCardsImageViewList.get(i).setVisibility(GONE);
        }
    }

}
