/*
 * Holds the current Flutter home fragment in a process-wide singleton and relays activity
 * callbacks to it. getEnabledHome or recreateEnabledHome must run first to set the fragment. Until
 * then, and after onDestroy clears it, every forwarding call does nothing.
 */
package com.drabenex.preguntados.ui.dashboard.tabs

import android.content.Intent

import androidx.fragment.app.Fragment

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode

object HomeSelector {

    private var flutterFragment: FlutterFragment? = null

    @JvmStatic
    fun getEnabledHome(engineId: String?): Fragment {
        // Builds a new fragment on the given engine, rendered to a surface, opaque, with the first
        // Android view draw delayed. It replaces any previously held fragment.
        flutterFragment =  FlutterHomeFragment
                .withEngine(engineId)
                .renderMode(RenderMode.surface)
                .transparencyMode(TransparencyMode.opaque)
                .shouldDelayFirstAndroidViewDraw(true)
                .build()
        return flutterFragment!!
    }

    @JvmStatic
    fun recreateEnabledHome(fragment: Fragment?) {
        // Reuses the given fragment if it is a FlutterFragment, for example one restored by the
        // fragment manager. Otherwise it builds one with the same settings via the no-argument
        // withEngine.
        val f = (fragment as? FlutterFragment) ?: FlutterHomeFragment
                .withEngine()
                .renderMode(RenderMode.surface)
                .transparencyMode(TransparencyMode.opaque)
                .shouldDelayFirstAndroidViewDraw(true)
                .build()
        flutterFragment = f
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    @JvmStatic
    fun onBackPressed() = flutterFragment?.let {
        it.onBackPressed()
        true
    } ?: false

    @JvmStatic
    fun onDestroy() {
        // Releases the reference so the singleton does not keep a destroyed activity's fragment
        // alive.
        flutterFragment = null
    }

    @JvmStatic
    fun onNewIntent(intent: Intent) {
        flutterFragment?.onNewIntent(intent)
    }

    @JvmStatic
    fun onPostResume() {
        flutterFragment?.onPostResume()
    }

    @JvmStatic
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @JvmStatic
    fun onUserLeaveHint() = flutterFragment?.let {
        it.onUserLeaveHint()
        true
    } ?: false

}
