/*
 * Starts ANR tracking when the app process creates this content provider, so the app needs no
 * startup call. onCreate reads an API key and an optional interval from the application's manifest
 * meta-data. It then builds a named Amplitude instance and registers a callback with AnrDetector
 * that tracks each parsed ANR as a "tec_anr" event. Every data operation of the provider is a
 * no-op.
 */
package com.drabenex.anrdetector.tracker.amplitude

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration
import com.amplitude.core.events.EventOptions
import com.drabenex.anrdetector.AnrDetector

/**
 * A [ContentProvider] that automatically initializes the anr tracker
 */
@Keep
class AmplitudeAnrTrackerProvider : ContentProvider() {

    /**
     * These options are passed with every ANR event, so each event is tracked with session id -1
     * instead of the instance's own session.
     */
    private val outOfSessionEventOptions = EventOptions().apply {
        sessionId = -1
    }

    protected fun readApiKey(metaData: Bundle): String? =
        metaData.getString("com.drabenex.anrdetector.tracker.amplitude_api_key")

    protected fun readIntervalMillis(metaData: Bundle, default: Int) =
        metaData.getInt("com.drabenex.anrdetector.interval_millis", default)

    @Throws(PackageManager.NameNotFoundException::class)
    protected fun getMetaData(): Bundle = context!!.let { context ->
        context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        ).metaData
    }

    override fun onCreate(): Boolean {
        // With no context nothing can be read, so creation is reported as failed.
        context ?: return false

        try {
            val metaData = getMetaData()
            val apiKey = readApiKey(metaData)
            // With no interval entry in the meta-data, the timeout is 15000 ms.
            val interval = readIntervalMillis(metaData, 15 * 1000)
            val configuration = Configuration(
                apiKey = apiKey!!,
                context = context!!,
                instanceName = "anr-detector",
                minIdLength = 1,
                useAppSetIdForDeviceId = true,
                autocapture = emptySet()
            )
            val amplitude = Amplitude(configuration)

            // The callback gets the parsed ANR properties as it and sends them as the event's
            // properties.
            AnrDetector.startDetectingAnrsParsed(context = context!!, timeoutInterval = interval) {
                amplitude.track(
                    eventType = "tec_anr",
                    eventProperties = it,
                    options = outOfSessionEventOptions
                )
            }
        } catch (t: Throwable) {
            // Any failure during setup, such as an unknown package or a missing key, is logged,
            // and the provider reports that it was not created.
            Log.e("AnrTracker", "Error initializing AmplitudeAnrTracker", t)
            return false
        }

        return true
    }

    /**
     * The provider exposes no data: query, getType and insert return null, and delete and update
     * report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
