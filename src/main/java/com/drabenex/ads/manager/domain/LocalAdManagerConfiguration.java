/*
 * Synchronous read and write access to one stored AdManagerConfiguration.
 */
package com.drabenex.ads.manager.domain;

public interface LocalAdManagerConfiguration {

    AdManagerConfiguration get();

    void put(AdManagerConfiguration adManagerConfiguration);
}
