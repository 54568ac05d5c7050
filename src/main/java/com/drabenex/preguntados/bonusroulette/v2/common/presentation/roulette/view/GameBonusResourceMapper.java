/*
 * Maps a bonus type string and a size code from GameBonusViewModel.GameBonusSize to drawable and
 * color resource ids, and to width fractions read from float dimension resources.
 * getGameBonusImageWidthPercent and getGameBonusRouletteResource switch on the type and hand the
 * size to per-type helpers, which switch on the size or use selectBySize. Unknown types fall back
 * to the empty-bonus entries and unknown sizes fall back to small. The only state is the Context
 * used to read resources.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

import android.content.Context;
import android.util.TypedValue;

import com.drabenex.preguntados.R;

public class GameBonusResourceMapper {

    private final Context context;

    public GameBonusResourceMapper(final Context context) {
        this.context = context;
    }

    /**
     * The result is a drawable resource id, not a Drawable; any size outside the three constants
     * falls through the default label to the small coin image.
     */
    public final int getCoinBonusDrawable(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        switch (gameBonusSize) {
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return R.drawable.game_bonus_coins_large;
            case GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS:
                return R.drawable.game_bonus_coins_medium;
            default:
            case GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS:
                return R.drawable.game_bonus_coins_small;
        }
    }

    /**
     * All three float resources are read on every call before selectBySize picks one, so each call
     * does three resource lookups.
     */
    public final float getCoinBonusImageWidthPercent(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        return selectBySize(gameBonusSize,
                getFloatResource(R.dimen.coin_bonus_small_image_width_percent),
                getFloatResource(R.dimen.coin_bonus_medium_image_width_percent),
                getFloatResource(R.dimen.coin_bonus_large_image_width_percent));
    }

    /**
     * Only small and large gem images are mapped here; MEDIUM_GAME_BONUS, like any unknown value,
     * hits the default and gets the small gem image.
     */
    public final int getGemBonusDrawable(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        switch (gameBonusSize) {
            default:
            case GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS:
                return R.drawable.game_bonus_gems_small;
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return R.drawable.game_bonus_gems_large;
        }
    }

    public final float getGemBonusImageWidthPercent(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        return selectBySize(gameBonusSize,
                getFloatResource(R.dimen.gem_bonus_small_image_width_percent),
                getFloatResource(R.dimen.gem_bonus_medium_image_width_percent),
                getFloatResource(R.dimen.gem_bonus_large_image_width_percent));
    }

    /**
     * The same resource is passed three times, so the lives width does not depend on size.
     */
    public final float getLiveBonusImageWidthPercent(@GameBonusViewModel.GameBonusSize int gameBonusSize) {
        return selectBySize(gameBonusSize,
                getFloatResource(R.dimen.live_bonus_image_width_percent),
                getFloatResource(R.dimen.live_bonus_image_width_percent),
                getFloatResource(R.dimen.live_bonus_image_width_percent));
    }

    /**
     * Size 1 gives medium, 2 gives large, and 0 or any other int gives small; for example
     * selectBySize(7, a, b, c) returns a.
     */
    public final float selectBySize(@GameBonusViewModel.GameBonusSize int gameBonusSize,
                               float small,
                               float medium,
                               float large) {
        switch (gameBonusSize) {
            default:
            case GameBonusViewModel.GameBonusSize.SMALL_GAME_BONUS:
                return small;
            case GameBonusViewModel.GameBonusSize.MEDIUM_GAME_BONUS:
                return medium;
            case GameBonusViewModel.GameBonusSize.LARGE_GAME_BONUS:
                return large;
        }
    }

    /**
     * Passing true resolves resource references to the final value, and getFloat reads the raw
     * data as a float, so the dimension must be declared as a plain float, not a dp or px size.
     */
    public final float getFloatResource(int id) {
        TypedValue tValue = new TypedValue();
        context.getResources().getValue(id, tValue, true);
        return tValue.getFloat();
    }

    /**
     * A switch on a String calls hashCode, so a null type throws NullPointerException; any other
     * unknown type is treated like "EMPTY".
     */
    public float getGameBonusImageWidthPercent(String gameBonusType, @GameBonusViewModel.GameBonusSize int gameBonusSize) {
        switch (gameBonusType) {
            case "COINS":
                return getCoinBonusImageWidthPercent(gameBonusSize);
            case "LIVES":
                return getLiveBonusImageWidthPercent(gameBonusSize);
            case "GEMS":
                return getGemBonusImageWidthPercent(gameBonusSize);
            case "EMPTY":
            default:
                return getFloatResource(R.dimen.empty_bonus_image_width_percent);
        }
    }

    public int getGameBonusRouletteResource(String gameBonusType, @GameBonusViewModel.GameBonusSize int gameBonusSize) {
        switch (gameBonusType) {
            case "COINS":
                return getCoinBonusDrawable(gameBonusSize);
            case "LIVES":
                // Lives ignore the size and use the small lives image.
                return R.drawable.game_bonus_lives_small;
            case "GEMS":
                return getGemBonusDrawable(gameBonusSize);
            case "EMPTY":
            default:
                return R.drawable.game_bonus_no_prize;
        }
    }

    /**
     * The result is a color resource id that the caller must still resolve; sections 1 to 7 have
     * their own colors, and every other number, including 0, gets black.
     */
    public int getTextColorForSection(int sectionNumber) {
        switch (sectionNumber) {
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
