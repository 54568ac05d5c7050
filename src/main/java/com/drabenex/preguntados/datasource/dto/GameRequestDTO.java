/*
 * Carries the fields for starting a game, under the JSON keys given by @SerializedName: language,
 * a single opponent or a list of opponents, how the opponent was selected, and referral data. Each
 * constructor fills only the fields its case needs and leaves the rest null.
 */
package com.drabenex.preguntados.datasource.dto;

import android.text.TextUtils;

import com.drabenex.gamescommon.IUserAvatarInfo;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.datasource.dto.enums.GameType;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameRequestDTO {

    /**
     * FRIENDS and RANDOM are the values that the single-opponent constructors put in
     * opponent_selection_type.
     */
    private static final String FRIEND_OPPONENT = "FRIENDS";
    public static final String ORIGINAL_OPPONENT_TYPE_RANDOM = "random";
    public static final String ORIGINAL_OPPONENT_TYPE_FRIEND = "friend";
    private static final String RANDOM_OPPONENT = "RANDOM";

    @SerializedName("language")
    private Language mLanguage;
    @SerializedName("opponent")
    private UserDTO mOpponent;
    @SerializedName("opponent_selection_type")
    private String mOpponentSelectionType;
    @SerializedName("original_referral")
    private String originalReferral;
    @SerializedName("original_opponent_type")
    private String originalOpponentType;
    @SerializedName("game_type")
    private GameType gameType;
    @SerializedName("name")
    private String name;
    @SerializedName("opponents")
    private List<UserDTO> opponents;

    /**
     * A game of the given type against opponents that the server picks (a random group duel's room).
     */
    public GameRequestDTO(GameType gameType, Language language, String opponentSelectionType) {
        this.gameType = gameType;
        this.mLanguage = language;
        this.mOpponentSelectionType = opponentSelectionType;
    }

    /**
     * A named game of the given type against the chosen players (a duel with friends).
     */
    public GameRequestDTO(GameType gameType, String name, Language language, List<UserDTO> opponents,
                          String opponentSelectionType) {
        this.gameType = gameType;
        this.name = name;
        this.mLanguage = language;
        this.opponents = opponents;
        this.mOpponentSelectionType = opponentSelectionType;
    }

    /**
     * Random opponent: no opponent object, selection type RANDOM, plus where the request came from
     * and the original opponent type.
     */
    public GameRequestDTO(Language language, String originFrom, String originalOpponentType) {
        this.mLanguage = language;
        this.mOpponentSelectionType = RANDOM_OPPONENT;
        this.originalReferral = originFrom;
        this.originalOpponentType = originalOpponentType;
    }

    /**
     * A known opponent identified only by server id, wrapped in a new UserDTO, with selection type
     * FRIENDS.
     */
    public GameRequestDTO(Language language, Long opponentId, String originFrom, String originalOpponentType) {
        this.mLanguage = language;
        this.mOpponent = new UserDTO(opponentId);
        this.mOpponentSelectionType = FRIEND_OPPONENT;
        this.originalReferral = originFrom;
        this.originalOpponentType = originalOpponentType;
    }

    /**
     * Sets only one id on the new UserDTO. TextUtils.isEmpty treats null and "" alike, so an
     * opponent with no Facebook id is sent by server id. Any non-empty Facebook id is sent in
     * place of the server id.
     */
    public GameRequestDTO(Language mLanguage, IUserAvatarInfo mOpponent, String originFrom, String originalOpponentType) {
        this.mLanguage = mLanguage;
        this.mOpponent = new UserDTO();
        if (TextUtils.isEmpty(mOpponent.getFacebookId())) {
            this.mOpponent.setId(mOpponent.getId());
        } else {
            this.mOpponent.setFacebook_id(mOpponent.getFacebookId());
        }
        this.mOpponentSelectionType = FRIEND_OPPONENT;
        this.originalReferral = originFrom;
        this.originalOpponentType = originalOpponentType;
    }

}
