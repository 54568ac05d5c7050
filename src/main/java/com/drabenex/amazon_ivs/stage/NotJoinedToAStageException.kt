/*
 * A type with no message or cause, recognised only by its class.
 */
package com.drabenex.amazon_ivs.stage

class NotJoinedToAStageException : Exception()
