/*
 * Shows one achievement as a grid cell: a title, an icon loaded asynchronously and a progress bar
 * shown only while the achievement is not obtained. `bind` resets the view state, fills it by
 * status, cancels any icon load still running for an earlier achievement and starts a new one. It
 * also builds a spoken content description from the same fields.
 */
package com.drabenex.preguntados.achievements.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.achievements.ui.assets.dynamic.AchievementImageViewLoaderFactory;
import com.drabenex.preguntados.achievements.ui.view.populator.AchievementImageViewPopulator;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;

public class AchievementGridItemView extends RelativeLayout {

    private TextView title;
    private ImageView achievementIcon;
    private ProgressBar achievementProgressBar;
    private AchievementDTO achievement;
    private AchievementImageViewPopulator populator;

    public AchievementGridItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public AchievementGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AchievementGridItemView(Context context) {
        super(context);
        initViews(context);
    }

    public final void initViews(Context context) {
        inflate(context, R.layout.view_achievement_grid_item, this);

        title = (TextView) findViewById(R.id.title);
        achievementIcon = (ImageView) findViewById(R.id.achievement_icon);
        achievementProgressBar = (ProgressBar) findViewById(R.id.achievement_progress_bar);
    }

    public void bind(AchievementDTO achievement) {
        this.achievement = achievement;
        final String achievementDescription;

        title.setText(achievement.getTitle());
        // Cells are recycled, so the icon and progress bar visibility are reset on every bind
        // before the status decides what to show.
        achievementIcon.setVisibility(View.VISIBLE);
        achievementProgressBar.setVisibility(View.INVISIBLE);

        String descriptionBase = achievement.getTitle() + ": " + achievement.getDescription();

        if (achievement.getStatus() == AchievementDTO.Status.NOT_OBTAINED) {
            setEnabled(false);
            
            // For example, title "Explorer", description "Win 10", percent 40 and rewards 5 give
            // "Explorer: Win 10. 40% 5 " followed by the plural coin string.
            achievementDescription = descriptionBase +
                    ". " +
                    achievement.getPercent() +
                    "% " +
                    achievement.getRewards() +
                    " " +
                    getContext().getString(R.string.coin_plural);

            achievementProgressBar.setVisibility(View.VISIBLE);
            achievementProgressBar.setProgress(achievement.getPercent());
        } else {
            setEnabled(true);
            achievementDescription = descriptionBase +
                    ". " +
                    getContext().getString(R.string.achievement_accomplished);
        }

        // A recycled cell may still be loading the icon of its previous achievement, and
        // cancelling first stops that image from landing on the new one.
        if (populator != null) {
            populator.cancel();
        }
        // The loader is built from the view the populator hands in and the achievement given to
        // this bind.
        populator = new AchievementImageViewPopulator(achievementIcon, achievement, (loaderView, achievement1) -> createImageLoader(achievement, loaderView, achievement1));
        populator.loadAchievementImage();

        setContentDescription(achievementDescription);
    }

    /**
     * Builds the small-size icon loader for the given view through
     * `AchievementImageViewLoaderFactory`.
     */
    public static ImageViewLoader createImageLoader(
            AchievementDTO achievement,
            ImageView loaderView,
            AchievementDTO achievement1
    ) {
        return new AchievementImageViewLoaderFactory(
                loaderView,
                achievement
        ).createSmallAchievementImageViewLoader();
    }

    /**
     * Returns the achievement from the latest bind, or null if the view has never been bound.
     */
    public AchievementDTO getAchievement() {
        return achievement;
    }
}
