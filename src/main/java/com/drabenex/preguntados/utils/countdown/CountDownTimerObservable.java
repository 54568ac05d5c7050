/*
 * Keeps a list of OnCountdownListener observers and passes tick, finish and cancel events to each
 * of them. Observers are added and removed under a lock on the list, and each notify method walks
 * the list from last to first.
 */
package com.drabenex.preguntados.utils.countdown;

import java.util.ArrayList;
import java.util.List;

public class CountDownTimerObservable {
    private List<SingleCountdownTimer.OnCountdownListener> observers = new ArrayList<SingleCountdownTimer.OnCountdownListener>();

    public void notifyCanceled(){
        // Walking backwards lets an observer unregister itself inside its callback without
        // skipping the observers still to be called.
        for(int i = observers.size() - 1; i >= 0 ; i--){
            observers.get(i).onTimerCanceled();
        }
    }

    public void notifyComplete(){
        for(int i = observers.size() - 1; i >= 0 ; i--){
            observers.get(i).onTimerFinished();
        }
    }

    public void notifyUpdate(long millisUntilFinished){
        for(int i = observers.size() - 1; i >= 0 ; i--){
            observers.get(i).onTimerTick(millisUntilFinished);
        }
    }

    public void registerObserver(SingleCountdownTimer.OnCountdownListener observer){
        if(observer == null){
            throw new IllegalArgumentException("The observer is null.");
        }

        synchronized (observers){
            // Duplicates are judged by equals, so registering the same listener twice throws
            // instead of delivering each event twice.
            if(observers.contains(observer)){
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }
    }

    public void unregisterObserver(SingleCountdownTimer.OnCountdownListener observer){
        if(observer == null){
            throw new IllegalArgumentException("The observer is null.");
        }

        synchronized (observers){
            int index = observers.indexOf(observer);
            // Unregistering a listener that was never added does nothing.
            if(index != -1){
                observers.remove(index);
            }
        }
    }


}
