/*
 * Hosts a GachaRedeemAnimationLayerView and forwards redeem animation requests to it. A request
 * made while the fragment is not visible is stored and run when onViewCreated next fires.
 */
package com.drabenex.preguntados.ui.dashboard;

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

    private GachaRedeemAnimationLayerView layerView;
    /**
     * Holds at most one deferred animation; a newer request made before the view exists replaces
     * the older one.
     */
    private TaskQueue.Task pendingTask;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layerView = new GachaRedeemAnimationLayerView(getActivity());
        return layerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the request that arrived before the layer view existed, then drops it so it cannot
        // run twice.
        if (pendingTask != null) {
            pendingTask.execute();
            pendingTask = null;
        }
    }

    public void runRedeemAnimation(final ImageView button,
                                   final GachaBoostDTO gachaBoostDTO,
                                   final long delay,
                                   final GachaRedeemAnimationLayerView.RedeemAnimationListener redeemAnimationListener) {
        final TaskQueue.Task runAnimationTask = () -> layerView.runRedeemAnimation(button, gachaBoostDTO, delay, redeemAnimationListener);
        // Before onCreateView the fragment is not visible, so the request is stored instead of
        // touching a null layerView. A fragment that has a view but is hidden also stores it, and
        // the request waits for the next onViewCreated.
        if (isVisible()) {
            runAnimationTask.execute();
            pendingTask = null;
        } else {
            pendingTask = runAnimationTask;
        }
    }

}
