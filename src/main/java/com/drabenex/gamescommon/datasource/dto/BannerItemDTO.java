package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.datasource.dto.enums.BannerActionType;

import java.io.Serializable;

/**
 * One dashboard banner as the server sends it: where it leads (target), what tapping it does
 * (action), its kind, its place in the slide show and how long it stays (remaining time, ms).
 */
public class BannerItemDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String target;
    private int order;
    private BannerActionType action;
    private String type;
    private long remaining_time;

    public String getTarget() {
        return target;
    }

    public int getOrder() {
        return order;
    }

    public BannerActionType getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public long getRemainingTime() {
        return remaining_time;
    }
}
