/*
 * Writes a feature's asset paths and gradients to cacheDir/dynamicAssets/<feature>.json and
 * announces the file on the event bus. saveFile tracks the attempt, finds the file location,
 * records a start time, converts the data to JSON and writes it. Each step tracks its own error
 * code (7000 location, 7001 directory, 7002 JSON, 7003 write) and rethrows a specific exception.
 * saveFile catches all of these, so a failure reaches only the log and the tracker, never the
 * caller.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.repository

import android.content.Context
import android.util.Log
import com.drabenex.preguntados.dynamicassets.core.infrastructure.JsonAssetsTracker
import com.drabenex.preguntados.dynamicassets.infrastructure.client.AssetsPathsRepository
import com.drabenex.preguntados.dynamicassets.infrastructure.data.Gradient
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.exceptions.CouldNotCreateDirectoryFileLocationException
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.exceptions.CouldNotObtainPathFileLocationException
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.exceptions.CouldNotTransformDataToJson
import com.drabenex.preguntados.dynamicassets.infrastructure.repository.exceptions.CouldNotWriteDataToFile
import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.preguntados.time.Time
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

internal class JsonAssetsPathsRepository(
    private val context: Context,
    private val tracker: JsonAssetsTracker
) : AssetsPathsRepository {

    /**
     * Root of the written JSON: Gson writes it as an object with a paths map and a gradients map,
     * keyed the same way as the caller's maps.
     */
    data class AssetsPaths(
        val paths: Map<String, String>,
        val gradients: Map<String, JsonGradient>
    )

    /**
     * SerializedName gives the colors snake_case keys such as top_color in the file, whatever the
     * Kotlin property names are.
     */
    data class JsonGradient(
        @SerializedName("top_color") val topColor: String,
        @SerializedName("center_color") val centerColor: String,
        @SerializedName("bottom_color") val bottomColor: String
    ) {
        companion object {
            fun from(gradient: Gradient): JsonGradient {
                return JsonGradient(gradient.color_top, gradient.color_center, gradient.color_bottom)
            }
        }
    }

    override fun saveFile(featureName: String, paths: Map<String, String>, gradients: Map<String, Gradient>) {
        try {
            tracker.trackCreateFileIntent(featureName)
            val file: File = getPathsFileLocation(featureName)
            val now: Time = Time.now()
            // toJsonString runs as an argument, after the start time is recorded, so the tracked
            // duration covers both serialization and writing.
            writeJsonFile(featureName, toJsonString(featureName, paths, gradients), file, now)
        } catch (e: Exception) {
            Log.e("JsonAssetsPaths - saveFile - error", e.toString())
        }
    }

    private fun writeJsonFile(featureName: String, json: String, destFile: File, now: Time) {
        try {
            // FileWriter replaces any earlier file for the same feature, and use closes the writer
            // even if write throws.
            val writer = BufferedWriter(FileWriter(destFile))
            writer.use { it.write(json) }
            tracker.trackPathsFileSaved(featureName, elapsedMillis(now))
            notifyFileCreated(featureName)
            Log.d("JsonAssetsPaths - writeJsonFile $featureName.json - success in ",  "" + elapsedMillis(now))
        } catch (e: Exception) {
            Log.e("JsonAssetsPaths - saveJsonFile - error", e.toString())
            tracker.trackPathsFileSaveError(
                featureName,
                7003,
                e.message ?: "unknown"
            )
            throw CouldNotWriteDataToFile()
        }
    }

    private fun notifyFileCreated(featureName: String) = with(EventBusPayload()) {
        put("feature_name", featureName)
        EventBusModule.getEventBus()
            .notify(EventBusEvent("assets_paths_file_created_event", this))
    }

    private fun elapsedMillis(now: Time) : Long {
        // Subtracts the start time from a fresh Time.now(). It is evaluated separately for the
        // tracker and for the log, so the two values can differ slightly.
        return Time.now().minus(now).timeInMillis
    }

    private fun getPathsFileLocation(featureName: String): File {
        try {
            val directory = getDirectory(featureName)
            return File(directory, "$featureName.json")
        } catch (e: Exception) {
            // getDirectory tracks 7001 before it throws, and that exception is caught here as
            // well, so a directory failure reports both 7001 and 7000.
            tracker.trackPathsFileSaveError(
                featureName,
                7000,
                e.message ?: "unknown"
            )
            Log.e("JsonAssetsPaths - getPathsFileLocation - error", e.toString())
            throw CouldNotObtainPathFileLocationException()
        }
    }

    private fun getDirectory(featureName: String): File {
        try {
            val directory = File(context.cacheDir, dynamicAssetsDirectoryName)
            // mkdir creates only this last level under cacheDir and leaves an existing directory
            // as it is.
            directory.mkdir()

            return directory
        } catch (e: Exception) {
            Log.e("JsonAssetsPaths - getDirectory - error", e.toString())
            tracker.trackPathsFileSaveError(
                featureName,
                7001,
                e.message ?: "unknown"
            )
            throw CouldNotCreateDirectoryFileLocationException()
        }
    }

    private fun toJsonString(featureName: String, paths: Map<String, String>, gradients: Map<String, Gradient>): String {
        return try {
            // Gradients are converted to JsonGradient so that the file carries the snake_case
            // color keys.
            val jsonGradients = gradients.mapValues { (_, gradient) ->
                JsonGradient.from(gradient)
            }

            val assetsPaths = AssetsPaths(paths, jsonGradients)
            return Gson().toJson(assetsPaths)
        } catch (e: Exception) {
            Log.e("JsonAssetsPaths - createJsonToSave - error", e.toString())
            tracker.trackPathsFileSaveError(
                featureName,
                7002,
                e.message ?: "unknown"
            )
            throw CouldNotTransformDataToJson()
        }
    }

    companion object {

        /**
         * Subdirectory of the app cache directory that holds the JSON file of every feature.
         */
        const val dynamicAssetsDirectoryName: String = "dynamicAssets"
    }

}
