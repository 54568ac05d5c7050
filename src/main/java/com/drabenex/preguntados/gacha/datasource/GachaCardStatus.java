package com.drabenex.preguntados.gacha.datasource;

/**
 * Whether the user holds a gacha card.
 */
public enum GachaCardStatus {
    OBTAINED, NOT_OBTAINED;

    /**
     * The constant with exactly this name, or null for an unknown or null name.
     */
    public static GachaCardStatus getByString(String name) {
        for (GachaCardStatus value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
