/*
 * A failure with no message or cause; callers recognise it by its type alone.
 */
package com.drabenex.extrachance.core.domain.exception

class NoExtraChancePriceException : Throwable()
