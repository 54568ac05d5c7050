/*
 * Animates a list item growing or shrinking when its selection changes, and leaves every other
 * item animation to DefaultItemAnimator. recordPreLayoutInformation turns a String payload on a
 * plain change into a NewGameItemHolderInfo. RecyclerView later hands that info to animateChange
 * as preInfo, and animateChange picks the scale-up or scale-down animation from its action string.
 * Each animation's end listener then reports the holder finished.
 */
package com.drabenex.preguntados.classic.newgame.presentation.list.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.State;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NewGameItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean canReuseUpdatedViewHolder(ViewHolder viewHolder) {
        // Returning true makes RecyclerView pass one holder as both old and new to animateChange,
        // so the scale runs on the view already on screen rather than cross-fading between two
        // holders.
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        return true;
    }

    @Override
    public boolean getSupportsChangeAnimations() {
        return true;
    }

    @Override
    public ItemHolderInfo recordPreLayoutInformation(State state, ViewHolder viewHolder, int i, List<Object> list) {
        Intrinsics.checkParameterIsNotNull(state, "state");
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        Intrinsics.checkParameterIsNotNull(list, "payloads");
        ItemHolderInfo recordPreLayoutInformation;
        // A change with a String payload carries the selection action to animateChange
        if (i == 2) {
            // Only the first String payload counts, and other payload types are skipped; because
            // the flags must equal 2 exactly, a change combined with other flags falls through to
            // the default info.
            for (Object payload : list) {
                if (payload instanceof String) {
                    return new NewGameItemHolderInfo((String) payload);
                }
            }
        }
        // Without a String payload, the default info records the item's bounds for
        // DefaultItemAnimator's usual animations.
        recordPreLayoutInformation = super.recordPreLayoutInformation(state, viewHolder, i, list);
        Intrinsics.checkExpressionValueIsNotNull(recordPreLayoutInformation, "super.recordPreLayoutInf…r, changeFlags, payloads)");
        return recordPreLayoutInformation;
    }

    @Override
    public boolean animateChange(ViewHolder viewHolder, ViewHolder viewHolder2, ItemHolderInfo itemHolderInfo, ItemHolderInfo itemHolderInfo2) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "oldHolder");
        Intrinsics.checkParameterIsNotNull(viewHolder2, "newHolder");
        Intrinsics.checkParameterIsNotNull(itemHolderInfo, "preInfo");
        Intrinsics.checkParameterIsNotNull(itemHolderInfo2, "postInfo");
        // Other pre-infos use the default change animation; actions other than the two strings
        // below animate nothing.
        if (itemHolderInfo instanceof NewGameItemHolderInfo) {
            NewGameItemHolderInfo newGameItemHolderInfo = (NewGameItemHolderInfo) itemHolderInfo;
            if (Intrinsics.areEqual("selected", newGameItemHolderInfo.getAction())) {
                // The animation targets newHolder, which is the same view as oldHolder because
                // holders are reused.
                animateSelection(viewHolder2);
            }
            if (Intrinsics.areEqual("unselected", newGameItemHolderInfo.getAction())) {
                animateUnselection(viewHolder2);
            }
        } else {
            return super.animateChange(viewHolder, viewHolder2, itemHolderInfo, itemHolderInfo2);
        }
        // False tells RecyclerView that no later runPendingAnimations call is needed, since any
        // scale animation has already been started.
        return false;
    }

    private final void animateSelection(ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Scales from normal size to 1.125, so a 100-pixel-wide item grows to 112.5 pixels about
        // its pivot, which is the view center by default.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1.0f, 1.125f});
        view = viewHolder.itemView;
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1.0f, 1.125f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
        // OvershootInterpolator briefly goes past the target scale before settling, here past
        // 1.125.
        animatorSet.setInterpolator((TimeInterpolator) new OvershootInterpolator());
        animatorSet.setDuration(300);
        // The listener dispatches the finish for this holder when the set ends.
        animatorSet.addListener(new NewGameItemAnimator$animateSelection$1(this, viewHolder));
        animatorSet.start();
    }

    private final void animateUnselection(ViewHolder viewHolder) {
        View view = viewHolder.itemView;
        // Reverses the selection, going from 1.125 back to 1.0; the start value is fixed and is
        // not read from the view's current scale.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{1.125f, 1.0f});
        view = viewHolder.itemView;
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{1.125f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ofFloat, ofFloat2});
        animatorSet.setInterpolator((TimeInterpolator) new OvershootInterpolator());
        animatorSet.setDuration(300);
        // The listener dispatches the finish for this holder when the set ends.
        animatorSet.addListener(new NewGameItemAnimator$animateUnselection$1(this, viewHolder));
        animatorSet.start();
    }
}
