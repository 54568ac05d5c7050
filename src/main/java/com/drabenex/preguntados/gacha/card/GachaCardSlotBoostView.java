/*
 * Small horizontal badge that shows a boost's amount next to the small icon for its type, inflated
 * from its own layout.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaCardSlotBoostView extends LinearLayout {

    private CustomFontTextView mBoostAmount;
    private ImageView mBoostImage;

    public GachaCardSlotBoostView(Context context) {
        super(context);
        initViews();
    }

    public GachaCardSlotBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflates into this LinearLayout itself; called from both constructors so the two child views
     * exist before setBoost.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_gacha_card_slot_boost, this);
        setOrientation(HORIZONTAL);

        mBoostAmount = findViewById(R.id.gacha_boost_amount);
        mBoostImage = findViewById(R.id.gacha_boost_image);
    }

    /**
     * The amount is shown as a plain decimal, e.g. 5 becomes "5", and the icon comes from the
     * boost type's small resource id.
     */
    public void setBoost(GachaBoostDTO boost) {
        mBoostAmount.setText(Integer.toString(boost.getAmount()));
        mBoostImage.setImageDrawable(getResources().getDrawable(boost.getType().getResourceIdSmall()));
    }

}
