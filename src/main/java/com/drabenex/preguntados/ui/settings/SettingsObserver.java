/*
 * Keeps a process-wide static list of observers and calls each one in registration order when
 * settings change. register ignores an observer already present by equals, and each observer stays
 * referenced until unregister removes it.
 */
package com.drabenex.preguntados.ui.settings;

import java.util.ArrayList;
import java.util.List;

public class SettingsObserver {

    private static final List<Observer> observers = new ArrayList<>();

    public static void register(Observer settingsObserver){
        if(!observers.contains(settingsObserver)){
            observers.add(settingsObserver);
        }
    }

    public static void unregister(Observer settingsObserver){
        observers.remove(settingsObserver);
    }

    public static void notifySettingsUpdate(){
        for(Observer observer : observers){
            observer.onSettingsUpdated();
        }
    }

    public interface Observer{
        void onSettingsUpdated();
    }

}
