/*
 * Converts domain suggested matches into the popup's view model. Each opponent is copied field by
 * field into a SuggestedOpponentViewModel, keeping list order. The first three results fill the
 * three slots, and the smart-match flag is carried over unchanged.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedMatches;
import com.drabenex.preguntados.suggestmatches.v2.domain.SuggestedOpponent;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedMatchesPopupViewModel;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SuggestedMatchesViewModelMapper {

    public final SuggestedMatchesPopupViewModel mapToViewModel(SuggestedMatches suggestedMatches) {
        Iterable<SuggestedOpponent> opponents = suggestedMatches.getOpponents();
        // The capacity is the opponent count when the iterable is a Collection and 10 otherwise;
        // this only affects allocation and never the contents.
        Collection viewModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(opponents, 10));
        Iterator imutableList = opponents.iterator();
        while (true) {
            if (!imutableList.hasNext()) {
                break;
            }
            Object item = imutableList.next();
            SuggestedOpponent suggestedOpponent = (SuggestedOpponent) item;
            // Copies seven fields without changing them, so index 0 of the result is the first
            // domain opponent.
            viewModels.add(
                    new SuggestedOpponentViewModel(suggestedOpponent.getUserId(), suggestedOpponent.getUsername(),
                            suggestedOpponent.getFacebookId(), suggestedOpponent.getFacebookName(),
                            suggestedOpponent.getFacebookShowName(), suggestedOpponent.getFacebookShowPicture(),
                            suggestedOpponent.getSecondsSinceLastActivity()));
        }
        List list = (List) viewModels;
        // Missing opponents map to null.
        SuggestedOpponentViewModel playerOne = (SuggestedOpponentViewModel) CollectionsKt.getOrNull(list, 0);
        SuggestedOpponentViewModel playerTwo = (SuggestedOpponentViewModel) CollectionsKt.getOrNull(list, 1);
        // Anything past index 2 is dropped: with five opponents, only the first three reach the
        // popup and the fourth and fifth are ignored.
        SuggestedOpponentViewModel playerThree = (SuggestedOpponentViewModel) CollectionsKt.getOrNull(list, 2);
        boolean hasSmartMatch = suggestedMatches.hasSmartMatch();
        return new SuggestedMatchesPopupViewModel(
                playerOne, playerTwo, playerThree, hasSmartMatch);
    }
}
