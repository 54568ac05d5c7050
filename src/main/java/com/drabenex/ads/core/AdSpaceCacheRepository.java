package com.drabenex.ads.core;

import com.drabenex.ads.core.domain.AdSpaces;

/**
 * Manage the serialization and saving of the server ads space configuration to the client device.
 */
public interface AdSpaceCacheRepository {

    /**
     * Get the saved server ads space configuration
     *
     * @return the ads space configuration
     */
    AdSpaces get();

    /**
     * Save the server ads space configuration in the client device
     *
     * @param adSpaces server ads space configuration
     */
    void save(AdSpaces adSpaces);
}
