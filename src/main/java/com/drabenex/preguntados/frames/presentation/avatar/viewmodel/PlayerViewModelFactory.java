/*
 * Picks a PlayerViewModel implementation from the argument type of the overloaded create. Every
 * product shares the one FlagDomo and gets a fresh ProfileFrameResourceProvider. AppUser and
 * BattleOpponent inputs get their own classes. UserDTO and GameOpponentDto both go to
 * UserPlayerViewModel with an explicit frame id.
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.datasource.dto.GameOpponentDto;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

public class PlayerViewModelFactory {

    private final FlagDomo flagDomo;

    public PlayerViewModelFactory(FlagDomo flagDomo) {
        this.flagDomo = flagDomo;
    }

    private static ProfileFrameResourceProvider createFrameResourceProvider() {
        return new ProfileFrameResourceProvider();
    }

    public PlayerViewModel create(AppUser user) {
        return new BattleUserViewModel(user, createFrameResourceProvider(), flagDomo);
    }

    public PlayerViewModel create(BattleOpponent opponent) {
        return new BattleOpponentViewModel(opponent, flagDomo, createFrameResourceProvider());
    }

    public PlayerViewModel create(UserDTO user) {
        // A missing profile frame becomes a null id, which UserPlayerViewModel treats as no frame.
        // A present id is converted with Long.valueOf to fit that constructor.
        Long frameId = user.getProfileFrame() != null ? Long.valueOf(user.getProfileFrame().getId()) : null;
        return new UserPlayerViewModel(user, frameId, flagDomo, createFrameResourceProvider());
    }

    public PlayerViewModel create(GameOpponentDto gameOpponent) {
        // The opponent's frame id is passed straight through as the nullable frame id.
        return new UserPlayerViewModel(gameOpponent, gameOpponent.getFrameId(), flagDomo, createFrameResourceProvider());
    }
}
