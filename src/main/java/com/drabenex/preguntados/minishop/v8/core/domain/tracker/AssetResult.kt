/*
 * Records how an asset load ended as a fixed result label and a download time. The private
 * constructor allows only the four factories, and these store a null time as 0.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.tracker

data class AssetResult private constructor(val result: String, val downloadTime: Long){
    companion object {
        fun success(downloadTime:Long = 0) = AssetResult("SUCCESS", downloadTime)

        fun cache() = AssetResult("CACHE", 0)

        fun timeout(downloadTime: Long?) = AssetResult("TIMEOUT", downloadTime ?: 0)

        fun fail(downloadTime: Long? = 0) = AssetResult("FAIL", downloadTime ?: 0)
    }
}
