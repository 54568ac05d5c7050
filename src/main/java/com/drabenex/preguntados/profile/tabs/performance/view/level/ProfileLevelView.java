/*
 * Shows a user's level header, level image, answered-question count and animated progress from a
 * UserLevelDataDTO. populateViews refreshes only when the level or progress differs from the data
 * it last showed. It also works with the progress bar's animation state: when a run is in progress
 * and the target changes, it moves that run's target rather than starting a new one.
 */
package com.drabenex.preguntados.profile.tabs.performance.view.level;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;
import com.drabenex.utils.Utils;

import java.util.Locale;

public class ProfileLevelView extends LinearLayout {

	private ImageView levelImage;
	private ProfileLevelProgressBar levelProgressBar;
	private TextView headerText;
	private TextView answeredQuestions;
	private TextView levelProgressBarText;
	private TextView progressNumber;
	private UserLevelDataDTO level;

	public ProfileLevelView(Context context) {
		super(context);
		initViews(context);
	}

	public ProfileLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public ProfileLevelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	/**
	 * Level images repeat in a cycle of level_image_count resources. With a count of 10, level 12
	 * gives ((12 - 1) % 10) + 1 = 2 and looks up "level_up_profile_02". Returns null when the
	 * lookup yields id 0.
	 */
	public final Drawable getLevelDrawable(Context context, int level) {

		Drawable levelDrawable = null;
		int levelRepeatedCount = getResources().getInteger(R.integer.level_image_count);
		int id = Utils.getDrawableResourceIdByName(context, "level_up_profile_"
				+ String.format(Locale.US, "%02d", ((level - 1) % levelRepeatedCount) + 1));
		if (id != 0) {
			levelDrawable = getResources().getDrawable(id);
		}

		return levelDrawable;
	}

	public final void initViews(Context context) {

		inflate(context, R.layout.profile_level_layout, this);

		this.headerText = (TextView) findViewById(R.id.header_text);
		this.levelImage = (ImageView) findViewById(R.id.level_image);
		this.answeredQuestions = (TextView) findViewById(R.id.answered_questions);
		this.levelProgressBarText = (TextView) findViewById(R.id.level_progress_bar_text);
		this.levelProgressBar = (ProfileLevelProgressBar) findViewById(R.id.level_progress_bar);
		this.progressNumber = (TextView) findViewById(R.id.progress_number);

	}

	/**
	 * Reports the bar's own listener-driven flag.
	 */
	public boolean isInAnimation() {
		return levelProgressBar.isInAnimation();
	}

	public void populateViews(UserLevelDataDTO levelParam) {

		// The first call always populates. A call with the same level and progress changes nothing
		// and does not replay the animation.
		if (this.level == null || levelParam.getLevel() != this.level.getLevel()
				|| this.level.getProgress() != levelParam.getProgress()) {
			// Clears any animation attached to the bar layout itself before new data is shown.
			if (levelProgressBar.isInAnimation()) {
				levelProgressBar.clearAnimation();
			}
			level = levelParam;
			Resources resources = getResources();
			headerText.setText(resources.getString(R.string.level_number, level.getLevel()));
			levelImage.setImageDrawable(getLevelDrawable(getContext(), level.getLevel()));
			answeredQuestions.setText(resources.getString(R.string.number_answered_questions, level.getPoints()));
			levelProgressBarText.setText(resources.getString(R.string.progress));
			// A progress value is treated as a percentage, since it is animated against a max of
			// 100.
			if (levelProgressBar.getToValue() != level.getProgress()) {
				if (levelProgressBar.isInAnimation()) {
					// Moves the running animation's target, so the bar sweeps to the new value
					// without restarting from zero.
					levelProgressBar.setToValue(level.getProgress());
				} else {
					levelProgressBar.startProgressAnimation(level.getProgress(), 100);
				}
			} else {
				// Same target, for example when only the level changed: the animation replays from
				// zero.
				levelProgressBar.startProgressAnimation(level.getProgress(), 100);
			}
		}
	}
}
