/*
 * Loads a player's profile frames through the API-backed repository and keeps only those the
 * filter accepts. The repository's cache is cleared before findAll is called.
 */
package com.drabenex.preguntados.frames.core.action;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.core.infrastructure.repository.ApiProfileFrameRepository;
import com.drabenex.preguntados.frames.core.utils.ProfileFramesFilter;

import io.reactivex.Single;

import java.util.List;

public class GetProfileFramesFromApi {

    private ApiProfileFrameRepository profileFrameRepository;
    private CredentialsManager credentialsManager;
    private ProfileFramesFilter profileFramesFilter;

    public GetProfileFramesFromApi(ApiProfileFrameRepository profileFrameRepository, CredentialsManager credentialsManager, ProfileFramesFilter profileFramesFilter) {
        this.profileFrameRepository = profileFrameRepository;
        this.credentialsManager = credentialsManager;
        this.profileFramesFilter = profileFramesFilter;
    }

    public Single<List<ProfileFrame>> build() {
        // This runs as soon as build() is called, before any subscription, and so does reading the
        // user id on the next line.
        profileFrameRepository.invalidateCache();
        // Each emitted list is flattened into single frames and filtered. The frames are then
        // gathered into one list, emitted when the source completes. If no frame passes the
        // filter, the list is empty.
        return profileFrameRepository.findAll(credentialsManager.getUserId()).flatMapIterable(list -> list)
                .filter(frame -> profileFramesFilter.isSupportedFrame(frame))
        .toList();
    }
}
