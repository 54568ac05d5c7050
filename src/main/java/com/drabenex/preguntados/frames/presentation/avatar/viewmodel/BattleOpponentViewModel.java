/*
 * Builds the display data for a battle opponent once, in the constructor, and hands out the stored
 * values through the PlayerViewModel getters. The constructor adapts the opponent into an
 * IUserPopulable, formats its name, and resolves the image resource of its equipped frame. A frame
 * resource is present only when the opponent has an equipped frame and the "user-profile-frame"
 * flag is on; otherwise getFrameResourceId returns an empty OptionalInt.
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.battlegrounds.util.avatar.OpponentPopulableAdapterImpl;
import com.drabenex.preguntados.battlegrounds.util.ui.BattleOpponentNameFormater;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

public class BattleOpponentViewModel implements PlayerViewModel {

    private final IUserPopulable userPopulable;
    private final OptionalInt frameResource;
    private final String formattedName;

    public BattleOpponentViewModel(BattleOpponent opponent, FlagDomo flagDomo,
        ProfileFrameResourceProvider resourceProvider) {
        userPopulable = new OpponentPopulableAdapterImpl().createFrom(opponent);
        frameResource = resolveFrameResource(resourceProvider, flagDomo, opponent.getEquippedFrame());
        formattedName = new BattleOpponentNameFormater().generateFormattedName(opponent);
    }

    /**
     * Keeps the equipped frame only if the flag check passes, then maps it to its image resource
     * id; an absent frame or a disabled flag both end in OptionalInt.empty().
     */
    private OptionalInt resolveFrameResource(ProfileFrameResourceProvider resourceProvider, FlagDomo flagDomo,
        Optional<ProfileFrame> frame) {
        return frame.filter((Predicate<ProfileFrame>) theFrame -> isFrameEnabled(flagDomo, theFrame))
            .map((Function<ProfileFrame, OptionalInt>) theFrame -> toFrameResource(resourceProvider, theFrame))
            .orElse(OptionalInt.empty());
    }

    /**
     * The result depends only on the flag; the frame argument is not consulted.
     */
    private static boolean isFrameEnabled(FlagDomo flagDomo,
        ProfileFrame theFrame) {
        return flagDomo.isFlagEnabled("user-profile-frame");
    }

    private static OptionalInt toFrameResource(ProfileFrameResourceProvider resourceProvider, ProfileFrame theFrame) {
        return OptionalInt.of(resourceProvider.getFrameImageResource(theFrame.getId()));
    }

    @Override
    public IUserPopulable getUserPopulable() {
        return userPopulable;
    }

    @Override
    public OptionalInt getFrameResourceId() {
        return frameResource;
    }

    @Override
    public String playerName() {
        return formattedName;
    }
}
