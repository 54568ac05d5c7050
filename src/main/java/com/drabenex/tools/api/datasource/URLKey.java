package com.drabenex.tools.api.datasource;

/**
 * The environments whose API base URL IApplicationURLManager gives.
 */
public enum URLKey {
    PROD,
    TEST,
    DEV
}
