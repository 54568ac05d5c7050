/*
 * Holds the process-wide billing wiring: configuration values plus lazily created singletons for
 * the activity register, the client and product repositories, and the connection and purchase
 * PublishSubjects. Provider methods build a new service object on every call but give each one
 * these shared singletons. As a result, all services use the same client, products and event
 * streams. configure, normally reached by subscribing to initialize, must run before any provider
 * that reads the context or user provider.
 */
package com.drabenex.billing.core.factory

import android.content.Context
import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.PurchaseEvent
import com.drabenex.billing.infrastructure.ActivityRegister
import com.drabenex.billing.infrastructure.repository.ClientRepository
import com.drabenex.billing.infrastructure.repository.InMemoryProductRepository
import com.drabenex.billing.infrastructure.service.APIBillingClient
import com.drabenex.billing.infrastructure.service.AmplitudeTracker
import com.drabenex.billing.infrastructure.service.ApiBillingService
import com.drabenex.billing.infrastructure.service.StoreBillingService
import com.drabenex.billing.infrastructure.service.StoreConnectionService
import com.drabenex.billing.infrastructure.service.StoreProductsService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject

internal object ServiceFactory {

    val activityRegister by lazy { createActivityRegister() }
    private val clientRepository by lazy { createClientRepository() }
    private val connectionPublisher by lazy { createConnectionPublisher() }
    private val productRepository by lazy { createProductRepository() }
    private val purchasePublisher by lazy { createPurchasePublisher() }

    /**
     * These are set only by configure. Reading them earlier, as provideApiBillingService,
     * provideConnectionService and provideProductsService do, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var userProvider: () -> String
    private var isProduction: Boolean = true

    private fun createActivityRegister(): ActivityRegister {
        return ActivityRegister()
    }

    private fun createClientRepository(): ClientRepository {
        return ClientRepository()
    }

    private fun createConnectionPublisher(): PublishSubject<ConnectionEvent> {
        return PublishSubject.create()
    }

    private fun createProductRepository(): InMemoryProductRepository {
        return InMemoryProductRepository()
    }

    private fun createPurchasePublisher(): PublishSubject<PurchaseEvent> {
        return PublishSubject.create()
    }

    fun configure(context: Context, userProvider: () -> String, isProduction: Boolean) {
        this.context = context
        this.userProvider = userProvider
        this.isProduction = isProduction
    }

    /**
     * Invokes the provider on every call, so the current user is used each time. A non-numeric id
     * makes toLong throw NumberFormatException.
     */
    private fun getUserId(): Long {
        return userProvider().toLong()
    }

    /**
     * Deferred: configure runs only when the returned Completable is subscribed. It runs again on
     * each subscription, overwriting earlier settings.
     */
    fun initialize(
        context: Context,
        userProvider: () -> String,
        isProduction: Boolean = true
    ): Completable {
        return Completable.fromAction { configure(context, userProvider, isProduction) }
    }

    /**
     * getUserId is passed as a function reference rather than a value, so the id is resolved when
     * the service calls it. A new Retrofit client is created on every call.
     */
    fun provideApiBillingService(): ApiBillingService {
        return ApiBillingService(::getUserId, createApiClient(context))
    }

    fun provideConnectionObservable(): PublishSubject<ConnectionEvent> {
        return connectionPublisher
    }

    fun provideConnectionService(): StoreConnectionService {
        return StoreConnectionService(
            context,
            clientRepository,
            connectionPublisher,
            purchasePublisher
        )
    }

    fun provideProductsService(): StoreProductsService {
        val userId = userProvider()
        // The user id is read once here and fixed for this service instance. Outside production it
        // is prefixed, so user "42" becomes "DEV_42".
        val productsUserId = if (isProduction) userId else "DEV_$userId"
        return StoreProductsService(
            clientRepository,
            productRepository,
            activityRegister,
            provideTracker(),
            productsUserId
        )
    }

    fun providePurchaseEventObservable(): PublishSubject<PurchaseEvent> {
        return purchasePublisher
    }

    fun provideStoreBillingService(): StoreBillingService {
        return StoreBillingService(clientRepository)
    }

    /**
     * A new tracker is created on every call, so this factory holds no tracker state.
     */
    fun provideTracker(): AmplitudeTracker {
        return AmplitudeTracker()
    }

    private fun createApiClient(context: Context): APIBillingClient {
        return PreguntadosRetrofitFactory
            .withDefaultExceptionMapper()
            .createClient(context, APIBillingClient::class.java)
    }

}
