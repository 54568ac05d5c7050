package com.drabenex.preguntados.products

import com.drabenex.preguntados.BuildConfig

/**
 * The store this build is published on: the marketPlace flavour ("googlePlay"). The application's
 * getAppStoreName, the shop's product ids and the Braze attributes read it.
 */
val marketPlaceName: String
    get() = BuildConfig.FLAVOR_marketPlace
