/*
 * Flutter host activity that installs all native channels once its engine is configured, and
 * enables purchases on every start.
 */
package com.drabenex.preguntados.flutter

import com.drabenex.preguntados.flutter.channel.installChannels
import com.drabenex.shop.enablePurchase

import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngine

class FlutterIntegrationActivity : FlutterFragmentActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        // super runs first, so the base activity's default engine setup happens before the
        // channels are installed.
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.installChannels(this)
    }

    override fun onStart() {
        super.onStart()
        enablePurchase()
    }
}
