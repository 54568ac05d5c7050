package com.drabenex.gamescommon.dashboard.tabs;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Keeps the notification count of each badge key ("CHAT", "SHOP", "RANKING", "GAMES", "NEWS",
 * "INBOX", ...) and tells the observers registered under a key its count whenever it is set.
 * The counts and observers are kept once for the process, so getInstance() and the injected
 * NotificationBadgeManager_ show the same badges.
 */
public class NotificationBadgeManager {

    private static final Map<String, Integer> notifications = new HashMap<>();
    private static final Map<String, KeyObservable> observables = new HashMap<>();
    private static final Object lock = new Object();
    private static NotificationBadgeManager instance;

    protected NotificationBadgeManager() {
    }

    public static synchronized NotificationBadgeManager getInstance() {
        if (instance == null) {
            instance = new NotificationBadgeManager();
        }
        return instance;
    }

    /**
     * Registers the observer under key and hands it the key's current count at once.
     */
    public void addObserver(String key, Observer observer) {
        synchronized (lock) {
            KeyObservable observable = observableFor(key);
            observable.addObserver(observer);
            observer.update(observable, getNotifications(key));
        }
    }

    public void deleteObserver(String key, Observer observer) {
        synchronized (lock) {
            observableFor(key).deleteObserver(observer);
        }
    }

    /** The key's count, 0 when it was never set. */
    public int getNotifications(String key) {
        synchronized (lock) {
            Integer count = notifications.get(key);
            return count == null ? 0 : count;
        }
    }

    public void setNotifications(String key, int count) {
        synchronized (lock) {
            notifications.put(key, count);
            updateObservers(key);
        }
    }

    /** Hands every observer of key the key's current count again. */
    public void updateObservers(String key) {
        synchronized (lock) {
            observableFor(key).notifyCount(getNotifications(key));
        }
    }

    private KeyObservable observableFor(String key) {
        KeyObservable observable = observables.get(key);
        if (observable == null) {
            observable = new KeyObservable();
            observables.put(key, observable);
        }
        return observable;
    }

    private static final class KeyObservable extends Observable {
        void notifyCount(int count) {
            setChanged();
            notifyObservers(count);
        }
    }
}
