/*
 * Turns a media description into one image URL sized for the current screen. The static list holds
 * the five known resolutions in increasing width. chooseUrl keeps the ones the media offers, in
 * that order, and picks the first one wider than the display, falling back to the widest offered.
 * buildUrl then appends that resolution's name and the format to the base URL.
 */
package com.drabenex.preguntados.questionsfactory.presentation.mediadownloader;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.QuestionMediaDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;

import java.util.ArrayList;
import java.util.List;

public class PreguntadosUrlGenerator {

    /**
     * Order matters: chooseUrl relies on widths increasing from MD to UHDV.
     */
    private static List<MediaResolution> mMediaResolutions = new ArrayList<>();
    private int mDisplayWidth;

    static {
        mMediaResolutions.add(new MediaResolution(MediaResolution.MD, 854, 480));
        mMediaResolutions.add(new MediaResolution(MediaResolution.HD, 1280, 720));
        mMediaResolutions.add(new MediaResolution(MediaResolution.FHD, 1920, 1080));
        mMediaResolutions.add(new MediaResolution(MediaResolution.UHD, 3840, 2160));
        mMediaResolutions.add(new MediaResolution(MediaResolution.UHDV, 7680, 4320));
    }

    public PreguntadosUrlGenerator(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);
        // Measured once, in pixels, in the orientation current at construction.
        mDisplayWidth = size.x;
    }

    private String buildUrl(QuestionMediaDTO mediaDTO, MediaResolution resolution) {
        // Example: base "q42", resolution "hd" and format "jpg" give "q42_hd.jpg".
        return mediaDTO.getBaseUrl() + "_" + resolution.getName() + "." + mediaDTO.getFormat();
    }

    private String chooseUrl(QuestionMediaDTO mediaDTO) {
        List<MediaResolution> resolutions = filterResolutions(mediaDTO.getResolutions());
        for (MediaResolution mediaResolution : resolutions) {
            // The comparison is strictly greater: a display of 1080 with md, hd and fhd offered
            // picks hd (1280); a display of 1920 with the same list finds none wider and falls
            // back to fhd.
            if (mediaResolution.getWidth() > mDisplayWidth) {
                return buildUrl(mediaDTO, mediaResolution);
            }
        }
        // At least one known resolution must be offered; with none, get(-1) throws
        // IndexOutOfBoundsException.
        return buildUrl(mediaDTO, resolutions.get(resolutions.size() - 1));
    }

    private List<MediaResolution> filterResolutions(List<String> resolutionDtos) {
        List<MediaResolution> resolutions = new ArrayList<>();
        for (MediaResolution resolution : mMediaResolutions) {
            for (String dto : resolutionDtos) {
                // Names match case-insensitively; unknown names are dropped, and a repeated name
                // adds its resolution twice.
                if (resolution.getName().equalsIgnoreCase(dto)) {
                    resolutions.add(resolution);
                }
            }
        }
        return resolutions;
    }

    public String generateUrlFrom(QuestionDTO dto) {
        return chooseUrl(dto.getMedia());
    }

    public String generateUrlFrom(UserFactoryTranslationStatDTO dto) {
        return chooseUrl(dto.getMedia());
    }
}
