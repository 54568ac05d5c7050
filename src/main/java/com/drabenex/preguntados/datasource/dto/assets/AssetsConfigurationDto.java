/*
 * Gson fills this list from the JSON "asset" array.
 */
package com.drabenex.preguntados.datasource.dto.assets;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetsConfigurationDto {

    @SerializedName("asset")
    private List<AssetsRepositoryDto> repositoryDtoList;

    /**
     * Null if the JSON has no "asset" key.
     */
    public List<AssetsRepositoryDto> getRepositoryDtoList() {
        return repositoryDtoList;
    }
}
