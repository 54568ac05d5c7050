/*
 * Builds the LoadingViewModel used by LoadingActivity from static factories: toggles, loaders,
 * tracking, backup restoration, consent, age resolution and ads. The activity goes to the ads
 * service and the consent prompt, while most other collaborators get the application context. Each
 * call to create builds a fresh set of collaborators and returns a LoadingViewModel cast to T.
 */
package com.drabenex.preguntados.loading.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.gamescommon.login.firstlogin.FirstLoginFactory
import com.drabenex.preguntados.ads.P2UserDetails
import com.drabenex.preguntados.ads.domain.action.InitializeAds
import com.drabenex.preguntados.ads.infrastructure.P2AdsService
import com.drabenex.preguntados.age.restriction.domain.AgeRestrictionFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.backup.infrastucture.AndroidBackupFactory
import com.drabenex.preguntados.cmp.CMPModule
import com.drabenex.preguntados.cmp.domain.CMPFactory
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.loading.infrastructure.Factory
import com.drabenex.preguntados.toggles.TogglesModule

class LoadingViewModelFactory(
    private val context: Context,
    private val activity: Activity
) : ViewModelProvider.NewInstanceFactory() {

    private fun provideDataSource(): PreguntadosDataSource =
        PreguntadosDataSourceFactory.provideDataSource()

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val togglesService = Factory.provideTogglesService()
        // The data source is passed as a lambda, so it is fetched only when the user details
        // invoke it, not here.
        val userDetails = P2UserDetails { provideDataSource() }
        // This single userDetails instance feeds both the ads service and the consent lambda
        // below, so both read the same user state.
        val adsService = P2AdsService(
            activity,
            userDetails,
            TogglesAdsAdapter(TogglesModule)
        )

        return LoadingViewModel(
            Factory.provideLoadingTracker(context),
            togglesService,
            FirstLoginFactory.createSetFirstLoginCompletedAction(context.applicationContext),
            AnalyticsFactory.createWhiteListAllEventsAction(),
            AndroidBackupFactory.createCheckAndroidBackupRestoration(
                context.applicationContext,
                CredentialsManager.getInstance()
            ),
            Factory.createNonBlockingLoaders(context.applicationContext),
            Factory.createReducedNonBlockingLoaders(context.applicationContext),
            Factory.createBlockingLoaders(context.applicationContext),
            Factory.createTrackWebViewVersion(context),
            CMPFactory.createCMPService(),
            CMPModule.createAskUserConsent(activity) {
                // Gives the consent step the user's restricted status from the shared user
                // details.
                userDetails.getIsRestricted()
            },
            InitializeAds(adsService),
            AgeRestrictionFactory.createResolveAgeFromSignals(context.applicationContext)
        ) as T
    }
}
