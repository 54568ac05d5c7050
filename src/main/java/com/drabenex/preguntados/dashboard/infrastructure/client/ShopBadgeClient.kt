/*
 * Retrofit interface that fetches the shop notification count for one user as an RxJava Single.
 * The user id fills the userId path segment.
 */
package com.drabenex.preguntados.dashboard.infrastructure.client

import com.drabenex.preguntados.dashboard.core.domain.ShopNotificationCountDTO
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopBadgeClient {

    @GET("users/{userId}/shop/notifications")
    fun getShopNotificationCount(@Path("userId") userId: Long): Single<ShopNotificationCountDTO>

}
