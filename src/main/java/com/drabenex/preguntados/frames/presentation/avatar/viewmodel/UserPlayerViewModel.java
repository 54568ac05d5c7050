package com.drabenex.preguntados.frames.presentation.avatar.viewmodel;

import androidx.annotation.Nullable;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.preguntados.frames.presentation.shop.utils.ProfileFrameResourceProvider;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

import d.c.a.i_2;
import d.c.a.j_2;
import d.c.a.m.e_2;
import d.c.a.m.g_2;

/**
 * Unlike BattleUserViewModel, this keeps the full name and takes the frame as a bare, possibly
 * null, id.
 */
public class UserPlayerViewModel implements PlayerViewModel {

    private IUserPopulable user;
    private FlagDomo flagDomo;
    private final j_2 frameResourceId;

    public UserPlayerViewModel(IUserPopulable user, @Nullable Long frameId, FlagDomo flagDomo, ProfileFrameResourceProvider frameResourceProvider) {
        this.user = user;
        this.flagDomo = flagDomo;
        // The id only decides which image resource to use. Showing it depends on the
        // "user-profile-frame" flag, which is read once here and must stay in step with
        // BattleUserViewModel.
        this.frameResourceId = i_2.c(frameId)
                .a((g_2<Long>) ignored -> isProfileFrameEnabled())
                .b(frameResourceProvider::getFrameImageResource)
                .b((e_2<Integer, j_2>) j_2::a)
                .a(j_2.a());
    }

    @Override
    public j_2 getFrameResourceId() {
        return frameResourceId;
    }

    @Override
    public IUserPopulable getUserPopulable() {
        return user;
    }

    @Override
    public String playerName() {
        // Full name, with no splitting into a first name.
        return user.getName();
    }

    private boolean isProfileFrameEnabled() {
        return flagDomo.isFlagEnabled("user-profile-frame");
    }
}
