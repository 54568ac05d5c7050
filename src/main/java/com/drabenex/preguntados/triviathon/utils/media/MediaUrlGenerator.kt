/*
 * Builds the URL of a question's media file at a resolution suited to the screen. The display
 * width is read once, at construction. Each call keeps only the known resolutions the media
 * offers, in ascending width order, and returns the first one wider than the display. If none is
 * wider, it falls back to the widest one available.
 */
package com.drabenex.preguntados.triviathon.utils.media

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation.QuestionMediaRepresentation

class MediaUrlGenerator(context: Context) {

    private val displayWidth: Int = getDisplayWidth(context)
    /**
     * This list is ordered by ascending width, and both filtering and selection rely on that
     * order.
     */
    private var mediaResolutions: List<MediaResolution> = createMediaResolutions()

    private fun getDisplayWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    private fun createMediaResolutions() = listOf(
        MediaResolution("md", 854, 480),
        MediaResolution("hd", 1280, 720),
        MediaResolution("fhd", 1920, 1080),
        MediaResolution("uhd", 3840, 2160),
        MediaResolution("uhdv", 7680, 4320)
    )

    /**
     * For example, baseUrl "a/b", resolution hd and format "jpg" give "a/b_hd.jpg".
     */
    private fun buildUrl(representation: QuestionMediaRepresentation, resolution: MediaResolution) =
            "${representation.baseUrl}_${resolution.name}.${representation.format}"

    /**
     * Names match case-insensitively, and unknown names are dropped. The output follows this
     * class's width order, not the input order, and a name repeated in the input is added twice.
     */
    private fun filterResolutions(resolutions: List<String>): MutableList<MediaResolution> {
        val mediaResolutionsFiltered: MutableList<MediaResolution> = mutableListOf()

        for (resolution in mediaResolutions) {
            for (questionResolution in resolutions) {
                if (resolution.name.equals(questionResolution, true)) {
                    mediaResolutionsFiltered.add(resolution)
                }
            }
        }
        return mediaResolutionsFiltered
    }

    // Picks the first available resolution wider than the display, otherwise the last one.
    fun generateUrlFromQuestionMedia(questionMedia: QuestionMediaRepresentation): String {

        val mediaResolutionsFiltered = filterResolutions(questionMedia.resolutions)

        for (resolution in mediaResolutionsFiltered) {
            // On a display 1080 pixels wide, md (854) is skipped and hd (1280) is returned if the
            // media offers it.
            if (resolution.width > displayWidth) {
                return buildUrl(questionMedia, resolution)
            }
        }

        // At least one recognized resolution is required here; with none, the index is -1 and the
        // access throws.
        val resolution = mediaResolutionsFiltered[mediaResolutionsFiltered.size - 1]

        return buildUrl(questionMedia, resolution)
    }
}
