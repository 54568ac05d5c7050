package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

import java.io.Serializable;

/**
 * A dashboard banner as the server sends it: its texts and image name, the action that tapping it
 * runs on its target, how long its action stays valid and whether the user may close it.
 */
public class BannerDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String text;
    private String image;
    private BannerActionType action;
    private String target;
    private long remaining_time;
    private boolean closeable;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public BannerActionType getAction() {
        return action;
    }

    public String getTarget() {
        return target;
    }

    public long getRemainingTime() {
        return remaining_time;
    }

    public boolean isCloseable() {
        return closeable;
    }
}
