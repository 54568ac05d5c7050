/*
 * Load states a waterfall node moves through for its adapter.
 */
package com.drabenex.ads.core.infrastructure;

enum AdAdapterState
{
    INITIAL, 
    AD_LOADING, 
    AD_LOADED, 
    AD_LOAD_FAILED;
}
