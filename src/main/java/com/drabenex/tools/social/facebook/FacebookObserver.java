/*
 * Keeps a static list of observers and sends link and unlink events to each one on the caller's
 * thread, in registration order. An observer registered twice is called twice, and
 * FacebookManager.logout sends unlink from its pool thread.
 */
package com.drabenex.tools.social.facebook;

import java.util.ArrayList;
import java.util.List;

public class FacebookObserver {

    private static List<IFacebookObserver> sObservers = new ArrayList<>();

    public interface IFacebookObserver {
        void onFacebookLinked();

        void onFacebookUnlinked();
    }

    public static void cleanAll() {
        sObservers.clear();
    }

    public static void notifyFacebookLink() {

        for (IFacebookObserver o : sObservers) {
            o.onFacebookLinked();
        }
    }

    public static void notifyFacebookUnlink() {

        for (IFacebookObserver o : sObservers) {
            o.onFacebookUnlinked();
        }
    }

    public static void register(IFacebookObserver observer) {

        sObservers.add(observer);
    }

    public static void unregister(IFacebookObserver observer) {

        sObservers.remove(observer);
    }
}
