/*
 * Picks the image URL variant for a question from the resolutions its media offers and the device
 * display width. The width is read once, in the constructor. Candidate sizes come from a static
 * list ordered by width. A toggle can cap that list to its first two entries.
 */
package com.drabenex.preguntados.mediadownloader;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.questionsfactory.dto.QuestionMediaDTO;
import com.drabenex.preguntados.toggles.TogglesModule;

import java.util.ArrayList;
import java.util.List;

public class PreguntadosUrlGenerator {

    /**
     * Ordered by ascending width; selectUrlForDisplay depends on this order to find the smallest
     * size wider than the display.
     */
    private static final List<MediaResolution> mediaResolutions = new ArrayList<>();
    private final List<MediaResolution> usedMediaResolutions;
    static {
        mediaResolutions.add(new MediaResolution(MediaResolution.MD, 854, 480));
        mediaResolutions.add(new MediaResolution(MediaResolution.HD, 1280, 720));
        mediaResolutions.add(new MediaResolution(MediaResolution.FHD, 1920, 1080));
        mediaResolutions.add(new MediaResolution(MediaResolution.UHD, 3840, 2160));
        mediaResolutions.add(new MediaResolution(MediaResolution.UHDV, 7680, 4320));
    }

    private final int displayWidth;

    public PreguntadosUrlGenerator(Context context) {
        if(isResolutionCapEnabled()) {
            // A view of the first two entries, MD and HD, so a capped generator never picks FHD or
            // larger.
            usedMediaResolutions = mediaResolutions.subList(0,2);
        } else {
            usedMediaResolutions = mediaResolutions;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width of the default display at construction time; a later rotation or resize does not
        // change it.
        displayWidth = size.x;
    }

    public String generateUrlFrom(QuestionDTO question){
        return selectUrlForDisplay(question.getMedia());
    }

    /**
     * Returns the first allowed resolution wider than the display. For example, with a display
     * 1080 wide and media offering md, hd and fhd, it picks hd, because 1280 > 1080.
     */
    public final String selectUrlForDisplay(QuestionMediaDTO media) {
        List<MediaResolution> allowedResolutions = getResolutionsFor(media.getResolutions());
        for (MediaResolution resolution : allowedResolutions) {
            if(resolution.getWidth() > displayWidth) {
                return buildUrl(media, resolution);
            }
        }
        // If nothing is wider, the widest allowed size is used. With the cap on and a display 1920
        // wide this gives hd. An empty allowed list makes get(-1) throw IndexOutOfBoundsException.
        return buildUrl(media, allowedResolutions.get(allowedResolutions.size()-1));
    }

    /**
     * The result follows the order of usedMediaResolutions, not the media's list. Names match
     * ignoring case, and a name the media lists twice is added twice.
     */
    public final List<MediaResolution> getResolutionsFor(List<String> availableResolutions) {
        List<MediaResolution> allowedResolutions = new ArrayList<>();
        for(MediaResolution resolution : usedMediaResolutions) {
            for(String availableResolution : availableResolutions){
                if(resolution.getName().equalsIgnoreCase(availableResolution)) {
                    allowedResolutions.add(resolution);
                }
            }
        }
        return allowedResolutions;
    }

    /**
     * For example, base "q1", name "hd" and format "png" give "q1_hd.png".
     */
    public final String buildUrl(QuestionMediaDTO media, MediaResolution resolution) {
        return media.getBaseUrl()+"_"+resolution.getName()+"."+media.getFormat();
    }

    public final boolean isResolutionCapEnabled() {
        return TogglesModule.getTogglesService().find("is_resolution_cap_enabled", false).isEnabled();
    }
}
