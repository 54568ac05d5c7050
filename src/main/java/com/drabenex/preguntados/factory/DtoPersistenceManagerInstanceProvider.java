/*
 * Returns the DtoPersistanceManager from its getInstance accessor, keeping callers off the static
 * call.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;

public class DtoPersistenceManagerInstanceProvider {

    public static DtoPersistanceManager provide() {
        return DtoPersistanceManager.getInstance();
    }
}
