/*
 * Passes an incoming notification bundle to registered listeners, usually through the shared
 * instance from getInstance. Listeners are kept in registration order, and adding one twice makes
 * it receive each notification twice.
 */
package com.drabenex.gamescommon.notification;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NotificationListenerBinder {
	
	private List<INotificationListener> mListeners;
	
	/**
	 * Volatile, so the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile NotificationListenerBinder instance;
	
	public static NotificationListenerBinder getInstance() {
	    if(instance == null) {
            synchronized (NotificationListenerBinder.class) {
                if (instance == null) instance = new NotificationListenerBinder();
            }
	    }
	    return instance;
	}
	
	/**
	 * Public, so new NotificationListenerBinder() makes a separate binder that does not share
	 * listeners with getInstance().
	 */
	public NotificationListenerBinder(){
		mListeners = new ArrayList<>();
	}
	
	public void addListener(INotificationListener listener){
		mListeners.add(listener);
	}

    //Returns true when at least one listener handled the notification
	public boolean broadcastNotification(Bundle notification) {
		boolean handledNotification = false;
		
		// The loop does not stop at the first true, so every listener is called even after one has
		// handled the notification.
		for(INotificationListener listener : mListeners){
			if(listener.onNewNotification(notification)){
				handledNotification = true;
			}
		}
		
		return handledNotification;
	}
	
	public void removeListener(INotificationListener listener){
		mListeners.remove(listener);
	}

}
