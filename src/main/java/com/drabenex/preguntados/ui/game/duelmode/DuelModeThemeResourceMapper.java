package com.drabenex.preguntados.ui.game.duelmode;

import android.content.Context;

import com.drabenex.preguntados.R;

/**
 * The resources of a duel's theme as the duel screens show them: the new duel's header title, the hint of its name
 * (with the player's name) and its picture, one of the theme's avatars picked by a seed; the results' background,
 * their win, lose and end images and the win and lose sounds.
 */
public enum DuelModeThemeResourceMapper {
    NORMAL(R.string.new_duel_mode_title, R.string.new_duel_mode_name_hint,
            new int[]{R.drawable.avatar_profile_01, R.drawable.avatar_profile_02, R.drawable.avatar_profile_03},
            R.drawable.duel_results_background, R.drawable.duel_results_win, R.drawable.duel_results_lose,
            R.drawable.duel_results_end, R.raw.sfx_duelo_grupal_victoria, R.raw.sfx_duelo_grupal_derrota);

    private final int headerTitleResource;
    private final int nameHintResource;
    private final int[] avatarResources;
    private final int backgroundImageId;
    private final int resultsWinImageId;
    private final int resultsLoseImageId;
    private final int resultsEndImageId;
    private final int resultsWinSound;
    private final int resultsLoseSound;

    DuelModeThemeResourceMapper(int headerTitleResource, int nameHintResource, int[] avatarResources,
                                int backgroundImageId, int resultsWinImageId, int resultsLoseImageId,
                                int resultsEndImageId, int resultsWinSound, int resultsLoseSound) {
        this.headerTitleResource = headerTitleResource;
        this.nameHintResource = nameHintResource;
        this.avatarResources = avatarResources;
        this.backgroundImageId = backgroundImageId;
        this.resultsWinImageId = resultsWinImageId;
        this.resultsLoseImageId = resultsLoseImageId;
        this.resultsEndImageId = resultsEndImageId;
        this.resultsWinSound = resultsWinSound;
        this.resultsLoseSound = resultsLoseSound;
    }

    public int getHeaderTitleResource() {
        return headerTitleResource;
    }

    public int getNameHintResource() {
        return nameHintResource;
    }

    /** Any seed, negative ones included, picks one of the avatars. */
    public int getAvatarResource(Context context, int seed) {
        return avatarResources[Math.floorMod(seed, avatarResources.length)];
    }

    public int getBackgroundImageId() {
        return backgroundImageId;
    }

    public int getResultsWinImageId() {
        return resultsWinImageId;
    }

    public int getResultsLoseImageId() {
        return resultsLoseImageId;
    }

    public int getResultsEndImageId() {
        return resultsEndImageId;
    }

    public int getResultsWinSound() {
        return resultsWinSound;
    }

    public int getResultsLoseSound() {
        return resultsLoseSound;
    }
}
