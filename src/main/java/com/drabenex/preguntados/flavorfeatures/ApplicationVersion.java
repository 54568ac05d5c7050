package com.drabenex.preguntados.flavorfeatures;

/**
 * Tells whether the running app is the paid (pro) version; FlavorFeature holds the current one.
 */
public interface ApplicationVersion {
    boolean isProVersion();
}
