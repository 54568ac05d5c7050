/*
 * Keeps a process-wide table of asset repositories, keyed by repository name. Every instance reads
 * and writes the same static map, so a fresh instance sees whatever was stored earlier.
 * LoadAssetsRepository fills the table through setRepositories. Callers then look repositories up
 * with find, which falls back to a built-in default entry.
 */
package com.drabenex.preguntados.assets.dynamic.repository;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsRepositoryDirectory {

    private static final String DEFAULT_REPOSITORY_NAME = "Default";
    private static final String DEFAULT_REPOSITORY_BASE_URL = "http://imageconverter.example/index.php";
    private static final String DEFAULT_REPOSITORY_VERSION = "1";

    public static final String ACHIEVEMENTS = "achievements";
    public static final String GACHA = "gacha";

    /**
     * Static and shared by all instances; it is created lazily by the first constructor call.
     */
    private static Map<String, AssetsRepository> repositories;

    public AssetsRepositoryDirectory() {
        if (repositories == null) {
            repositories = new HashMap<>();
        }
    }

    /**
     * An unknown name gets a new default repository on each call, and it is never added to the
     * map.
     */
    public AssetsRepository find(@AssetsRepositoryName String assetsRepositoryName) {
        if (repositories.containsKey(assetsRepositoryName)) {
            return repositories.get(assetsRepositoryName);
        }

        return new AssetsRepository(
                DEFAULT_REPOSITORY_NAME,
                DEFAULT_REPOSITORY_BASE_URL,
                DEFAULT_REPOSITORY_VERSION);
    }

    public int getRepositoriesCount() {
        return repositories.size();
    }

    /**
     * The old entries are cleared first, so the map is replaced, not merged. If two entries share
     * a name, the later one wins.
     */
    public void setRepositories(@NonNull List<AssetsRepository> assetsRepositories) {
        repositories.clear();
        for (AssetsRepository assetsRepository : assetsRepositories) {
            repositories.put(assetsRepository.getName(), assetsRepository);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AssetsRepositoryName {
    }

}
