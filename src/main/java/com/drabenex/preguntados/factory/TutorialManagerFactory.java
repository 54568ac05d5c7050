/*
 * Lazily creates one TutorialManager on first request and returns it from both create and
 * getManager.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.ui.tutorial.TutorialManager;

public class TutorialManagerFactory {

    private static TutorialManager manager = null;

    public static TutorialManager create() {
        if(manager == null)
          manager = new TutorialManager();

        return manager;
    }

    /**
     * Same as create: once a manager exists, no second one is built.
     */
    public static TutorialManager getManager() {
        return create();
    }
}
