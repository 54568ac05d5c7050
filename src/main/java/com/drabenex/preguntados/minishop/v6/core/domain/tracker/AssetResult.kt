/*
 * Records how an asset load ended; the private constructor means only the factories below create
 * instances.
 */
package com.drabenex.preguntados.minishop.v6.core.domain.tracker

data class AssetResult private constructor(val result: String, val downloadTime: Long) {

    companion object {
        fun cache() = AssetResult("CACHE", 0)
        /**
         * A null time is stored as 0.
         */
        fun fail(time: Long? = 0L) = AssetResult("FAIL", time ?: 0L)
        fun timeout(time: Long?) = AssetResult("TIMEOUT", time ?: 0L)
        fun success(time: Long = 0L) = AssetResult("SUCCESS", time)
    }
}
