/*
 * Horizontal row with a reward icon followed by a single-line text such as " 3 x <period>". The
 * period comes from the reward's claim interval in days or hours. Both child views are built in
 * code when the row is constructed. setBoost fills them from a GachaBoostDTO and also sets spoken
 * descriptions for accessibility. The getters give the child views to outside code, such as the
 * hole visitor in GachaAlbumListItemView.
 */
package com.drabenex.preguntados.gacha.album.views;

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

    /**
     * Chooses which drawable size setBoost takes from the boost type.
     */
    public static enum ImageSize { SMALL, MEDIUM }

    protected ImageView mRewardIcon;
    protected CustomFontTextView mRewardText;

    public GachaAlbumBoostView(Context context) {
        super(context);

        mRewardIcon = new ImageView(context);
        mRewardText = new CustomFontTextView(context);

        setupViews();
    }

    /**
     * The same attribute set is passed to both children as well as to the layout.
     */
    public GachaAlbumBoostView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mRewardIcon = new ImageView(context, attrs);
        mRewardText = new CustomFontTextView(context, attrs);

        setupViews();
    }

    /**
     * The icon is added first and the text second, which puts the icon to the left of the text.
     */
    private void setupViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        mRewardIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mRewardIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(mRewardIcon);

        mRewardText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mRewardText.setSingleLine(true);
        mRewardText.setTextColor(getResources().getColor(R.color.grayLight));
        addView(mRewardText);
    }

    public ImageView getGachaBoostIcon() {
        return mRewardIcon;
    }

    public TextView getText() {
        return mRewardText;
    }

    public void setBoost(GachaBoostDTO reward) {
        setBoost(reward, ImageSize.SMALL);
    }

    /**
     * A null reward changes nothing, so a recycled view keeps showing its last reward. Callers
     * hide the view in that case.
     */
    public void setBoost(GachaBoostDTO reward, ImageSize size) {
        if (reward != null) {
            int drawableResourceId = 0;
            switch (size) {
                case SMALL:
                    drawableResourceId = reward.getType().getResourceIdSmall();
                    mRewardIcon.setImageDrawable(getResources().getDrawable(drawableResourceId));
                    break;
                case MEDIUM:
                    drawableResourceId = reward.getType().getResourceIdMedium();
                    mRewardIcon.setImageDrawable(getResources().getDrawable(drawableResourceId));
                    break;
            }

            // The icon's description is a quantity-aware string chosen by the boost type for this
            // amount.
            String contentDescription = getResources().getString(reward.getType().getQuantityRewardKey(reward.getAmount()));
            mRewardIcon.setContentDescription(contentDescription);

            // The visible text starts with a space to separate it from the icon. For amount 3 it
            // becomes " 3 x " followed by the plural period.
            StringBuilder builder = new StringBuilder(" ");
            builder.append(reward.getAmount());
            builder.append(" x ");

            // The spoken text leaves out the " x " and wraps the period in bonus_every_x, giving "
            // 3 " followed by that formatted phrase.
            StringBuilder contentDescriptionText = new StringBuilder(" ");
            contentDescriptionText.append(reward.getAmount());
            contentDescriptionText.append(" ");

            // The claim time is scaled by 1000 to milliseconds. If the day count is positive the
            // period is given in days, otherwise in hours.
            if (TimeUtils.getDays(reward.getTimeToClaim() * 1000L, false) > 0)  {
                int days = TimeUtils.getDays(reward.getTimeToClaim() * 1000L, true);
                builder.append(getResources().getQuantityString(R.plurals.days, days, days));
                contentDescriptionText.append(getResources().getString(R.string.bonus_every_x,
                        getResources().getQuantityString(R.plurals.days, days, days)));

            } else {
                int hours = TimeUtils.getHours(reward.getTimeToClaim() * 1000L, true);
                builder.append(getResources().getQuantityString(R.plurals.hours, hours, hours));
                contentDescriptionText.append(getResources().getString(R.string.bonus_every_x,
                        getResources().getQuantityString(R.plurals.hours, hours, hours)));
            }

            mRewardText.setText(builder.toString());
            mRewardText.setContentDescription(contentDescriptionText.toString());
        }
    }
}
