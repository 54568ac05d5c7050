/*
 * A failure with neither message nor cause; callers tell it apart by type.
 */
package com.drabenex.extrachance.core.domain.exception

class NotEnoughCreditsException : Throwable()
