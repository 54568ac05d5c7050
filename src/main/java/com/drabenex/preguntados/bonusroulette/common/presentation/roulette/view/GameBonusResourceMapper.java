/*
 * Turns a bonus type string and size into the prize drawable, the prize image width fraction read
 * from dimen resources, and the text color resource for a wheel section. COINS, GEMS and LIVES
 * have their own branches; EMPTY and any other string fall back to the empty or no-prize
 * resources, and unknown sizes fall back to small. Each width lookup reads its dimens from
 * resources again on every call.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.content.Context;
import android.util.TypedValue;

import com.drabenex.preguntados.R;

public class GameBonusResourceMapper {

    private final Context context;

    public GameBonusResourceMapper(final Context context) {
        this.context = context;
    }

    private float getCoinImageWidthPercent(@GameBonusViewModel.GameBonusSize int size) {
        // Reads all three dimens before choosing one.
        return pickBySize(size, readDimenFloat(R.dimen.coin_bonus_small_image_width_percent),
                readDimenFloat(R.dimen.coin_bonus_medium_image_width_percent),
                readDimenFloat(R.dimen.coin_bonus_large_image_width_percent));
    }

    private float getGemImageWidthPercent(@GameBonusViewModel.GameBonusSize int size) {
        return pickBySize(size, readDimenFloat(R.dimen.gem_bonus_small_image_width_percent),
                readDimenFloat(R.dimen.gem_bonus_medium_image_width_percent),
                readDimenFloat(R.dimen.gem_bonus_large_image_width_percent));
    }

    /**
     * Reads the raw float of a resource declared with a float format, resolving references,
     * instead of scaling it as a dimension, so the fraction stays unitless.
     */
    private float readDimenFloat(final int integer) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(integer, value, true);
        return value.getFloat();
    }

    private float getLiveImageWidthPercent(@GameBonusViewModel.GameBonusSize int size) {
        // The same dimen for every size, so lives images have one width.
        return pickBySize(size, readDimenFloat(R.dimen.live_bonus_image_width_percent),
                readDimenFloat(R.dimen.live_bonus_image_width_percent),
                readDimenFloat(R.dimen.live_bonus_image_width_percent));
    }

    public float getGameBonusImageWidthPercent(final String gameBonusType, @GameBonusViewModel.GameBonusSize final int gameBonusSize) {
        // A switch on a String throws NullPointerException for a null type; EMPTY and unrecognized
        // types share the empty-bonus width.
        switch (gameBonusType) {
            case "COINS":
                return getCoinImageWidthPercent(gameBonusSize);
            case "GEMS":
                return getGemImageWidthPercent(gameBonusSize);
            case "LIVES":
                return getLiveImageWidthPercent(gameBonusSize);
            case "EMPTY":
                return readDimenFloat(R.dimen.empty_bonus_image_width_percent);
            default:
                return readDimenFloat(R.dimen.empty_bonus_image_width_percent);
        }
    }

    public int getGameBonusRouletteResource(final String gameBonusType, @GameBonusViewModel.GameBonusSize final int gameBonusSize) {
        switch (gameBonusType) {
            case "COINS":
                return getCoinDrawable(gameBonusSize);
            case "GEMS":
                return getGemDrawable(gameBonusSize);
            case "LIVES":
                // Lives always use the small drawable, whatever the size.
                return R.drawable.game_bonus_lives_small;
            default:
                // EMPTY and any unrecognized type show the no-prize drawable.
                return R.drawable.game_bonus_no_prize;
        }
    }

    /**
     * Chooses among already-read values; a size outside the three constants gets the small one.
     */
    private float pickBySize(@GameBonusViewModel.GameBonusSize final int size, final float small,
                             final float medium, final float large) {
        switch (size) {
            case GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS:
                return small;
            case GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS:
                return medium;
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return large;
            default:
                return small;
        }
    }

    private int getCoinDrawable(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        switch (gameBonusSize) {
            case GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS:
                return R.drawable.game_bonus_coins_small;
            case GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS:
                return R.drawable.game_bonus_coins_medium;
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return R.drawable.game_bonus_coins_large;
            default:
                return R.drawable.game_bonus_coins_small;
        }
    }

    private int getGemDrawable(final int gameBonusSize) {
        // Only LARGE has its own gem drawable; SMALL and MEDIUM both use the small one.
        switch (gameBonusSize) {
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return R.drawable.game_bonus_gems_large;
            default:
                return R.drawable.game_bonus_gems_small;
        }
    }

    public int getTextColorForSection(final int section) {
        // BonusRouletteView passes 1 to 7 (list position plus one); the result is a color resource
        // id, and any other section gets black.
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
