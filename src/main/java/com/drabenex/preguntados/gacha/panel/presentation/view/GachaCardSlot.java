/*
 * Tracks one gacha card slot through three states and reports each change to a Callbacks host:
 * empty, equipped and ready, or equipped and counting down. init copies the status and the
 * remaining seconds from the DTO, then refreshSlotState picks the state. An equipped slot with
 * time left registers itself on a shared CountdownTimer. Each tick updates the remaining seconds,
 * and the finish event switches the slot to ready. The timer may arrive before or after init,
 * because both init and setCountDownTimer re-run refreshSlotState once a DTO is present.
 */
package com.drabenex.preguntados.gacha.panel.presentation.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;
import com.drabenex.preguntados.ui.dashboard.widget.ICountDownListener;
import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;

public class GachaCardSlot implements ICountDownListener {

    /**
     * Kept from the last init that received a DTO; getGachaCard and onTick read it and assume init
     * has already supplied one.
     */
    private GachaCardSlotDTO mGachaCardSlotDto;
    private GachaCardSlotStatus mSlotState;
    private Callbacks mCallbacks;
    /**
     * Remaining boost time in seconds, taken from the DTO and then from each tick, where
     * milliseconds are divided by 1000.
     */
    private long mBoostTimeLeft;
    /**
     * Set to true only by setActiveState, and cleared by the empty and inactive states; the
     * container counts a slot as ready only while this is true.
     */
    private boolean boostReady;
    private CountdownTimer timer;

    /**
     * A null argument keeps the previous DTO or callbacks, so calling init again with nulls only
     * re-derives the state from what is stored.
     */
    public void init(@Nullable GachaCardSlotDTO cardSlotDto, @Nullable Callbacks callbacks) {
        if (cardSlotDto != null) {
            mGachaCardSlotDto = cardSlotDto;
            mSlotState = mGachaCardSlotDto.getStatus();
            mBoostTimeLeft = mGachaCardSlotDto.getTimeRemaining();
        }
        if (callbacks != null) {
            mCallbacks = callbacks;
        }
        refreshSlotState();
    }

    /**
     * A null state is treated as EMPTY, and every status other than EQUIPPED leads to the empty
     * state.
     */
    public final void refreshSlotState() {
        if (mSlotState == null) {
            mSlotState = GachaCardSlotStatus.EMPTY;
        }
        switch (mSlotState) {
            case EQUIPPED:
                // EDGE CASE: time remaining may already be 0
                if (mBoostTimeLeft > 0) {
                    // Only a positive count registers a countdown, so a boost that is already
                    // finished goes straight to active without an observer.
                    setInactiveState((int) mBoostTimeLeft);
                } else {
                    setActiveState();
                }
                break;
            default:
                setEmptyState();
                break;
        }
    }


    /* -----------------------------------------------------------------------------------------------
     *   EMPTY STATE
     *------------------------------------------------------------------------------------------------*/

    public final void setEmptyState() {
        // Unregistering keeps a later tick or finish event from turning an emptied slot back to
        // active.
        mSlotState = GachaCardSlotStatus.EMPTY;
        boostReady = false;
        if (timer != null) {
            timer.removeObserver(this);
        }
        if (mCallbacks != null) {
            mCallbacks.onStateChangeToEmpty();
        }
    }


    /* -----------------------------------------------------------------------------------------------
     *   ACTIVE STATE
     *------------------------------------------------------------------------------------------------*/

    public final void setActiveState() {
        mSlotState = GachaCardSlotStatus.EQUIPPED;
        boostReady = true;
        if (timer != null) {
            timer.removeObserver(this);
        }
        if (mCallbacks != null) {
            mCallbacks.onStateChangeToActive();
        }
    }

    /** -----------------------------------------------------------------------------------------------
     *   INACTIVE STATE
     *------------------------------------------------------------------------------------------------*/

    public final void setInactiveState(int timeLeft) {
        mSlotState = GachaCardSlotStatus.EQUIPPED;
        boostReady = false;
        // Both timer and callbacks are needed, because the end time comes from server time through
        // the host context. For example, 90 seconds left gives server now plus 90000 ms, built
        // from the field that refreshSlotState also passes in as timeLeft.
        if (timer != null && mCallbacks != null) {
            timer.addObserver(this,
                    new Date(ServerUtils.getServerTimeNow(mCallbacks.getHostContext()).getTime() + (mBoostTimeLeft * 1000)));
        }
        if (mCallbacks != null) {
            // The host receives one less than timeLeft, so 90 is reported as 89.
            mCallbacks.onStateChangeToInactive(timeLeft - 1);
        }
    }

    /**
     * Dropping the reference means later refreshes register nothing until setCountDownTimer
     * supplies a timer again.
     */
    public void clearCountdownTimer() {
        if (timer != null) {
            timer.removeObserver(this);
            timer = null;
        }
    }

    public GachaCardDTO getGachaCard() {
        return mGachaCardSlotDto.getCard();
    }

    public GachaCardSlotStatus getGachaCardSlotStatus() {
        return mSlotState;
    }

    public boolean isBoostReady() {
        return boostReady;
    }

    public boolean isEquipped() {
        return mSlotState.equals(GachaCardSlotStatus.EQUIPPED);
    }

    @Override
    public void onFinish() {
        setActiveState();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks apply only while the local state matches the DTO status. Integer division rounds
        // down, so 89500 ms becomes 89 seconds.
        if (mSlotState.equals(mGachaCardSlotDto.getStatus())) {
            mBoostTimeLeft = millisUntilFinished / 1000;
            mCallbacks.onContinueStateInactive((int) mBoostTimeLeft);
        }
    }

    public void setCountDownTimer(CountdownTimer countDownTimer) {
        timer = countDownTimer;
        // Without a DTO there is nothing to refresh yet; a later init runs the refresh with this
        // timer already set.
        if (mGachaCardSlotDto != null) {
            refreshSlotState();
        }
    }

    public interface Callbacks {
        Context getHostContext();

        void onStateChangeToEmpty();

        void onStateChangeToActive();

        void onContinueStateInactive(int remainingSeconds);

        void onStateChangeToInactive(int remainingSeconds);
    }
}
