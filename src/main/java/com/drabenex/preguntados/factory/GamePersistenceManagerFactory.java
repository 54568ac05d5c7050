/*
 * Keeps one GamePersistenceManager, created when the class is initialized, and hands that same
 * object back from every provide call.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.ui.game.persistence.GamePersistenceManager;

public final class GamePersistenceManagerFactory {

    public static final GamePersistenceManagerFactory INSTANCE = new GamePersistenceManagerFactory();

    private static final GamePersistenceManager manager = new GamePersistenceManager();

    /**
     * The private constructor means INSTANCE is the only object of this class.
     */
    private GamePersistenceManagerFactory(){};

    public static final GamePersistenceManager provide(){
        return manager;
    }
}
