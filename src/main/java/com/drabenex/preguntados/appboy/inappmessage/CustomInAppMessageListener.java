/*
 * Fans out HTML in-app message actions to registered listeners: each callback loops over the
 * observers in registration order and passes along the same message, string and bundle.
 * addObserver registers a listener once, skipping null and anything already present, and
 * removeObserver takes it out. Every boolean callback ignores what the observers return and
 * reports false itself.
 */
package com.drabenex.preguntados.appboy.inappmessage;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.braze.models.inappmessage.IInAppMessage;
import com.braze.ui.inappmessage.listeners.IHtmlInAppMessageActionListener;

import java.util.ArrayList;
import java.util.List;

public class CustomInAppMessageListener implements IHtmlInAppMessageActionListener {

    private List<IHtmlInAppMessageActionListener> observers = new ArrayList<>();


    public void addObserver(@NonNull IHtmlInAppMessageActionListener observer){
        // contains uses equals, so an observer equal to one already registered is ignored and each
        // observer receives an event once.
        if(observer!=null && !observers.contains(observer))
        observers.add(observer);
    }

    @Override
    public void onCloseClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {
        for(IHtmlInAppMessageActionListener obs : observers){
            obs.onCloseClicked(inAppMessage, s, bundle);
        }
    }

    @Override
    public boolean onCustomEventFired(IInAppMessage inAppMessage, String s, Bundle bundle) {
        for(IHtmlInAppMessageActionListener obs : observers){
            // Results from observers are discarded; the method returns false regardless.
            obs.onCustomEventFired(inAppMessage, s, bundle);
        }
        return false;
    }

    @Override
    public boolean onNewsfeedClicked(IInAppMessage inAppMessage, String s, Bundle bundle) {
        for(IHtmlInAppMessageActionListener obs : observers){
            obs.onNewsfeedClicked(inAppMessage, s, bundle);
        }
        return false;
    }

    @Override
    public boolean onOtherUrlAction(IInAppMessage inAppMessage, String s, Bundle bundle) {
        for(IHtmlInAppMessageActionListener obs : observers){
            obs.onCustomEventFired(inAppMessage, s, bundle);
        }
        return false;
    }

    /**
     * Because addObserver rejects duplicates, removing the single matching entry fully unregisters
     * the observer; an unknown observer is a no-op.
     */
    public void removeObserver(IHtmlInAppMessageActionListener obs){
        observers.remove(obs);
    }
}
