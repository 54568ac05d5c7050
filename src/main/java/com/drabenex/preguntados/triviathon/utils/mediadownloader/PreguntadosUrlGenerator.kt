/*
 * Picks which of a question's offered media resolutions to request, judged against the screen
 * width, and builds its URL. Offered names are matched to a fixed table ordered by width, and the
 * first entry wider than the screen wins.
 */
package com.drabenex.preguntados.triviathon.utils.mediadownloader

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.drabenex.preguntados.triviathon.utils.datasource.QuestionMediaDTO

class PreguntadosUrlGenerator(context: Context) {

    /**
     * Read once at construction, so a later rotation does not change the pick.
     */
    private val displayWidth: Int = getDisplayWidth(context)

    private var mediaResolutions: List<MediaResolution>

    init {
        mediaResolutions = createMediaResolutions()
    }

    private fun getDisplayWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size.x
    }

    private fun createMediaResolutions(): List<MediaResolution> {
        // Kept in ascending width, which the first-match search relies on.
        return listOf(
            MediaResolution("md", 854, 480),
            MediaResolution("hd", 1280, 720),
            MediaResolution("fhd", 1920, 1080),
            MediaResolution("uhd", 3840, 2160),
            MediaResolution("uhdv", 7680, 4320)
        )
    }

    private fun buildUrl(dto: QuestionMediaDTO, resolution: MediaResolution): String {
        // For baseUrl "q1", name "hd" and format "mp4" this gives "q1_hd.mp4".
        return dto.baseUrl + "_" + resolution.name + "." + dto.format
    }

    private fun filterResolutions(list: List<String>): List<MediaResolution> {
        return mutableListOf<MediaResolution>().apply {
            // Looping over the table first keeps width order whatever the input order, and names
            // match case-insensitively.
            for (mediaResolution in mediaResolutions)
                for (namesWS in list)
                    if (mediaResolution.name.equals(namesWS, ignoreCase = true))
                        this.add(mediaResolution)
        }
    }

    // Uses the first available resolution wider than the display, otherwise the last one available.
    fun generateUrlFromQuestionMedia(questionMedia: QuestionMediaDTO): String {
        val list = filterResolutions(questionMedia.resolutions)
        for (item in list)
            if (item.width > displayWidth)
                return buildUrl(questionMedia, item)
        // With a width of 1920 and only "md" and "fhd" offered, neither is wider, so "fhd" is
        // used.
        return buildUrl(questionMedia, list[list.size - 1])
    }
}
