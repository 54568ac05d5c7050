package com.drabenex.extrachance.infrastructure.service

/**
 * The extra chance request failed.
 */
class ExtraChanceServiceException : Throwable()
