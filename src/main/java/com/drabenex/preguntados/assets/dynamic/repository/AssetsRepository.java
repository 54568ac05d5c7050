/*
 * Immutable value object for one asset repository: a name, a base URL and a version string, all
 * fixed when it is constructed.
 */
package com.drabenex.preguntados.assets.dynamic.repository;

public class AssetsRepository {

    private String name;
    private String baseUrl;
    /**
     * When built by LoadAssetsRepository, this holds the server's last-modified time as text.
     */
    private String assetsVersion;

    public AssetsRepository(String name, String baseUrl, String assetsVersion) {
        this.name = name;
        this.baseUrl = baseUrl;
        this.assetsVersion = assetsVersion;
    }

    public String getAssetsVersion() {
        return assetsVersion;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getName() {
        return name;
    }
}
