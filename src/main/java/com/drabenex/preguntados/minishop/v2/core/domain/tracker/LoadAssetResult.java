/*
 * Holds four string constants: cache, success, fail and timeout. The single stateless INSTANCE is
 * created in the static initializer.
 */
package com.drabenex.preguntados.minishop.v2.core.domain.tracker;

public final class LoadAssetResult {
    public static final LoadAssetResult INSTANCE;
    public static final String Cache = "CACHE";
    public static final String Success = "SUCCESS";
    public static final String Fail = "FAIL";
    public static final String Timeout = "TIMEOUT";

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private LoadAssetResult() {
    }
    static {
        LoadAssetResult instance = new LoadAssetResult();
        INSTANCE = instance;
    }
}
