/*
 * The contract for one kind of economy resource: a check that matches its type and an increase
 * that carries a source.
 */
package com.drabenex.preguntados.economy.core.domain;

public interface EconomyResource {

    boolean isResourceType(EconomyService.Resource.Type resourceType);

    void increase(long quantity, String source);

}
