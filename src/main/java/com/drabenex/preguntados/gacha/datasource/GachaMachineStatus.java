package com.drabenex.preguntados.gacha.datasource;

/**
 * State of a gacha machine, as the server names it.
 */
public enum GachaMachineStatus {
    ACTIVE, BLOCKED, LOCKED_TIME_OUT, SOLD_OUT;

    /**
     * The constant with exactly this name, or null for an unknown or null name.
     */
    public static GachaMachineStatus getByString(String name) {
        for (GachaMachineStatus value : values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return null;
    }
}
