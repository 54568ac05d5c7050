/*
 * Finishes removing a rack's front card once its shake animation ends, then advances the rack's
 * queue of pending removals. The removal is posted to the rack's message queue. When it runs, it
 * records the card's window position, pops the card from the rack, hands it to the listener and
 * starts the next queued animation.
 */
package com.drabenex.preguntados.gacha.machines.view.rack;

import android.widget.RelativeLayout;

import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardView;

public class CardShakeListener implements GachaMachineCardView.ShakeAnimationListener {
    final GachaMachineRackView rackView;
    final GachaMachineRackView.RemoveCardAnimationListener listener;

    public CardShakeListener(GachaMachineRackView rackView,
                             GachaMachineRackView.RemoveCardAnimationListener listener) {
        this.rackView = rackView;
        this.listener = listener;
    }

    public final void removeShakenCard(
            final GachaMachineCardView gmcv,
            final GachaMachineRackView.RemoveCardAnimationListener listener) {
        final int[] position = new int[2];
        // Read before popCard detaches the view, while the card is still at its place in the
        // window.
        gmcv.getLocationInWindow(position);

        rackView.popCard();
        // The detached card is given the rack's width and height, so the listener receives it at
        // the size it had inside the rack.
        gmcv.setLayoutParams(new RelativeLayout.LayoutParams(rackView.getWidth(), rackView.getHeight()));
        listener.onRemoveCardAnimationEnded(position, gmcv);
        // The queue is consumed from its head: the first entry is dropped and the new first one, if
        // any, is run.
        GachaMachineRackView.getAnimationsToExecute(rackView).remove(0);

        if (GachaMachineRackView.getAnimationsToExecute(rackView).size() > 0) {
            GachaMachineRackView.PendingAnimation pendingAnimation =
                    (GachaMachineRackView.PendingAnimation) GachaMachineRackView
                            .getAnimationsToExecute(rackView).get(0);
            pendingAnimation.execute();
        }
    }

    @Override
    public void onShakeAnimationEnded(GachaMachineCardView cardView) {
        final GachaMachineCardView gmcv = cardView;
        // Posting defers the removal to a later pass of the UI message loop, instead of running it
        // inside the animation callback.
        rackView.post(() -> removeShakenCard(gmcv, listener));
    }
}
