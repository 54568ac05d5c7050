/*
 * Keeps the context and app type given by init and builds the billing, product and tracking
 * services from them. init returns a Completable that stores nothing until it is subscribed.
 * provideProductService reads both values, so that subscription has to run first. The product
 * client is created once, lazily, on the first product service.
 */
package com.drabenex.shop.core

import android.content.Context
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.user.UserModule
import com.drabenex.shop.buildVersion
import com.drabenex.shop.core.service.BillingService
import com.drabenex.shop.core.service.ProductService
import com.drabenex.shop.core.tracker.Tracker
import com.drabenex.shop.infrastructure.BillingBridgeService
import com.drabenex.shop.infrastructure.client.ProductClient
import com.drabenex.shop.infrastructure.service.ApiProductService
import com.drabenex.shop.infrastructure.tracker.ShopTracker
import io.reactivex.rxjava3.core.Completable

object ServiceFactory {


    /**
     * Created from the context available at first use. A later init with another context does not
     * replace it.
     */
    private val client by lazy { createProductClient(contextProvider()) }


    /**
     * A lateinit property, so reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appType: String
    private lateinit var contextProvider: () -> Context

    private fun createProductClient(context: Context): ProductClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper()
        .createClient(
            context.applicationContext,
            ProductClient::class.java
        )

    fun provideBillingService(): BillingService = BillingBridgeService()

    fun provideProductService(): ProductService =
        ApiProductService(client, { getUserId() }, appType, provideBillingService(), { getAppVersion() })

    private fun getUserId() = UserModule.provideUser().id.toLong()

    private fun getAppVersion() = buildVersion

    val tracker: Tracker
        get() = ShopTracker(AnalyticsModule, AnalyticsFactory.createTrackEventAction())

    fun init(context: Context, appType: String): Completable = Completable.fromAction {
        // The lambda holds a reference to the given context. A later subscription overwrites both
        // values.
        contextProvider = { context }
        ServiceFactory.appType = appType
    }

}
