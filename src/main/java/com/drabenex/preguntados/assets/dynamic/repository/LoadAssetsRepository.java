/*
 * Makes sure the shared AssetsRepositoryDirectory is filled before assets are used. invoke checks
 * whether the directory already holds entries. If it does, invoke completes at once. If it does
 * not, it asks the dynamic assets client for the current user's configuration. It then converts
 * the returned DTOs into AssetsRepository objects and stores them before completing.
 */
package com.drabenex.preguntados.assets.dynamic.repository;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.assets.dynamic.client.DynamicAssetsClient;
import com.drabenex.preguntados.assets.dynamic.client.DynamicAssetsClientFactory;
import com.drabenex.preguntados.datasource.dto.assets.AssetsConfigurationDto;
import com.drabenex.preguntados.datasource.dto.assets.AssetsRepositoryDto;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoadAssetsRepository {

    private final CredentialsManager credentialsManager;

    public LoadAssetsRepository(CredentialsManager credentialsManager) {
        this.credentialsManager = credentialsManager;
    }

    /**
     * The remote call is made only when the directory is empty. Any error from the client reaches
     * the subscriber, and nothing is stored.
     */
    public final Completable invoke() {
        return hasRepositories() ?
                Completable.complete() :
                createAssetsClient().getAssetsRepositories(credentialsManager.getUserId())
                        .doOnSuccess(new Consumer<AssetsConfigurationDto>() {
                            @Override
                            public final void accept(AssetsConfigurationDto it) {
                                // This runs before the Completable completes, so subscribers see
                                // the directory already filled.
                                storeRepositories(it);
                            }
                        })
                        .ignoreElement();
    }

    /**
     * This works across instances only because the directory's map is static.
     */
    private boolean hasRepositories() {
        return new AssetsRepositoryDirectory().getRepositoriesCount() != 0;
    }

    private void storeRepositories(AssetsConfigurationDto it) {
        List<AssetsRepositoryDto> repositoryDtoList = it.getRepositoryDtoList();
        // A null list leaves the directory as it was. If the directory is still empty, the next
        // invoke fetches again.
        if ((repositoryDtoList != null)) {
            List<AssetsRepository> assetsRepositories = toAssetsRepositories(repositoryDtoList);
            AssetsRepositoryDirectory assetsRepositoryDirectory = new AssetsRepositoryDirectory();
            assetsRepositoryDirectory.setRepositories(assetsRepositories);
        }
    }

    private DynamicAssetsClient createAssetsClient() {
        return DynamicAssetsClientFactory.createClient().invoke();
    }

    /**
     * The version comes from the last-modified time, so a time of 1500 becomes the version "1500".
     */
    private List<AssetsRepository> toAssetsRepositories(List<? extends AssetsRepositoryDto> repositoryDtos) {
        ArrayList<AssetsRepository> destination = new ArrayList<>();
        Iterator iterator = repositoryDtos.iterator();
        while (iterator.hasNext()) {
            // The raw Iterator needs this explicit cast back to the DTO type.
            AssetsRepositoryDto assetsRepositoryDto = (AssetsRepositoryDto) iterator.next();
            AssetsRepository assetsRepository = new AssetsRepository(
                    assetsRepositoryDto.getName(),
                    assetsRepositoryDto.getBaseUrl(),
                    String.valueOf(assetsRepositoryDto.getLastModifiedTime()));

            destination.add(assetsRepository);
        }

        return destination;
    }

}
