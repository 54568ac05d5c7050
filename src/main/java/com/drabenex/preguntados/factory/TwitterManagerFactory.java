package com.drabenex.preguntados.factory;

import com.drabenex.tools.social.twitter.TwitterManager;

public class TwitterManagerFactory {

    /**
     * Returns TwitterManager.getInstance(), the one manager of the process.
     */
    public static TwitterManager provide() {
        return TwitterManager.getInstance();
    }
}
