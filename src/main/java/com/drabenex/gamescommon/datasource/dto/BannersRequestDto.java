/*
 * Request payload for banners, holding the user id, platform type, app version and language;
 * Gson's SerializedName annotations map each field to its snake_case JSON name, and the class only
 * stores and returns values.
 */
package com.drabenex.gamescommon.datasource.dto;

import com.drabenex.gamescommon.language.Language;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BannersRequestDto implements Serializable {

    /**
     * A fixed id keeps Java serialization of saved instances compatible across builds while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("platform_type")
    private String platformType;

    @SerializedName("version")
    private String version;
    @SerializedName("language")
    private Language language;

    public Language getLanguage() {
        return language;
    }

    public String getPlatformType() {
        return platformType;
    }

    public long getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setLanguage(Language language) {
        this.language = language;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
