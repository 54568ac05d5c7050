/*
 * Passes each event to every observer in the list, in list order. The list is held by reference
 * through an unchecked cast, and an exception from one observer stops delivery to the rest.
 */
package com.drabenex.ads.core.space.domain;

import com.drabenex.ads.core.utils.Observer;

import java.util.List;

public final class CompositeObserver implements Observer<AdSpaceEvent> {

    private final List<Observer<AdSpaceEvent>> observers;

    @SuppressWarnings("unchecked")
    public CompositeObserver(List<? extends Observer<AdSpaceEvent>> observers) {
        this.observers = (List<Observer<AdSpaceEvent>>) observers;
    }

    @Override
    public void notify(AdSpaceEvent event) {
        for(Observer<AdSpaceEvent> observer : observers) {
            observer.notify(event);
        }
    }
}
