package com.drabenex.preguntados.datasource.dto.enums;

/**
 * What a reward (for example a gacha boost) gives.
 */
public enum RewardType {
    COINS,
    EXTRA_SHOTS;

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
