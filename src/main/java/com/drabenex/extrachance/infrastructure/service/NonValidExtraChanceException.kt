package com.drabenex.extrachance.infrastructure.service

/**
 * A server answer that does not describe a valid extra chance.
 */
class NonValidExtraChanceException : Throwable()
