/*
 * Supplies Flutter with a native view inflated from a layout that hosts a fragment container
 * inside the given activity. The view is created on the first getView call and reused until
 * dispose. Dispose removes whatever fragment occupies the container and drops the view, so a later
 * getView inflates a fresh one.
 */
package com.drabenex.preguntados.ui.dashboard.nativeview.pet

import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.drabenex.preguntados.R
import com.drabenex.utils.Logger

import io.flutter.plugin.platform.PlatformView

internal class PetNativeViewV2(private val hostActivity: FragmentActivity) : PlatformView {

    private var view: View? = null

    override fun getView(): View {
        Logger.d("PetNativeViewV2", "Requesting native view")

        // Inflated only once per lifetime, so repeated requests return the same instance.
        if (view == null) {
            Logger.d("PetNativeViewV2", "Creating native view")
            view = LayoutInflater.from(hostActivity)
                .inflate(R.layout.fragment_flutter_pet_container_v2, null)
        }

        return view!!
    }

    override fun dispose() {
        removeFragment()
        view = null
        Logger.d(TAG_NAME, "View has been disposed")
    }

    /**
     * Runs synchronously and allows state loss, so removal completes even after the activity has
     * saved its state; if the container is empty nothing happens.
     */
    fun removeFragment() {
        hostActivity.supportFragmentManager
            .findFragmentById(R.id.pet_container_view_v2)
            ?.let {
                Logger.d(TAG_NAME, "Removing Fragment")
                hostActivity.supportFragmentManager
                    .beginTransaction()
                    .remove(it)
                    .commitNowAllowingStateLoss()
            }
    }

    companion object {
        private const val TAG_NAME = "PetNativeView"
    }
}
