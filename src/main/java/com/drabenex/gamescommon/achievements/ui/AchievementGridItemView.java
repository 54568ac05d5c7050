/*
 * Shows one achievement as a grid cell with a title, an icon and a progress bar. bind fills these
 * from an AchievementDTO. For an achievement not yet obtained it greys the icon and shows
 * progress. It also sets a spoken description for accessibility.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO.Status;

public class AchievementGridItemView extends RelativeLayout  {

	protected TextView title;
	protected ImageView icon;
    protected ProgressBar progressBar;

	private AchievementDTO achievement;

	public AchievementGridItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public AchievementGridItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AchievementGridItemView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Inflates the cell layout into this view and caches the child views. Every constructor calls
	 * it, so the children exist before bind.
	 */
	private void initViews() {

		inflate(getContext(), R.layout.achievements_grid_item_layout, this);

		title = (TextView) findViewById(R.id.title);
		icon = (ImageView) findViewById(R.id.achievement_icon);
        progressBar = (ProgressBar) findViewById(R.id.achievement_progress_bar);
	}

	/**
	 * The icon and progress bar visibility are reset first, because a recycled cell may still
	 * carry the previous achievement's state.
	 */
	public void bind(AchievementDTO achievement) {
		this.achievement = achievement;
		title.setText(achievement.getTitle());
        icon.setVisibility(VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);

        // Take a title "First Win", description "Win a game", 40 percent and 10 rewards. The
        // not-obtained text becomes "First Win: Win a game. 40% 10 " followed by the coin plural
        // string.
        String contentDescription = achievement.getTitle() + ": " + achievement.getDescription();

        if(achievement.getStatus() == Status.NOT_OBTAINED){
            setEnabled(false);

            contentDescription += ". " + achievement.getPercent() + "% " + achievement.getRewards() + " " + getContext().getString(R.string.coin_plural);

            // A resource id of 0 means there is no image, so the icon is hidden instead of loaded.
            if(achievement.getActiveImageResourceId() != 0) {
                applyInactiveIcon(achievement);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(achievement.getPercent());
            }else{
                icon.setVisibility(View.INVISIBLE);
            }
		}else{
			// Only the not-obtained branch shows the progress bar; here it stays invisible from
			// the reset above.
			setEnabled(true);

            contentDescription += ". " + getContext().getString(R.string.achievement_accomplished);

            if(achievement.getActiveImageResourceId() != 0) {
                icon.setImageResource(achievement.getActiveImageResourceId());
            }else{
                icon.setVisibility(View.INVISIBLE);
            }
		}

        setContentDescription(contentDescription);
	}

    /**
     * mutate gives this cell its own drawable state, so the grey filter does not tint other uses
     * of the same image resource. SRC_ATOP paints grey only over the image's opaque pixels.
     */
    private void applyInactiveIcon(AchievementDTO achievement) {
        int greyColor = Color.parseColor("#e9e9e9");
        PorterDuff.Mode srcAtopMode = PorterDuff.Mode.SRC_ATOP;
        Drawable icon = getResources().getDrawable(achievement.getActiveImageResourceId()).mutate();
        icon.setColorFilter(greyColor, srcAtopMode);
        this.icon.setImageDrawable(icon);
    }

    /**
     * Returns the achievement from the last bind, or null before any bind.
     */
    public AchievementDTO getAchievement() {
		return achievement;
	}

}
