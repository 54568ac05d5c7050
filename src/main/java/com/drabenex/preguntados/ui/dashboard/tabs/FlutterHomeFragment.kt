package com.drabenex.preguntados.ui.dashboard.tabs

import com.drabenex.preguntados.flutter.channel.configureNativeViews
import com.drabenex.preguntados.flutter.channel.installChannels
import com.drabenex.shop.enablePurchase
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine

/**
 * The dashboard's home screen: a Flutter fragment on a new engine that opens on the screen the app
 * was started from ("start_from"), or on the default route when none is given. Its engine gets the
 * app's channels and the native views that the Dart dashboard asks for (the plug-ins are registered
 * when the engine is made); each start registers its activity with the shop, which launches the
 * store's purchases from it.
 */
class FlutterHomeFragment : FlutterFragment() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.installChannels(requireActivity())
        flutterEngine.configureNativeViews()
    }

    override fun onStart() {
        super.onStart()
        enablePurchase()
    }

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
