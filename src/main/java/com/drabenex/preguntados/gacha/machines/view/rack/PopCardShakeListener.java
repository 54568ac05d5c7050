/*
 * Once a card's shake ends, pops it from the rack, reports its prior window position to the remove
 * listener, then starts the next pending rack animation.
 */
package com.drabenex.preguntados.gacha.machines.view.rack;

import android.widget.RelativeLayout;

import com.drabenex.preguntados.gacha.machines.view.GachaMachineCardView;

class PopCardShakeListener implements GachaMachineCardView.ShakeAnimationListener {

    final GachaMachineRackView rackView;
    final GachaMachineRackView.RemoveCardAnimationListener listener;

    PopCardShakeListener(GachaMachineRackView rackView,
                         GachaMachineRackView.RemoveCardAnimationListener listener) {
        this.rackView = rackView;
        this.listener = listener;
    }

    @Override
    public void onShakeAnimationEnded(GachaMachineCardView source) {
        rackView.post(() -> {
            // Read before popCard, so the position is where the card sat in the rack.
            int[] cardViewLayoutLocation = new int[2];
            source.getLocationInWindow(cardViewLayoutLocation);

            rackView.popCard();

            source.setLayoutParams(new RelativeLayout.LayoutParams(rackView.getWidth(), rackView.getHeight()));

            listener.onRemoveCardAnimationEnded(cardViewLayoutLocation, source);
            // The shared list is consumed from its tail: the last entry is dropped, and any new
            // last entry runs next.
            rackView.mAnimationToExecute.remove(rackView.mAnimationToExecute.size() - 1);
            if (rackView.mAnimationToExecute.size() > 0) {
                rackView.mAnimationToExecute.get(rackView.mAnimationToExecute.size() - 1)
                        .execute();
            }
        });
    }
}
