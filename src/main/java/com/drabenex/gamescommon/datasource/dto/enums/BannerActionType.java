/*
 * Kinds of banner action; from matches a string case-insensitively, so "open_url" gives OPEN_URL,
 * while null or any unmatched string gives NONE.
 */
package com.drabenex.gamescommon.datasource.dto.enums;

public enum BannerActionType {

    OPEN_APP,
    OPEN_URL,
    OPEN_POPUP,
    OPEN_SECTION,
    OPEN_AMAZON,
    NONE;

    public static BannerActionType from(String str_banner_action_type){

        for (BannerActionType type : BannerActionType.values()) {

            if(type.name().equalsIgnoreCase(str_banner_action_type)){
                return type;
            }
        }

        return BannerActionType.NONE;
    }
}
