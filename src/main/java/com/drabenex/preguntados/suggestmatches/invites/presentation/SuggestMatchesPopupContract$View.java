/*
 * Display operations the presenter drives on the popup: show each of up to three suggested
 * opponents, show the smart-match option, close the popup, and open a newly created game.
 */
package com.drabenex.preguntados.suggestmatches.invites.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;

public interface SuggestMatchesPopupContract$View {

    void showSuggestedMatchOne(SuggestedOpponentViewModel playerOne);

    void showSuggestedMatchTwo(SuggestedOpponentViewModel playerTwo);

    void showSuggestedMatchThree(SuggestedOpponentViewModel playerThree);

    void close();

    void showSmartMatch();

    void goToMatch(GameDTO it);
}
