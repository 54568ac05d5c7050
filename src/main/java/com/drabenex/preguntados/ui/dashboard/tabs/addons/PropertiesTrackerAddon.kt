/*
 * Sends device and user properties to analytics once, when the lifecycle is created. Three
 * completables run in sequence on the io scheduler: base user properties, then display size and
 * density, then font scale. Each one turns its own error into completion, so a failure in one step
 * does not skip the steps after it. Destroy disposes the chain if it is still running and
 * unregisters the observer.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.addons

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.drabenex.preguntados.analytics.device.infrastructure.factory.DevicePropertiesTrackerFactory
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.analytics.user.properties.UserPropertiesTrackerFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class PropertiesTrackerAddon(private val windowsManager: WindowManager, context: Context) : DefaultLifecycleObserver {

    private val subscriptions by lazy { createSubscriptions() }

    /**
     * Only the application context is kept, so background work does not hold on to the context
     * that was passed in.
     */
    private val applicationContext = context.applicationContext

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

            // The andThen order fixes the sequence of the steps, and because of onErrorComplete a
            // failed step still lets the next one run.
            createBasePropertiesCompletable()
                .andThen(createDisplayMetricsCompletable())
                .andThen(createTextSizeCompletable())
                .subscribeOn(Schedulers.io())
                .subscribe()
                .addTo(subscriptions)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        subscriptions.clear()
        owner.lifecycle.removeObserver(this)
    }

    private fun createSubscriptions(): CompositeDisposable {
        return CompositeDisposable()
    }

    /**
     * fromCallable defers the call until subscription, so it runs on the io thread rather than
     * when the method is called.
     */
    fun createBasePropertiesCompletable() =
        Completable.fromCallable { UserPropertiesTrackerFactory.create().trackBaseProperties() }
            .onErrorComplete()


    fun createDisplayMetricsCompletable() =
        Completable.fromCallable {
            AnalyticsFactory.createTrackAttributeAction(applicationContext).let { attribute ->
                val displayMetrics = DisplayMetrics()
                // getMetrics fills displayMetrics in place; the suppression is there because
                // defaultDisplay is deprecated.
                @Suppress("DEPRECATION") windowsManager.defaultDisplay.getMetrics(displayMetrics)
                // Pixel values are widened to Long for the attribute action, for example a width
                // of 1080 is sent as 1080L.
                attribute(DISPLAY_WIDTH_PIXELS, displayMetrics.widthPixels.toLong())
                attribute(DISPLAY_HEIGHT_PIXELS, displayMetrics.heightPixels.toLong())
                attribute(DISPLAY_DENSITY_DPI, displayMetrics.densityDpi.toLong())
            }
        }
            .onErrorComplete()

    fun createTextSizeCompletable() =
        Single.fromCallable { applicationContext.resources.configuration.fontScale }
            .flatMapCompletable { DevicePropertiesTrackerFactory.create(applicationContext).trackTextSizeScreenProperty(it) }
            .onErrorComplete()


    /**
     * Attribute keys used only by the display metrics step.
     */
    private companion object {

        @Deprecated("Will be removed in further releases")
        const val DISPLAY_WIDTH_PIXELS = "display_width_pixels"

        @Deprecated("Will be removed in further releases")
        const val DISPLAY_HEIGHT_PIXELS = "display_height_pixels"

        @Deprecated("Will be removed in further releases")
        const val DISPLAY_DENSITY_DPI = "display_density_dpi"
    }
}
