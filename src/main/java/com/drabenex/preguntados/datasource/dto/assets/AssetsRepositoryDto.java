/*
 * Gson-read asset repository entry: base URL, name and a last-modified number, each under a
 * snake_case JSON key.
 */
package com.drabenex.preguntados.datasource.dto.assets;

import com.google.gson.annotations.SerializedName;

public class AssetsRepositoryDto {

    @SerializedName("base_url")
    private String baseUrl;

    /**
     * Defaults to 0 when the key is absent.
     */
    @SerializedName("last_modified_date")
    private long lastModifiedTime;

    @SerializedName("name")
    private String name;

    public String getBaseUrl() {
        return baseUrl;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public String getName() {
        return name;
    }

}
