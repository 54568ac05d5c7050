package com.drabenex.preguntados.gacha.datasource;

/**
 * Kind of a gacha card, as the server names it.
 */
public enum GachaCardType {
    NORMAL, SUPER;

    /**
     * The constant with exactly this name, or null for an unknown or null name.
     */
    public static GachaCardType getByString(String name) {
        for (GachaCardType value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
