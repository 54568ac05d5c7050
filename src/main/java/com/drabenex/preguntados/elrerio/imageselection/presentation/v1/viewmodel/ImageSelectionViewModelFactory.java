/*
 * Builds ImageSelectionViewModel instances for a ViewModelProvider from collaborators handed to
 * the factory once. Each create call makes a new ViewModel with the same event buses, mapper,
 * identifier, action and clock, so all ViewModels from one factory share those objects.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.imageselection.core.action.SelectQuestionImage;
import com.drabenex.preguntados.elrerio.imageselection.core.event.ImageSelectionEventBus;
import com.drabenex.preguntados.elrerio.imageselection.infrastructure.imagedownload.QuestionImageDownloadService;
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus;

public final class ImageSelectionViewModelFactory
  extends ViewModelProvider.NewInstanceFactory
{
  private final QuestionImageDownloadService questionImageDownloadService;
  private final ImageSelectionEventBus eventBus;
  private final SelectableImagesMapper selectableImagesMapper;
  private final DuelPlayersIdentifier duelPlayersIdentifier;
  private final SelectQuestionImage selectQuestionImage;
  private final MatchEventBus matchEventBus;
  private final Clock clock;

  public ImageSelectionViewModelFactory(QuestionImageDownloadService questionImageDownloadService, ImageSelectionEventBus eventBus, SelectableImagesMapper selectableImagesMapper, DuelPlayersIdentifier duelPlayersIdentifier, SelectQuestionImage selectQuestionImage, MatchEventBus matchEventBus, Clock clock)
  {
    super();
    this.questionImageDownloadService = questionImageDownloadService;
    this.eventBus = eventBus;
    this.selectableImagesMapper = selectableImagesMapper;
    this.duelPlayersIdentifier = duelPlayersIdentifier;
    this.selectQuestionImage = selectQuestionImage;
    this.matchEventBus = matchEventBus;
    this.clock = clock;
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass)
  {
    // modelClass is not consulted. Because of the unchecked cast, asking for any other type only
    // fails, with ClassCastException, where the caller uses the result.
    return (T) new ImageSelectionViewModel(this.eventBus, this.selectableImagesMapper, this.duelPlayersIdentifier, this.selectQuestionImage, this.matchEventBus, this.clock);
  }
}
