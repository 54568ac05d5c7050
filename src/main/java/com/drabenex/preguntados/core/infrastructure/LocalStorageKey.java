/*
 * Builds a storage key from the app's package name, so "a.b" gives "a.b.DATASOURCE_VERSION_2".
 */
package com.drabenex.preguntados.core.infrastructure;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;

public class LocalStorageKey {

    public static String provide() {
        return AndroidComponentsFactory.provideContext().getPackageName() + ".DATASOURCE_VERSION_2";
    }
}
