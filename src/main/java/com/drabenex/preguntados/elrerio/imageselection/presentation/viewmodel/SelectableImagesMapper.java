/*
 * Converts question images into the six-slot SelectableImages the screen shows, keeping each
 * image's question id and URL in list order.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.viewmodel;

import com.drabenex.preguntados.elrerio.imageselection.core.domain.model.QuestionImage;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SelectableImagesMapper {
    public final SelectableImages mapFrom(List<QuestionImage> questionImages) {

        List<SelectableImage> images = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(questionImages, 10));

        for (QuestionImage image : questionImages) {
            images.add(new SelectableImage(image.getQuestionId(), image.getImageUrl()));
        }

        // Exactly six entries are used. A list shorter than six makes get throw
        // IndexOutOfBoundsException, and entries after the sixth are dropped.
        SelectableImage selectableImage = images.get(0);
        SelectableImage selectableImage2 = images.get(1);
        SelectableImage selectableImage3 = images.get(2);
        SelectableImage selectableImage4 = images.get(3);
        SelectableImage selectableImage5 = images.get(4);
        SelectableImage selectableImage6 = images.get(5);

        return new SelectableImages(selectableImage, selectableImage2, selectableImage3,
                    selectableImage4, selectableImage5, selectableImage6);

    }
}
