/*
 * Builds the player view model for an AppUser and computes every value once in the constructor.
 * The display name is the first space-separated token of the user's name. The frame drawable id is
 * present only when the user has a profile frame and the "user-profile-frame" flag is on. The
 * getters only return these cached values, so later changes to the flag do not affect an instance
 * that already exists.
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.frames.core.domain.ProfileFrame;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;
import com.annimon.stream.function.Predicate;

public class BattleUserViewModel implements PlayerViewModel {

    private final OptionalInt frameResourceId;
    private final IUserPopulable userPopulable;
    private final String nameToShow;

    public BattleUserViewModel(@NonNull AppUser user, @NonNull ProfileFrameResourceProvider profileFrameResourceProvider, @NonNull FlagDomo flagDomo) {
        userPopulable = user.getUserPopulable();
        frameResourceId = resolveFrameResourceId(profileFrameResourceProvider, flagDomo, user.getProfileFrame());
        // This relies on userPopulable being assigned on the line above. For example, "Ana Maria
        // Lopez" gives "Ana", and a name with no space is returned whole.
        nameToShow = firstName(userPopulable);
    }

    private String firstName(IUserPopulable userProfileDTO) {
        return userProfileDTO.getName().split(" ")[0];
    }

    @Override
    public OptionalInt getFrameResourceId() {
        return frameResourceId;
    }

    @Override
    public IUserPopulable getUserPopulable() {
        return userPopulable;
    }

    @Override
    public String playerName() {
        return nameToShow;
    }

    /**
     * The flag is read inside filter, so it is checked only when a frame is present. A missing
     * frame or a disabled flag both end in OptionalInt.empty().
     */
    private OptionalInt resolveFrameResourceId(ProfileFrameResourceProvider profileFrameResourceProvider,
                                       FlagDomo flagDomo,
                                       Optional<ProfileFrame> frameOptional) {
        return frameOptional
                .filter((Predicate<ProfileFrame>) profileFrame -> flagDomo.isFlagEnabled("user-profile-frame"))
                .map(profileFrame -> OptionalInt.of(profileFrameResourceProvider.getFrameImageResource(profileFrame.getId())))
                .orElse(OptionalInt.empty());
    }
}
