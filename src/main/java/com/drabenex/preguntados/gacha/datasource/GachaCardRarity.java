package com.drabenex.preguntados.gacha.datasource;

/**
 * Rarity of a gacha card, as the server names it.
 */
public enum GachaCardRarity {
    COMMON, BLACK, AQUA, GOLD;

    /**
     * The constant with exactly this name, or null for an unknown or null name.
     */
    public static GachaCardRarity get(String name) {
        for (GachaCardRarity value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
