/*
 * Carries a selection action string such as "selected" or "unselected" from
 * recordPreLayoutInformation to animateChange. Bounds fields inherited from ItemHolderInfo stay at
 * their defaults.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.animation;

import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameItemHolderInfo extends ItemHolderInfo {
    private final String action;

    public NewGameItemHolderInfo(String action) {
        super();
        // A null action is rejected with an exception, so getAction never returns null.
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.action = action;
    }

    public final String getAction() {
        return this.action;
    }
}
