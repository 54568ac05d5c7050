package com.drabenex.preguntados.ui.dashboard.tabs

import io.flutter.embedding.android.FlutterFragment

/**
 * The dashboard's home screen: a Flutter fragment on a new engine that opens on the screen the app
 * was started from ("start_from"), or on the default route when none is given.
 */
class FlutterHomeFragment : FlutterFragment() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun withEngine(startFrom: String? = null): NewEngineFragmentBuilder {
            val builder = NewEngineFragmentBuilder(FlutterHomeFragment::class.java)
            startFrom?.let { builder.initialRoute(it) }
            return builder
        }
    }
}
