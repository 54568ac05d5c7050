/*
 * Finds ad network providers through ServiceLoader, builds one AdNetwork per provider, and passes
 * the user's consent choice to the networks that implement ConsentAware. Each list is a lazy
 * property built from the one before it. Providers are therefore loaded and networks created once,
 * on the first read of adNetworkNames or the first consent forwarding.
 */
package com.drabenex.ads.core.consent.networks

import android.app.Application
import android.util.Log
import com.drabenex.ads.core.consent.ConsentStatus
import com.drabenex.ads.core.consent.networks.entities.AdNetwork
import com.drabenex.ads.core.consent.networks.entities.AdNetworkProvider
import com.drabenex.ads.core.consent.networks.entities.ConsentAware
import java.util.ServiceLoader

class AdNetworksManager(
    private val application: Application
) {

    private val adNetworkProviders by lazy { loadAdNetworkProviders() }
    private val adNetworks by lazy { createAdNetworks() }
    private val consentAwareAdNetworks by lazy { buildConsentAwareNetworks() }
    val adNetworkNames: List<String> by lazy { collectAdNetworkNames() }

    private fun loadAdNetworkProviders(): List<AdNetworkProvider> {
        return ServiceLoader.load(AdNetworkProvider::class.java).toList()
    }

    private fun collectAdNetworkNames(): List<String> {
        return adNetworks.map { it.name }
    }

    private fun buildConsentAwareNetworks(): List<ConsentAware> {
        val consentAdNetworks = mutableListOf<ConsentAware>()
        for (adNetwork in adNetworks) {
            if (adNetwork is ConsentAware) {
                consentAdNetworks.add(adNetwork)
            }
        }
        return consentAdNetworks
    }

    private fun createAdNetworks(): List<AdNetwork> {
        return adNetworkProviders.map { it.getNetwork(application) }
    }

    fun forwardConsentToNetworks(consentStatus: ConsentStatus) {
        // NotRequired makes no call on any network and writes no log.
        if (consentStatus == ConsentStatus.NotRequired) {
            return
        }
        // Every status other than NotRequired and PersonalizedAds maps to false.
        val personalizedAdsAllowed = consentStatus == ConsentStatus.PersonalizedAds
        consentAwareAdNetworks.forEach { adNetwork ->
            adNetwork.setPersonalizedAdsAllowed(personalizedAdsAllowed)
        }
        Log.d(
            "AdNetworksManager",
            "Consent Forwarded to: ${consentAwareAdNetworks.map { it as AdNetwork }.map { it.name }.joinToString(",")}"
        )
    }
}
