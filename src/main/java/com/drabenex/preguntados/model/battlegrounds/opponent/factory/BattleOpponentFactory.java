/*
 * Turns a BattleOpponentDTO into a BattleOpponent after checking that the DTO and its username are
 * non-null. The optional equipped frame response is mapped to its frame id and then to an equipped
 * ProfileFrame. The result stays empty when the DTO carries no frame. Failures in the checks or
 * the frame mapping are rethrown as InvalidBattleOpponentException, keeping the original message
 * and cause.
 */
package com.drabenex.preguntados.model.battlegrounds.opponent.factory;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.BattleOpponentDTO;
import com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.EquippedProfileFrameResponse;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.validation.Preconditions;

public class BattleOpponentFactory {

    public static final String ERROR_MESSAGE_NULL_USERNAME = "El nombre de usuario no puede ser null";

    public BattleOpponent createFrom(BattleOpponentDTO opponentDTO) {
        Optional<ProfileFrame> equippedFrame;
        try {
            Preconditions.checkNotNull(opponentDTO);
            validateOpponent(opponentDTO);
            equippedFrame = opponentDTO.getEquippedProfileFrameResponse()
                    .map(EquippedProfileFrameResponse::getProfileFrameId)
                    .map(profileFrame -> ProfileFrame.createEquippedFrame((long) profileFrame));
        } catch (Exception e) {
            throw new InvalidBattleOpponentException(e.getMessage(), e);
        }

        // Built outside the try, so anything thrown by the BattleOpponent constructor reaches the
        // caller unwrapped.
        return new BattleOpponent(opponentDTO.getUsername(), opponentDTO.getFacebookId(), equippedFrame);
    }

    private void validateOpponent(BattleOpponentDTO opponentDTO) {
        Preconditions.checkArgument(opponentDTO.getUsername() != null, ERROR_MESSAGE_NULL_USERNAME);
    }
}
