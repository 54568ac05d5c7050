/*
 * Pairs an asset load outcome label with its download time; the private constructor forces
 * creation through the companion factories.
 */
package com.drabenex.preguntados.minishop.presentation.multiproduct

data class AssetResult private constructor(val result: String, val downloadTime: Long) {
    companion object {
        fun cache(): AssetResult = AssetResult("CACHE", 0L)
        fun success(downloadTime: Long): AssetResult = AssetResult("SUCCESS", downloadTime)
        /**
         * A null time is stored as 0L, so fail(null) equals fail(0L).
         */
        fun fail(downloadTime: Long?): AssetResult = AssetResult("FAIL", downloadTime ?: 0L)
        fun timeout(downloadTime: Long?): AssetResult = AssetResult("TIMEOUT", downloadTime ?: 0L)
    }
}
