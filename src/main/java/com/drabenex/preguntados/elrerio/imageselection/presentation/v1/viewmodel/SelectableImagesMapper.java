/*
 * Turns question images into a SelectableImages of six entries, pairing each question id with its
 * image URL in list order.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1.viewmodel;

import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage;

import java.util.ArrayList;
import java.util.List;

public final class SelectableImagesMapper
{
  public final SelectableImages mapFrom(List<QuestionImage> questionImages)
  {
    List<SelectableImage> images = new ArrayList<>(questionImages.size());
    for (QuestionImage questionImage : questionImages)
    {
      images.add(new SelectableImage(questionImage.getQuestionId(), questionImage.getImageUrl()));
    }

    // Only the first six images are used; a list shorter than six throws
    // IndexOutOfBoundsException.
    return new SelectableImages(images.get(0), images.get(1), images.get(2), images.get(3), images.get(4), images.get(5));
  }
}
