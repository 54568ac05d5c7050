/*
 * Shows the same boost row in a compact form. It keeps all of the parent's setup and changes only
 * the inflated layout and the reward image size, through the two hooks the parent calls.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.enums.RewardType;

public class GachaCardDescriptionBoostViewSmall extends GachaCardDescriptionBoostView {

    public GachaCardDescriptionBoostViewSmall(final Context context) {
        super(context);
    }

    public GachaCardDescriptionBoostViewSmall(final Context context, final AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void inflateLayout() {
        LinearLayout.inflate(getContext(), R.layout.view_gacha_card_description_boost_small, this);
    }

    @Override
    protected Drawable getRewardDrawable(final RewardType type) {
        return getResources().getDrawable(type.getResourceIdSmall());
    }
}
