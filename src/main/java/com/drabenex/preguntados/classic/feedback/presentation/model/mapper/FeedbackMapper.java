/*
 * Turns a GameDTO and the local user into a Feedback value for the previous turn. toFeedback
 * converts each player's crown categories to enum names and removes the crowns won in the last
 * turn, leaving the earlier crowns. It wraps each side in a PlayerFeedback with names, Facebook
 * id, frame drawable and both crown lists. It also adds the previous turn's round number and a
 * localized message built from how many crowns the opponent won in that turn. The context supplies
 * the strings, and the ProfileFrameResourceProvider resolves frame ids to drawables.
 */
package com.drabenex.preguntados.classic.feedback.presentation.model.mapper;

import android.content.Context;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.classic.feedback.presentation.model.Feedback;
import com.drabenex.preguntados.classic.feedback.presentation.model.PlayerFeedback;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackMapper {

    private final Context context;
    private final ProfileFrameResourceProvider frameResourceProvider;

    public FeedbackMapper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
        this.frameResourceProvider = new ProfileFrameResourceProvider();
    }

    public final Feedback toFeedback(long gameId, AppUser appUser, UserDTO myUser, GameDTO gameDTO) {
        Intrinsics.checkParameterIsNotNull(appUser, "appUser");
        Intrinsics.checkParameterIsNotNull(myUser, "myUser");
        Intrinsics.checkParameterIsNotNull(gameDTO, "gameDTO");

        GameOpponentDto gameOpponentDto = gameDTO.getGameOpponentDto();

        // The local player's last-turn list is always this empty list, so the filter below keeps
        // every one of their crown names and myFeedback reports no newly won crowns.
        List<String> noCrownsList = CollectionsKt.emptyList();

        // Crowns held before the last turn: all crowns minus the ones won in it
        Iterable myCrownCategories = gameDTO.myCrowns();
        List myCrowns;
        // A null crown collection gives an empty list instead of failing.
        if (myCrownCategories != null) {
            // collectionSizeOrDefault presizes the list to the source's size when it is a
            // Collection, and to 10 otherwise.
            ArrayList myCrownNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(myCrownCategories, 10));
            for (QuestionCategory category : (Iterable<QuestionCategory>) myCrownCategories) {
                myCrownNames.add(category.name());
            }

            myCrowns = new ArrayList<>();
            for (Object crown : myCrownNames) {
                if (!noCrownsList.contains((String) crown)) {
                    myCrowns.add(crown);
                }
            }
        } else {
            myCrowns = CollectionsKt.emptyList();
        }

        // These names are compared with the enum names of opponentCrowns(), so they must be
        // spelled the same for the subtraction to work; for example, crowns ARTS, SPORTS and
        // HISTORY with SPORTS won last turn leave ARTS and HISTORY.
        List<String> opponentsCrownsWonInLastTurn = gameDTO.getOpponentsCrownsWonInLastTurn();
        Intrinsics.checkExpressionValueIsNotNull(opponentsCrownsWonInLastTurn, "gameDTO.opponentsCrownsWonInLastTurn");

        Iterable opponentCrownCategories = gameDTO.opponentCrowns();
        List opponentsCrowns;
        if (opponentCrownCategories != null) {
            ArrayList opponentCrownNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(opponentCrownCategories, 10));
            for (QuestionCategory category : (Iterable<QuestionCategory>) opponentCrownCategories) {
                opponentCrownNames.add(category.name());
            }

            opponentsCrowns = new ArrayList<>();
            for (Object crown : opponentCrownNames) {
                if (!opponentsCrownsWonInLastTurn.contains((String) crown)) {
                    opponentsCrowns.add(crown);
                }
            }
        } else {
            opponentsCrowns = CollectionsKt.emptyList();
        }

        int turn = gameDTO.getPreviousTurnRoundNumber();

        // The message counts only the opponent's last-turn crowns, never the local player's.
        String characterMessage = this.buildWonCharactersMessage(opponentsCrownsWonInLastTurn.size());

        String myUsername
                = myUser.getUsername();
        Intrinsics.checkExpressionValueIsNotNull(myUsername, "myUser.username");
        String myUserName
                = myUser.getNameUnformatted();
        Intrinsics.checkExpressionValueIsNotNull(myUserName, "myUser.nameUnformatted");
        String myFacebookId = myUser.getFacebookId();
        // An absent profile frame maps to a null id and so to a null resource.
        Integer profileFrameImageResource = this.toFrameImageResource(appUser.getProfileFrame().map(frame -> frame.getId()).orElse(null));
        // The fifth argument is the earlier-crown count and the sixth is that count plus the
        // last-turn count; for the local player the two are always equal.
        PlayerFeedback myFeedback = new PlayerFeedback(myUsername, myUserName, myFacebookId, profileFrameImageResource, myCrowns.size(), myCrowns.size() + noCrownsList.size(), myCrowns, noCrownsList);

        // The opponent DTO is checked for null only here, after the crown work, so a missing
        // opponent throws at this point.
        Intrinsics.checkExpressionValueIsNotNull(gameOpponentDto, "gameOpponentDto");
        String opponentUsername
                = gameOpponentDto.getUsername();
        Intrinsics.checkExpressionValueIsNotNull(opponentUsername, "gameOpponentDto.username");
        String opponentName
                = gameOpponentDto.getName();
        Intrinsics.checkExpressionValueIsNotNull(opponentName, "gameOpponentDto.name");
        String opponentFacebookId = gameOpponentDto.getFacebookId();
        Integer opponentFrameImageResource = this.toFrameImageResource(gameOpponentDto.getFrameId());
        // Example: 2 earlier crowns and 1 crown won last turn give 2 and 3.
        PlayerFeedback opponentFeedback = new PlayerFeedback(opponentUsername, opponentName, opponentFacebookId, opponentFrameImageResource, opponentsCrowns.size(), opponentsCrowns.size() + opponentsCrownsWonInLastTurn.size(), opponentsCrowns, opponentsCrownsWonInLastTurn);

        return new Feedback(gameId, turn, characterMessage, myFeedback, opponentFeedback);
    }

    /**
     * Picks the string by count: 0 gives the no-character text, 1 gives the singular text with
     * "1", and any other value, negatives included, gives the plural text with the number, so 3
     * fills in "3".
     */
    private final String buildWonCharactersMessage(int wonCrowns) {
        String message;
        switch (wonCrowns) {
            case 0:
                message = this.context.getString(R.string.feedback_no_character);
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.string.feedback_no_character)");
                return message;
            case 1:
                message = this.context.getString(R.string.feedback_won_character, String.valueOf(1));
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026_character, 1.toString())");
                return message;
            default:
                message = this.context.getString(R.string.feedback_won_character_plural, String.valueOf(wonCrowns));
                Intrinsics.checkExpressionValueIsNotNull(message, "context.getString(R.stri\u2026rownsQuantity.toString())");
                return message;
        }
    }

    /**
     * A null frame id gives null without asking the provider; otherwise the provider's int
     * resource is boxed.
     */
    private Integer toFrameImageResource(Long frameId) {
        return frameId != null ? Integer.valueOf(this.frameResourceProvider.getFrameImageResource(frameId.longValue())) : null;
    }
}
