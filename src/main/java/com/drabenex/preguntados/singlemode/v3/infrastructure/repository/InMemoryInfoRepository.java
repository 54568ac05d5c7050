/*
 * Holds the latest Info in memory. find returns null until put is first called, and each put
 * replaces the previous value.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;

public final class InMemoryInfoRepository {
    private Info info;

    public final Info find() {
        return this.info;
    }

    public final void put(Info info) {
        this.info = info;
    }

}
