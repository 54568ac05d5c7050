/*
 * Defines the two sides of the suggested-matches popup: a Presenter that receives the view's load
 * event and its button clicks, and a View that the presenter drives to fill up to three opponent
 * slots, reveal a smart match, open a game or close.
 */
package com.drabenex.preguntados.suggestmatches.v2.presentation;

import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.suggestmatches.v2.presentation.model.SuggestedOpponentViewModel;

public interface SuggestMatchesPopupContract {

    interface Presenter {

        void onViewLoaded();

        void playMatchOneButtonClicked();

        void playMatchTwoButtonClicked();

        void playMatchThreeButtonClicked();

        void closeButtonClicked();

        void playSmartMatchButtonPressed();
    }

    interface View {

        /**
         * Each show method fills one fixed slot, so the presenter picks the slot by which method
         * it calls.
         */
        void showSuggestedMatchOne(SuggestedOpponentViewModel playerOne);

        void showSuggestedMatchTwo(SuggestedOpponentViewModel playerTwo);

        void showSuggestedMatchThree(SuggestedOpponentViewModel playerThree);

        void showSmartMatch();

        void goToMatch(GameDTO it);

        void close();
    }
}
