/*
 * Serializable value holder for one ad unit: a name, the mediator type that serves it and an id
 * string, set through the three-argument constructor and read through getters.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.mediation.MediationManager.AdMediatorType;

import java.io.Serializable;

public class AdUnitDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String name;
    protected AdMediatorType mediator;
    protected String id;

    /**
     * Leaves all three fields null.
     */
    public AdUnitDTO() {
    }

    public AdUnitDTO(String name, AdMediatorType mediator, String id) {
        this.name = name;
        this.mediator = mediator;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public AdMediatorType getMediator() {
        return this.mediator;
    }

    public String getId() {
        return id;
    }
}
