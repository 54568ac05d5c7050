/*
 * Builds the dynamic link objects by hand from static factory functions. The in-memory repository
 * is one lazy instance shared by the custom deep link service and the clear action. The OneLink
 * repository is built on first use and then cached, so the AppsFlyer service and the clear action
 * work on the same store. Every other call returns new objects, including a new resolver client
 * and a new tracker each time. The custom domain is read from a string resource.
 */
package com.drabenex.preguntados.dynamiclinks

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.dynamiclinks.domain.action.ClearDynamicLinkAction
import com.drabenex.preguntados.dynamiclinks.domain.action.FindDynamicLinkAction
import com.drabenex.preguntados.dynamiclinks.domain.action.RegisterShortLink
import com.drabenex.preguntados.dynamiclinks.domain.repository.DynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.domain.service.DynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.InMemoryDynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.SharedPreferencesDynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.infrastructure.repository.ToggledDynamicLinksRepository
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.AnalyticsDynamicLinkTracker
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.CustomDeepLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.DynamicLinkResolverClient
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.DynamicLinksLifecycleObserver
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.HttpDynamicLinkResolver
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsFlyerOneLinkService
import com.drabenex.preguntados.dynamiclinks.infrastructure.service.appsflyer.AppsflyerFallbackDeepLinkService
import com.drabenex.preguntados.rest.retrofit.PreguntadosRetrofitFactory
import com.drabenex.preguntados.toggles.TogglesModule

class DynamicLinksModule {

    companion object {
        /**
         * Set only by getOneLinkRepository, and null until a OneLink service or a clear action is
         * first requested.
         */
        private var oneLinkRepository: DynamicLinksRepository? = null
        /**
         * Created on first access, then handed to both the custom deep link service and the clear
         * action.
         */
        private val repository by lazy { InMemoryDynamicLinksRepository() }

        /**
         * Each call builds a new Retrofit client through the app factory, using its default
         * exception mapper.
         */
        fun createResolverClient(context: Context): DynamicLinkResolverClient =
            PreguntadosRetrofitFactory.withDefaultExceptionMapper()
                .createClient(context, DynamicLinkResolverClient::class.java)

        fun getInMemoryRepository(): InMemoryDynamicLinksRepository = repository

        fun createFallbackDeepLinkService(): AppsflyerFallbackDeepLinkService =
            AppsflyerFallbackDeepLinkService(provideDynamicLinkTracker())

        fun createCustomDeepLinkService(context: Context, userIdProvider: () -> String): CustomDeepLinkService =
            CustomDeepLinkService(
                getCustomDomain(context),
                createHttpDynamicLinkResolver(context, userIdProvider),
                provideInMemoryRepository(),
                provideDynamicLinkTracker()
            )

        /**
         * The resolver gets the same custom domain as the custom deep link service. userIdProvider
         * is passed on as a function, so the user id is read only when the resolver calls it.
         */
        fun createHttpDynamicLinkResolver(context: Context, userIdProvider: () -> String): HttpDynamicLinkResolver =
            HttpDynamicLinkResolver(
                getCustomDomain(context),
                createResolverClient(context),
                userIdProvider
            )

        fun provideInMemoryRepository(): InMemoryDynamicLinksRepository = getInMemoryRepository()

        private fun getOneLinkRepository(context: Context): DynamicLinksRepository {
            // Built once: the first caller's application context backs the shared-preferences
            // store named onelink, and the contexts of later callers are ignored.
            if (oneLinkRepository != null) return oneLinkRepository!!

            val togglesService = TogglesModule.getTogglesService()
            val memoryRepository = InMemoryDynamicLinksRepository()
            val sharedPrefRepository =
                SharedPreferencesDynamicLinksRepository(context.applicationContext, "onelink")
            // The cached field holds this wrapper over both stores and the toggles service, not
            // either store on its own.
            oneLinkRepository = ToggledDynamicLinksRepository(togglesService, memoryRepository, sharedPrefRepository)
            return oneLinkRepository!!
        }

        private fun getCustomDomain(context: Context): String {
            return context.getString(R.string.custom_dynamic_link_domain)
        }

        /**
         * JvmStatic lets Java callers use these as static methods of DynamicLinksModule.
         */
        @JvmStatic
        fun provideAppsFlyerLinksService(context: Context): AppsFlyerOneLinkService =
            AppsFlyerOneLinkService(
                getOneLinkRepository(context),
                AppsFlyerLib.getInstance(),
                provideDynamicLinkTracker()
            )

        @JvmStatic
        fun provideClearDynamicLinkAction(context: Context): ClearDynamicLinkAction =
            ClearDynamicLinkAction(provideInMemoryRepository(), getOneLinkRepository(context))

        @JvmStatic
        fun provideDynamicLinkLifecycleObserver(context: Context, userIdProvider: () -> String): DynamicLinksLifecycleObserver =
            DynamicLinksLifecycleObserver(userIdProvider, provideClearDynamicLinkAction(context))

        @JvmStatic
        fun provideDynamicLinkTracker(): DynamicLinkTracker = AnalyticsDynamicLinkTracker(
            AnalyticsFactory.createTrackEventAction(),
            AnalyticsFactory.createWhiteListEventAction()
        )

        @JvmStatic
        fun provideFindDynamicLinkAction(context: Context, userIdProvider: () -> String): FindDynamicLinkAction =
            FindDynamicLinkAction(
                provideAppsFlyerLinksService(context),
                createCustomDeepLinkService(context, userIdProvider),
                createFallbackDeepLinkService(),
                provideDynamicLinkTracker()
            )

        @JvmStatic
        fun provideRegisterShortLinkAction(context: Context, userIdProvider: () -> String): RegisterShortLink =
            RegisterShortLink(createHttpDynamicLinkResolver(context, userIdProvider))
    }
}
