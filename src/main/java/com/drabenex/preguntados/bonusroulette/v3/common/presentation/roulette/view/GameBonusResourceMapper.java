/*
 * Maps a reward's type and size class to a roulette drawable id and an image width percentage, and
 * maps section numbers to text color ids. Widths are floats read from resources through
 * readFloatResource, and pickBySize chooses the small, medium or large value, falling back to
 * small for unknown sizes. Both type switches send EMPTY and any other unlisted type string to the
 * no-prize drawable and the empty width. The only state is the Context used to reach resources.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view;

import static com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS;
import static com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS;
import static com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS;

import android.content.Context;
import android.util.TypedValue;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;
import com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view.GameBonusViewModel.GameBonusSize;

public class GameBonusResourceMapper {

    private final Context context;

    public GameBonusResourceMapper(Context context) {
        this.context = context;
    }

    /**
     * Lives use one drawable whatever the size. CREDITS and RIGHT_ANSWERS are not listed and fall
     * to the no-prize drawable. A null type makes the String switch throw NullPointerException.
     */
    public int getGameBonusRouletteResource(@GameBonus.Type String gameBonusType, @GameBonusSize int rewardSize) {
        switch (gameBonusType) {
            case GameBonus.Type.COINS:
                return getCoinDrawable(rewardSize);
            case GameBonus.Type.GEMS:
                return getGemDrawable(rewardSize);
            case GameBonus.Type.LIVES:
                return R.drawable.game_bonus_lives_small;
            case GameBonus.Type.EMPTY:
            default:
                return R.drawable.game_bonus_no_prize;
        }
    }

    /**
     * All three reads use the same resource, so lives get the same width for every size.
     */
    public final float getLiveWidthPercent(int rewardSize) {
        float smallWidth = readFloatResource(R.dimen.live_bonus_image_width_percent);
        float mediumWidth = readFloatResource(R.dimen.live_bonus_image_width_percent);
        float largeWidth = readFloatResource(R.dimen.live_bonus_image_width_percent);
        return pickBySize(rewardSize, smallWidth, mediumWidth, largeWidth);
    }

    /**
     * All three widths are read on every call, though only one is returned.
     */
    public final float getCoinWidthPercent(int rewardSize) {
        float smallWidth = readFloatResource(R.dimen.coin_bonus_small_image_width_percent);
        float mediumWidth = readFloatResource(R.dimen.coin_bonus_medium_image_width_percent);
        float largeWidth = readFloatResource(R.dimen.coin_bonus_large_image_width_percent);
        return pickBySize(rewardSize, smallWidth, mediumWidth, largeWidth);
    }

    public final float getGemWidthPercent(int rewardSize) {
        float smallWidth = readFloatResource(R.dimen.gem_bonus_small_image_width_percent);
        float mediumWidth = readFloatResource(R.dimen.gem_bonus_medium_image_width_percent);
        float largeWidth = readFloatResource(R.dimen.gem_bonus_large_image_width_percent);
        return pickBySize(rewardSize, smallWidth, mediumWidth, largeWidth);
    }

    /**
     * The default branch covers ints outside the annotated range by returning the small width.
     */
    public final float pickBySize(@GameBonusSize int rewardSize, float smallWidth, float mediumWidth, float largeWidth) {
        switch (rewardSize) {
            case SMALL_GAME_BONUS:
                return smallWidth;
            case MEDIUM_GAME_BONUS:
                return mediumWidth;
            case LARGE_GAME_BONUS:
                return largeWidth;
            default:
                return smallWidth;
        }
    }

    /**
     * resolveRefs true follows resource references to the final value; getFloat reads the raw data
     * as a plain float, so each resource read here has to be stored as a float value.
     */
    public final float readFloatResource(int resourceId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(resourceId, value, true);
        return value.getFloat();
    }

    /**
     * Unknown sizes get the small coin drawable.
     */
    public final int getCoinDrawable(@GameBonusSize int rewardSize) {
        switch (rewardSize) {
            case SMALL_GAME_BONUS:
                return R.drawable.game_bonus_coins_small;
            case MEDIUM_GAME_BONUS:
                return R.drawable.game_bonus_coins_medium;
            case LARGE_GAME_BONUS:
                return R.drawable.game_bonus_coins_large;
            default:
                return R.drawable.game_bonus_coins_small;
        }
    }

    /**
     * Small and medium share the small gem drawable; unknown sizes fall out of the switch and get
     * it too.
     */
    public final int getGemDrawable(@GameBonusSize int rewardSize) {
        switch (rewardSize) {
            case SMALL_GAME_BONUS:
            case MEDIUM_GAME_BONUS:
                return R.drawable.game_bonus_gems_small;
            case LARGE_GAME_BONUS:
                return R.drawable.game_bonus_gems_large;
        }
        return R.drawable.game_bonus_gems_small;
    }

    /**
     * Lives route through getLiveWidthPercent, whose three reads are identical; every type not
     * listed uses the empty width.
     */
    public float getGameBonusImageWidthPercent(@GameBonus.Type String gameBonusType, @GameBonusSize int rewardSize) {
        switch (gameBonusType) {
            case GameBonus.Type.COINS:
                return getCoinWidthPercent(rewardSize);
            case GameBonus.Type.GEMS:
                return getGemWidthPercent(rewardSize);
            case GameBonus.Type.LIVES:
                return getLiveWidthPercent(rewardSize);
            case GameBonus.Type.EMPTY:
            default:
                return readFloatResource(R.dimen.empty_bonus_image_width_percent);
        }
    }

    /**
     * Expects the 1-based sections 1 to 7 that BonusRouletteView passes; any other number gets
     * black.
     */
    public int getTextColorForSection(int section) {
        switch (section) {
            case 1:
                return R.color.bonus_pink_section_text;
            case 2:
                return R.color.bonus_red_section_text;
            case 3:
                return R.color.bonus_orange_section_text;
            case 4:
                return R.color.bonus_yellow_section_text;
            case 5:
                return R.color.bonus_green_section_text;
            case 6:
                return R.color.bonus_blue_section_text;
            case 7:
                return R.color.bonus_purple_section_text;
            default:
                return R.color.black;
        }
    }
}
