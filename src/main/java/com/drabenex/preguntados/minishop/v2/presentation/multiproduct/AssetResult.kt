/*
 * Records how fetching an asset ended, as a status string plus a download time; because the
 * constructor is private, instances come only from the companion factories.
 */
package com.drabenex.preguntados.minishop.v2.presentation.multiproduct

data class AssetResult private constructor(
    val result: String,
    val downloadTime: Long,
) {

    companion object {
        fun success(downloadTime: Long): AssetResult =
            AssetResult("SUCCESS", downloadTime)

        /**
         * A null time is stored as 0, so timeout(null) gives AssetResult("TIMEOUT", 0); fail does
         * the same, and cache() always reports 0.
         */
        fun timeout(downloadTime: Long?): AssetResult =
            AssetResult("TIMEOUT", downloadTime ?: 0)

        fun fail(downloadTime: Long?): AssetResult =
            AssetResult("FAIL", downloadTime ?: 0)

        fun cache(): AssetResult = AssetResult("CACHE", 0)
    }
}
