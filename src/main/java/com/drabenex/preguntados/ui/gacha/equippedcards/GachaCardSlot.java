/*
 * Tracks one equipped-card slot and its boost cooldown, and reports each state change through
 * Callbacks. init copies the status and seconds remaining from a GachaCardSlotDTO, then calls
 * updateState to choose between empty, cooling down and active. setCountDownTimer later supplies
 * the shared DashboardCountDownTimer and runs updateState again, so a cooling slot can register as
 * an observer. While the slot cools down, onTick updates the seconds left, and onFinish switches
 * the slot to active, which also unregisters it from the timer.
 */
package com.drabenex.preguntados.ui.gacha.equippedcards;

import android.content.Context;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardCountDownTimer;
import com.drabenex.preguntados.ui.dashboard.widget.ICountDownListener;
import com.drabenex.tools.utils.ServerUtils;

import java.util.Date;

public class GachaCardSlot implements ICountDownListener{

    /**
     * Receives the slot's state changes, where the int arguments are seconds of cooldown left.
     * getHostContext supplies the Context used to read server time.
     */
    public interface Callbacks {
        Context getHostContext();
        void onStateChangeToActive();
        void onStateChangeToInactive(int seconds);
        void onContinueStateInactive(int seconds);
        void onStateChangeToEmpty();
    }

    private GachaCardSlotDTO cardSlotDTO;
    private GachaCardSlotStatus status;
    /**
     * Cooldown left in whole seconds, set from the DTO's time remaining and by onTick as millis /
     * 1000.
     */
    private long boostTimeLeft;
    private boolean boostReady;
    private DashboardCountDownTimer countDownTimer;
	private Callbacks callbacks;

	private void activate() {
		this.status = GachaCardSlotStatus.EQUIPPED;
		this.boostReady = true;
		if (this.countDownTimer != null) {
			this.countDownTimer.removeObserver(this);
		}
		if (this.callbacks != null) {
			this.callbacks.onStateChangeToActive();
		}

	}

	private void makeEmpty() {
		this.status = GachaCardSlotStatus.EMPTY;
        this.boostReady = false;
		if (this.countDownTimer != null) {
			this.countDownTimer.removeObserver(this);	
		}
        if (this.callbacks != null) {
            this.callbacks.onStateChangeToEmpty();
        }
	}

    protected void updateState() {
		
        // A null status, as when init got no DTO, is shown as empty, and any status other than
        // EQUIPPED also ends in makeEmpty.
        if (status == null) {
			status = GachaCardSlotStatus.EMPTY;
		}
		
		switch (status) {
        case EQUIPPED:
            if (boostTimeLeft > 0) {
                setInactive((int) boostTimeLeft);
            } else {
                activate();
            }
			break;
        case EMPTY:
        default:
			makeEmpty();
        }
        
	}
	
    public void clearCoundDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.removeObserver(this);
            countDownTimer = null;
        }
    }

    public GachaCardDTO getGachaCard() {
		return this.cardSlotDTO.getCard();
	}
	
	public long getGachaCardBoostTimeLeft() {
		return boostTimeLeft;
	}
	
	public GachaCardSlotStatus getGachaCardSlotStatus() {
		return status;
	}
	
	public void init(Context context, GachaCardSlotDTO cardSlot, Callbacks slotCallbacks) {
        if (cardSlot != null) {
    		this.cardSlotDTO = cardSlot;
    		this.status = this.cardSlotDTO.getStatus();
    		this.boostTimeLeft = cardSlotDTO.getTimeRemaining();
        }
		if (slotCallbacks != null) {
			this.callbacks = slotCallbacks; 
		}
		updateState();
	}

    public boolean isBoostReady() {
        return boostReady;
    }

	public boolean isEquipped() {
		return this.status.equals(GachaCardSlotStatus.EQUIPPED);
	}

	@Override
	public void onFinish() {
        activate();
	}

	@Override
	public void onTick(long millisUntilFinished) {
        //Watch for changes in status
        if (status.equals(cardSlotDTO.getStatus())) {
            // Integer division truncates, so 4500 ms left is reported as 4 seconds.
            boostTimeLeft = millisUntilFinished / 1000;
            callbacks.onContinueStateInactive((int) boostTimeLeft);
        }
	}
	
	public void setCountDownTimer(DashboardCountDownTimer timer) {
        this.countDownTimer = timer;

        // Set state again, this time with access to the timer
        if (cardSlotDTO != null) {
            updateState();
        }
	}
	
	private void setInactive(int seconds) {
		status = GachaCardSlotStatus.EQUIPPED;
		boostReady = false;
        if (countDownTimer != null) {
        	if (callbacks != null) {
	            // The end time is server time plus the remaining seconds in milliseconds, so
	            // boostTimeLeft 90 gives now + 90000 ms. Nothing is registered until both the
	            // timer and the callbacks exist.
	            Date nextReceivedDate = new Date(ServerUtils.getServerTimeNow(callbacks.getHostContext()).getTime() + boostTimeLeft * 1000);
	    		countDownTimer.addObserver(this, nextReceivedDate);
        	}
        }
        if (callbacks != null) {
            // The callback gets one second less than was passed in, so 90 becomes 89.
            callbacks.onStateChangeToInactive(seconds - 1);
        }
	}
}
