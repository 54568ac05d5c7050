/*
 * Shows one gacha boost as a row: the amount, the reward's image and a single-line "bonus every"
 * text giving the claim interval in days or hours. Each constructor builds the text view first.
 * setupViews then inflates the layout through the overridable inflateLayout hook, looks up the
 * children and adds the text view to its container. setBoost fills all three children and then
 * builds one spoken description for the whole row, which is why the children are hidden from
 * accessibility.
 */
package com.drabenex.preguntados.ui.gacha.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.enums.RewardType;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaCardDescriptionBoostView extends LinearLayout {

    private CustomFontTextView cardAmountText;
    private ImageView rewardImage;
    private CustomFontTextView boostText;


    public GachaCardDescriptionBoostView(final Context context) {
        super(context);
        // Created before setupViews, because setupViews adds it to the inflated container and
        // would otherwise work on null.
        boostText = new CustomFontTextView(getContext());
        setupViews();
    }

    public GachaCardDescriptionBoostView(final Context context, final AttributeSet attr) {
        super(context, attr);
        // The attribute set is passed on too, so XML attributes given to this row also reach the
        // text view.
        boostText = new CustomFontTextView(getContext(), attr);
        setupViews();
    }

    private void setupViews() {
        inflateLayout();
        setOrientation(HORIZONTAL);
        cardAmountText = findViewById(R.id.gacha_boost_amount);
        rewardImage = findViewById(R.id.gacha_boost_image);
        ViewGroup vw = findViewById(R.id.gacha_boost_text_container);
        // The boost text is not part of the inflated layout, so it gets wrap-content params here
        // and is kept to one line.
        boostText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        boostText.setSingleLine(true);
        vw.addView(boostText);
        // The row's own content description, built in setBoost, speaks for these three children,
        // so they are kept out of accessibility to avoid reading them twice.
        ViewCompat.setImportantForAccessibility(boostText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(rewardImage, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(cardAmountText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Hook called from the constructors through setupViews, before any subclass field is set. An
     * override may swap the layout, but that layout must keep the same view ids or the lookups in
     * setupViews return null.
     */
    protected void inflateLayout() {
        LinearLayout.inflate(getContext(), R.layout.view_gacha_card_description_boost, this);
    }

    public void setBoost(GachaBoostDTO boost) {
        cardAmountText.setText(Integer.toString(boost.getAmount()));
        rewardImage.setImageDrawable(getRewardDrawable(boost.getType()));
        rewardImage.setContentDescription(getResources().getString(boost.getType().getQuantityRewardKey(boost.getAmount())));
        String daysText = formatTimeToClaim(boost);
        boostText.setText(getResources().getString(R.string.bonus_every_x, daysText));
        // Must come after the setText above, because the description reads boostText's current
        // text.
        updateContentDescription(boost);
    }

    protected String formatTimeToClaim(GachaBoostDTO boost) {
        String daysText;
        // The claim time is scaled by 1000 in long arithmetic, so a large int value cannot
        // overflow before TimeUtils gets it. When TimeUtils yields at least one day the days
        // plural is used; a zero day count falls back to the hours plural.
        int days = TimeUtils.getDays(boost.getTimeToClaim() * 1000L, false);
        if (days > 0) {
            daysText = getResources().getQuantityString(R.plurals.days, days, days);
        } else {
            int hours = TimeUtils.getHours(boost.getTimeToClaim() * 1000L, true);
            daysText = getResources().getQuantityString(R.plurals.hours, hours, hours);
        }
        return daysText;
    }

    /**
     * Uses the big reward image; the small row overrides this to use the small one.
     */
    protected Drawable getRewardDrawable(final RewardType type) {
        return getResources().getDrawable(type.getResourceIdBig());
    }

    /**
     * Joins the bonus label, the amount, the reward name for that amount and the boost text, e.g.
     * amount 3 gives "<bonus>, 3 <reward> <boost text>".
     */
    private void updateContentDescription(GachaBoostDTO boost) {
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.bonus)).append(", ")
                .append(boost.getAmount()).append(" ")
                .append(getResources().getString(boost.getType().getQuantityRewardKey(boost.getAmount())))
                .append(" ").append(boostText.getText().toString());
        setContentDescription(sb.toString());
    }
}
