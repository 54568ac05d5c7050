package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.config.CommonAppData;

public class CommonAppDataFactory {

    /**
     * Returns the shared instance from getInstance(), as DtoPersistenceManagerInstanceProvider does.
     */
    public static CommonAppData provide() {
        return CommonAppData.getInstance();
    }
}
