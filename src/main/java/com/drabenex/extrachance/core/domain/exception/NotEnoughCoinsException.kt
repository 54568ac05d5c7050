/*
 * A Throwable carrying no message or cause; only its type tells callers anything.
 */
package com.drabenex.extrachance.core.domain.exception

class NotEnoughCoinsException : Throwable()
