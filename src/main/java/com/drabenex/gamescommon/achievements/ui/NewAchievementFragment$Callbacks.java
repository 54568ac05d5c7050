package com.drabenex.gamescommon.achievements.ui;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;

/**
 * The host of NewAchievementFragment (BaseAchievementsActivity): told when the player shares the
 * shown achievement.
 */
public interface NewAchievementFragment$Callbacks {

    void onShare(AchievementDTO achievement);
}
