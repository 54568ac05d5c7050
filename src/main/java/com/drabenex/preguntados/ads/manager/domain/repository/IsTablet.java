package com.drabenex.preguntados.ads.manager.domain.repository;

/**
 * Tells whether the app runs on a tablet, which picks the tablet ad spaces.
 */
public interface IsTablet {

    boolean isTablet();
}
