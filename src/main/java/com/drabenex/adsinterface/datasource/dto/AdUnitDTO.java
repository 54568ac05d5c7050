/*
 * Serializable holder pairing an ad unit's name and id with the mediator type assigned to it, read
 * through getters.
 */
package com.drabenex.adsinterface.datasource.dto;

import com.drabenex.adsinterface.mediation.MediationManager$AdMediatorType;

import java.io.Serializable;

public class AdUnitDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    protected String name;
    protected MediationManager$AdMediatorType mediator;
    protected String id;

    /**
     * Leaves every field null; the getters then return null unless a subclass sets the protected
     * fields.
     */
    public AdUnitDTO() {

    }

    public AdUnitDTO(String name, MediationManager$AdMediatorType mediator, String id) {
        super();
        this.name = name;
        this.mediator = mediator;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public MediationManager$AdMediatorType getMediator() {
        return mediator;
    }

    public String getId() {
        return id;
    }
}
