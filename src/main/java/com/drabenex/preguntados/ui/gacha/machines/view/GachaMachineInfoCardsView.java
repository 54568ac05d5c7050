/*
 * Shows up to three obtained cards in a layout that holds three card image views. bind marks every
 * card it receives as OBTAINED, then loads the first three into the views at medium size and
 * labels each for accessibility with the card's name. Views inflated in initViews are reused on
 * every bind.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.GachaResourceProvider;
import com.drabenex.preguntados.gacha.assets.CardSize;
import com.drabenex.preguntados.gacha.assets.GachaCardImageView;

import java.util.ArrayList;
import java.util.List;

public class GachaMachineInfoCardsView extends LinearLayout {

    /**
     * Filled once, in layout order (one, two, three), and never changed afterwards, so view index
     * i always shows card i.
     */
    protected List<GachaCardImageView> cardViews = new ArrayList<>();
    private GachaResourceProvider gachaResourceProvider;

    public GachaMachineInfoCardsView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // inflate with this as root attaches the layout directly to this view, so the ids are
        // found in its children.
        View v = LinearLayout.inflate(context, R.layout.view_gacha_machine_info_cards, this);
        cardViews.add((GachaCardImageView) v.findViewById(R.id.gacha_card_one));
        cardViews.add((GachaCardImageView) v.findViewById(R.id.gacha_card_two));
        cardViews.add((GachaCardImageView) v.findViewById(R.id.gacha_card_three));
        gachaResourceProvider = new GachaResourceProvider(context);
    }

    public void bind(List<GachaCardDTO> cards) {
        // Changes the status on the caller's DTOs, including any beyond the first three, before
        // they are drawn.
        for (GachaCardDTO card : cards) {
            card.setStatus(GachaCardStatus.OBTAINED);
        }
        for (int i = 0; i < cardViews.size(); i++) {
            // Cards beyond three are ignored. Unused views become GONE, and a later bind makes
            // them visible again.
            if (i < cards.size()) {
                cardViews.get(i).setVisibility(VISIBLE);
                cardViews.get(i).load(cards.get(i), CardSize.MEDIUM);
                // The accessibility label is the card name looked up through the resource
                // provider.
                cardViews.get(i).setContentDescription(describeCard(cards.get(i)));
            } else {
                cardViews.get(i).setVisibility(GONE);
            }
        }
    }

    public GachaMachineInfoCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private String describeCard(GachaCardDTO card) {
        return gachaResourceProvider.getCardName(card);
    }
}
