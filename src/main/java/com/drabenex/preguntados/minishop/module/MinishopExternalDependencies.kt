/*
 * Holds the host app's providers for the mini shop module. They are set through init and reached
 * through the lazy externalDependencies, which always yields this same object.
 */
package com.drabenex.preguntados.minishop.module

import android.content.Context
import com.drabenex.preguntados.factory.CredentialManagerFactory
import com.drabenex.preguntados.minishop.module.core.service.AssetService
import com.drabenex.preguntados.minishop.module.core.service.ShopService

internal object MinishopExternalDependencies {

    /**
     * The lateinit fields throw UninitializedPropertyAccessException if read before init.
     * contextProvider and service keep the lambdas themselves, so a reader gets a value at the
     * time it invokes them, while isProVersion keeps only the single value its lambda returned
     * during init.
     */
    lateinit var contextProvider: () -> Context
    lateinit var service: () -> ShopService
    lateinit var assets: AssetService
    var isProVersion: Boolean = false
    // The signed-in user's id, read on each call (the v7/v8 repositories send it).
    var userIdProvider: () -> Long = { CredentialManagerFactory.provideUserId() }

    fun init(
        contextProvider: () -> Context,
        shopService: () -> ShopService,
        assetService: AssetService,
        isProVersion: () -> Boolean,
    ) {
        this.contextProvider = contextProvider
        this.service = shopService
        this.assets = assetService
        this.isProVersion = isProVersion()
    }
}

private fun provideExternalDependencies(): MinishopExternalDependencies =
    MinishopExternalDependencies

internal val externalDependencies by lazy { provideExternalDependencies() }
