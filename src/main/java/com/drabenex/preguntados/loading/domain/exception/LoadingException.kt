/*
 * Pairs a failure with the loading source where it happened.
 */
package com.drabenex.preguntados.loading.domain.exception

import com.drabenex.preguntados.loading.infrastructure.tracker.LoadingTracker

class LoadingException(val source: LoadingTracker.LoadingSource, val throwable: Throwable) : Throwable()
