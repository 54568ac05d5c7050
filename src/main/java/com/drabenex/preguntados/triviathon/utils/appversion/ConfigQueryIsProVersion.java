/*
 * Singleton IsProVersion whose check compares two identical literals ignoring case, so invoke
 * returns true on every call.
 */
package com.drabenex.preguntados.triviathon.utils.appversion;

import kotlin.text.StringsKt;

public final class ConfigQueryIsProVersion implements IsProVersion {

    public static final ConfigQueryIsProVersion INSTANCE = new ConfigQueryIsProVersion();

    private ConfigQueryIsProVersion() {
    }

    @Override
    public boolean invoke() {
        return StringsKt.equals("pro","pro",true);
    }
}
