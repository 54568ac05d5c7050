/*
 * Wraps any IUserPopulable and an optional frame id as a PlayerViewModel, and shows the full name
 * unchanged. The frame drawable id is resolved once in the constructor and cached, so later flag
 * changes do not reach an existing instance.
 */
package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

import com.annimon.stream.Optional;
import com.annimon.stream.OptionalInt;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

public class UserPlayerViewModel implements PlayerViewModel {

    private IUserPopulable user;
    private FlagDomo flagDomo;
    private final OptionalInt frameResourceId;

    public UserPlayerViewModel(IUserPopulable user, @Nullable Long frameId, FlagDomo flagDomo, ProfileFrameResourceProvider frameResourceProvider) {
        this.user = user;
        this.flagDomo = flagDomo;
        // A null frame id or a disabled "user-profile-frame" flag both give OptionalInt.empty().
        // Otherwise the id, for example 7, is mapped through the provider to its drawable id.
        // flagDomo must be assigned before this chain runs, because the filter calls
        // isProfileFrameEnabled.
        this.frameResourceId = Optional.ofNullable(frameId)
                .filter((Predicate<Long>) ignored -> isProfileFrameEnabled())
                .map(frameResourceProvider::getFrameImageResource)
                .map((Function<Integer, OptionalInt>) OptionalInt::of)
                .orElse(OptionalInt.empty());
    }

    @Override
    public OptionalInt getFrameResourceId() {
        return frameResourceId;
    }

    @Override
    public IUserPopulable getUserPopulable() {
        return user;
    }

    @Override
    public String playerName() {
        return user.getName();
    }

    private boolean isProfileFrameEnabled() {
        return flagDomo.isFlagEnabled("user-profile-frame");
    }
}
