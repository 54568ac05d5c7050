package com.drabenex.preguntados.datasource.dto.enums;

import com.drabenex.preguntados.R;

/**
 * What a reward (for example a gacha boost) gives, with the icon and the singular and plural
 * names that the gacha views show for it.
 */
public enum RewardType {
    COINS(R.drawable.ic_coin, R.string.coin, R.string.coin_plural),
    EXTRA_SHOTS(R.drawable.gacha_reward_extra_shots, R.string.gacha_extra_shot, R.string.gacha_extra_shots),
    GEMS(R.drawable.ic_gem, R.string.gem, R.string.gem_plural),
    LIVES(R.drawable.ic_live, R.string.life, R.string.life_plural);

    private final int iconResId;
    private final int singularKey;
    private final int pluralKey;

    RewardType(int iconResId, int singularKey, int pluralKey) {
        this.iconResId = iconResId;
        this.singularKey = singularKey;
        this.pluralKey = pluralKey;
    }

    public int getResourceIdSmall() {
        return iconResId;
    }

    public int getResourceIdMedium() {
        return iconResId;
    }

    public int getResourceIdBig() {
        return iconResId;
    }

    public int getDashboardResourceId() {
        return iconResId;
    }

    /**
     * The name for this amount: singular for one, plural otherwise.
     */
    public int getQuantityRewardKey(int amount) {
        return amount == 1 ? singularKey : pluralKey;
    }

    public int getRewardPluralKey() {
        return pluralKey;
    }

    /**
     * The constant with this name, or null when there is none.
     */
    public static RewardType get(String name) {
        for (RewardType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
