/*
 * Fragment whose whole view is a GachaRedeemAnimationLayerView, and which holds back a redeem
 * request until that view exists. runRedeemAnimation runs at once when the fragment is visible.
 * Otherwise it stores the request, and onViewCreated runs it after onCreateView has built the
 * layer.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.ui.common.TaskQueue;

public class GachaRedeemAnimationFragment extends Fragment {

    private GachaRedeemAnimationLayerView mAnimationLayer;

    /**
     * Holds at most one deferred request; a newer request made while hidden overwrites the older
     * one.
     */
    private TaskQueue.Task mPendingTask;

    public void runRedeemAnimation(final ImageView slotView,
                                   final GachaBoostDTO gachaBoost,
                                   final long startOffset,
                                   final GachaRedeemAnimationLayerView.RedeemAnimationListener redeemAnimationListener) {
        final TaskQueue.Task task = () -> GachaRedeemAnimationFragment.this
                .startRedeemAnimation(slotView, gachaBoost, startOffset, redeemAnimationListener);

        // isVisible needs the fragment added, not hidden and with a view, so the layer created in
        // onCreateView exists on this path.
        if (isVisible()) {
            task.execute();
            // Clears any older deferred request so it is not replayed later.
            mPendingTask = null;
        } else {
            mPendingTask = task;
        }
    }

    public final void startRedeemAnimation(ImageView slotView,
                                      GachaBoostDTO gachaBoost,
                                      long startOffset,
                                      GachaRedeemAnimationLayerView.RedeemAnimationListener redeemAnimationListener) {
        // Depends on onCreateView having run; before that, the layer field is still null.
        mAnimationLayer.runRedeemAnimation(slotView, gachaBoost, startOffset, redeemAnimationListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new layer is built each time the view is created, using the activity as context.
        mAnimationLayer = new GachaRedeemAnimationLayerView(getActivity());

        return mAnimationLayer;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The pending task is cleared once it runs, so a later onViewCreated does not run it again.
        if (mPendingTask != null) {
            final TaskQueue.Task task = mPendingTask;
            mPendingTask = null;
            task.execute();
        }
    }
}
