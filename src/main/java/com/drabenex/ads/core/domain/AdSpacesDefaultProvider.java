package com.drabenex.ads.core.domain;

/**
 * Built-in configuration of the list of offline available AdSpace
 */
public interface AdSpacesDefaultProvider {
    /**
     * @return an {@link AdSpaces} with a list of {@link AdSpace} built-in
     */
    AdSpaces getDefault();
}
