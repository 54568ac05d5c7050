/*
 * Contract for supplying the default array of mediation ad units.
 */
package com.drabenex.adsinterface.mediation;

import com.drabenex.adsinterface.datasource.dto.AdUnitDTO;

public interface MediationManager$IApplicationMediation {

    public abstract AdUnitDTO[] getDefaultMediation();
}
