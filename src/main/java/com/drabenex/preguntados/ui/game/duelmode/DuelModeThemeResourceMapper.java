package com.drabenex.preguntados.ui.game.duelmode;

import android.content.Context;

import com.drabenex.preguntados.R;

/**
 * The resources of a duel's theme as the duel screens show them: the new duel's header title, the hint of its name
 * (with the player's name) and its picture, one of the theme's avatars picked by a seed.
 */
public enum DuelModeThemeResourceMapper {
    NORMAL(R.string.new_duel_mode_title, R.string.new_duel_mode_name_hint,
            new int[]{R.drawable.avatar_profile_01, R.drawable.avatar_profile_02, R.drawable.avatar_profile_03});

    private final int headerTitleResource;
    private final int nameHintResource;
    private final int[] avatarResources;

    DuelModeThemeResourceMapper(int headerTitleResource, int nameHintResource, int[] avatarResources) {
        this.headerTitleResource = headerTitleResource;
        this.nameHintResource = nameHintResource;
        this.avatarResources = avatarResources;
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
}
