/*
 * Contract for running a social link as a Completable that either completes or fails.
 */
package com.drabenex.preguntados.facebooklink.v1.service

import io.reactivex.rxjava3.core.Completable

interface LinkService {
    fun doSocialLink(): Completable
}
