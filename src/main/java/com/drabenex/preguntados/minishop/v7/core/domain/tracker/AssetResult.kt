/*
 * The outcome of an asset download and its time; the factories set the label, and timeout and fail
 * turn a null time into 0.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.tracker

data class AssetResult private constructor(val result: String, val downloadTime: Long) {

    companion object {
        fun success(time: Long = 0) = AssetResult("SUCCESS", time)
        fun cache() = AssetResult("CACHE", 0)
        fun timeout(time: Long?) = AssetResult("TIMEOUT", time ?: 0)
        fun fail(time: Long? = 0) = AssetResult("FAIL", time ?: 0)
    }
}
