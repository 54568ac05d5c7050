package com.drabenex.amazon_ivs.error

/**
 * Some error codes should be ignored.
 */
object IgnorableErrorCodes {

    private val stageDeletedCodes = setOf(
        1027,
        1206,
        1209
    )

    /**
     * Only codes in the set are ignorable; any other code is reported.
     */
    fun isIgnorable(code: Int) = stageDeletedCodes.contains(code)
}
