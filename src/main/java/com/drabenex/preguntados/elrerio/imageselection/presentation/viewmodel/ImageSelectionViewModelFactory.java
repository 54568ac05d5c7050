/*
 * ViewModelProvider factory that holds the seven dependencies of the image selection ViewModel and
 * passes them to a new instance on each create call. It exists because NewInstanceFactory on its
 * own builds ViewModels through a no-argument constructor, which ImageSelectionViewModel does not
 * have. The factory is meant to be handed to a ViewModelProvider, which calls create only when it
 * has no existing instance for the requested key.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.infrastructure.imagedownload.ImageDownloadService;
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;

public final class ImageSelectionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final ImageDownloadService imageDownloadService;
    private final ImageSelectionEventBus eventBus;
    private final SelectableImagesMapper selectableImagesMapper;
    private final DuelPlayersIdentifier duelPlayersIdentifier;
    private final SelectQuestionImage selectQuestionImage;
    private final MatchEventBus matchEventBus;
    private final Clock clock;

    public ImageSelectionViewModelFactory(ImageDownloadService imageDownloadService, ImageSelectionEventBus eventBus, SelectableImagesMapper selectableImagesMapper,
                                          DuelPlayersIdentifier duelPlayersIdentifier,
                                          SelectQuestionImage selectQuestionImage,
                                          MatchEventBus matchEventBus, Clock clock) {
        super();

        // The same dependency instances go to every ViewModel this factory creates, so any state
        // they hold is shared among them.
        this.imageDownloadService = imageDownloadService;
        this.eventBus = eventBus;
        this.selectableImagesMapper = selectableImagesMapper;
        this.duelPlayersIdentifier = duelPlayersIdentifier;
        this.selectQuestionImage = selectQuestionImage;
        this.matchEventBus = matchEventBus;
        this.clock = clock;

    }

    @Override // androidx.lifecycle.ViewModelProvider.NewInstanceFactory, androidx.lifecycle.ViewModelProvider.Factory
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted. Because of the unchecked cast, the returned object is an
        // ImageSelectionViewModel whatever T is requested.
        return (T) new ImageSelectionViewModel(this.imageDownloadService, this.eventBus, this.selectableImagesMapper,
                this.duelPlayersIdentifier, this.selectQuestionImage, this.matchEventBus, this.clock);
    }
}
