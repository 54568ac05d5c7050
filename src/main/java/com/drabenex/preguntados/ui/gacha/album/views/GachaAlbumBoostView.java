/*
 * Horizontal icon-and-label row showing a boost reward: the icon is picked by the boost type and a
 * size, and the label reads as the amount followed by a day or hour period derived from the
 * boost's claim time, with a separate spoken description for accessibility. Both children are
 * built in code and exposed through getters so other views can reach them.
 */
package com.drabenex.preguntados.ui.gacha.album.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.utils.TimeUtils;
import com.drabenex.tools.widget.CustomFontTextView;

public class GachaAlbumBoostView extends LinearLayout {

    public enum ImageSize {SMALL, MEDIUM}

    protected ImageView icon;
    protected CustomFontTextView text;

    public GachaAlbumBoostView(Context context) {
        super(context);
        icon = new ImageView(context);
        text = new CustomFontTextView(context);
        setupViews();
    }

    public GachaAlbumBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attributes given to this layout are applied to the icon and text children as well.
        icon = new ImageView(context, attrs);
        text = new CustomFontTextView(context, attrs);
        setupViews();
    }

    private void setupViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        icon.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(icon);
        text.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        text.setSingleLine(true);
        text.setTextColor(getResources().getColor(R.color.grayLight));
        addView(text);
    }

    public ImageView getGachaBoostIcon() {
        return icon;
    }

    public TextView getText() {
        return text;
    }

    /**
     * Uses the small icon.
     */
    public void setBoost(final GachaBoostDTO boost) {
        setBoost(boost, ImageSize.SMALL);
    }

    @SuppressWarnings("deprecation")
    public void setBoost(final GachaBoostDTO boost, ImageSize size) {
        // A null boost leaves icon and text as they were, so a reused view keeps what it showed
        // before.
        if (boost != null) {
            switch (size) {
                case SMALL:
                    icon.setImageDrawable(getResources().getDrawable(boost.getType().getResourceIdSmall()));
                    break;
                case MEDIUM:
                    icon.setImageDrawable(getResources().getDrawable(boost.getType().getResourceIdMedium()));
                    break;
            }

            // The icon's spoken description comes from a string key the boost type picks for the
            // amount.
            icon.setContentDescription(getResources().getString(boost.getType().getQuantityRewardKey(boost.getAmount())));
            StringBuilder boostText = new StringBuilder();
            StringBuilder boostContentDescription = new StringBuilder();

            // For an amount of 3 the label so far is " 3 x " and the description " 3 "; the period
            // is appended next.
            boostText.append(" ").append(boost.getAmount()).append(" x ");
            boostContentDescription.append(" ").append(boost.getAmount()).append(" ");

            // Multiplying by 1000L makes the product a long, so it can't overflow int; when the
            // day count is above zero the period is given in days, otherwise in hours.
            if (TimeUtils.getDays(boost.getTimeToClaim() * 1000L, false) > 0) {
                int numDays = TimeUtils.getDays(boost.getTimeToClaim() * 1000L, true);
                boostText.append(getResources().getQuantityString(R.plurals.days, numDays, numDays));
                boostContentDescription.append(getResources().getString(R.string.bonus_every_x, getResources().getQuantityString(R.plurals.days, numDays, numDays)));
            } else {
                int numHours = TimeUtils.getHours(boost.getTimeToClaim() * 1000L, true);
                boostText.append(getResources().getQuantityString(R.plurals.hours, numHours, numHours));
                boostContentDescription.append(getResources().getString(R.string.bonus_every_x, getResources().getQuantityString(R.plurals.hours, numHours, numHours)));
            }

            text.setText(boostText.toString());
            text.setContentDescription(boostContentDescription.toString());
        }
    }

}
