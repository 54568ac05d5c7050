/*
 * Tags the user as invited, and asynchronously fetches the user's list of tag strings.
 */
package com.drabenex.dashboard.domain.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface UserPropertiesService {
    fun tagAsInvited(): Completable
    fun getUserTags(): Single<List<String>>
}
