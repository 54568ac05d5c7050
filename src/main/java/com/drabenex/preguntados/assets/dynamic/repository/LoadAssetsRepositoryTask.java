/*
 * Starts loading asset repositories only when the directory holds none, and converts data-source
 * DTOs into AssetsRepository objects. execute checks the directory count and, if it is zero, runs
 * the companion task. That task calls back into dataSource and mapToRepositories.
 */
package com.drabenex.preguntados.assets.dynamic.repository;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.assets.AssetsRepositoryDto;

import java.util.ArrayList;
import java.util.List;

public class LoadAssetsRepositoryTask {

    /**
     * Package-visible so that the companion task class can read it directly.
     */
    PreguntadosDataSource dataSource;

    public LoadAssetsRepositoryTask(PreguntadosDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void execute(FragmentActivity activity){
        AssetsRepositoryDirectory directory = new AssetsRepositoryDirectory();
        // Any existing repositories skip the load entirely, so nothing is fetched or stored.
        if ( directory.getRepositoriesCount() == 0 ){
            new LoadAssetsRepositoryTask$1(this).execute(activity);
        }
    }

    final List<AssetsRepository> mapToRepositories(List<AssetsRepositoryDto> repositoriesDto){
        List<AssetsRepository> repositories = new ArrayList<>();
        for ( AssetsRepositoryDto dto : repositoriesDto){
            // The last-modified time becomes a decimal string, so 1500 becomes "1500". The output
            // order follows the input list.
            repositories.add(new AssetsRepository(dto.getName(), dto.getBaseUrl(), Long.toString(dto.getLastModifiedTime())));
        }
        return repositories;
    }
}
