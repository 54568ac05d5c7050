/*
 * String labels for the outcome of loading an asset: success, fail, cache or timeout. The private
 * constructor leaves INSTANCE as the only object.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.tracker;

public final class LoadAssetResult {

    private LoadAssetResult() {}

    public static final LoadAssetResult INSTANCE = new LoadAssetResult();

    public static final String Success = "SUCCESS";
    public static final String Fail = "FAIL";
    public static final String Cache = "CACHE";
    public static final String Timeout = "TIMEOUT";

}
