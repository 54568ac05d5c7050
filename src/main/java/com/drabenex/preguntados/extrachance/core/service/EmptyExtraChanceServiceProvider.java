/*
 * Provider that hands out the no-op service; each provide call returns a new instance.
 */
package com.drabenex.preguntados.extrachance.core.service;

public final class EmptyExtraChanceServiceProvider implements ExtraChanceServiceProvider {

    @Override
    public ExtraChanceService provide() {
        return new EmptyExtraChanceService();
    }

}
