/*
 * A horizontal row that shows one gacha boost as a number and a small image. Either constructor
 * inflates the layout and looks up the two child views once, and setBoost then fills them from a
 * boost object, so setBoost relies on that setup having run.
 */
package com.drabenex.preguntados.ui.gacha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaCardSlotBoostView extends LinearLayout {

    private CustomFontTextView amountText;
    private ImageView boostImage;

    public GachaCardSlotBoostView(Context context) {
        super(context);
        initViews();
    }

    public GachaCardSlotBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout, which is why the ids below are found among them.
        LinearLayout.inflate(getContext(), R.layout.view_gacha_card_slot_boost, this);
        this.setOrientation(HORIZONTAL);
        this.amountText = findViewById(R.id.gacha_boost_amount);
        this.boostImage = findViewById(R.id.gacha_boost_image);
    }

    public void setBoost(GachaBoostDTO boost) {
        this.amountText.setText(Integer.toString(boost.getAmount()));
        // The amount shows as its plain decimal text, e.g. 3 becomes "3"; the image comes from the
        // boost type's small resource id.
        this.boostImage.setImageDrawable(this.getResources().getDrawable(boost.getType().getResourceIdSmall()));
    }
}
