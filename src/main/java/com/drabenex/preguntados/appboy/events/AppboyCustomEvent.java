/*
 * Defines nine custom event names as string constants. The nested @StringDef annotation lets lint
 * check String arguments marked @Type against exactly these values.
 */
package com.drabenex.preguntados.appboy.events;

import androidx.annotation.StringDef;

public class AppboyCustomEvent {

    public static final String OUT_OF_LIVES = "Out of Lives";
    public static final String OUT_OF_COINS = "Out of Coins";
    public static final String OUT_OF_GEMS = "Out of Gems";
    public static final String BUY_PRODUCT = "Click Buy Product";
    public static final String GAME_FINISH = "Gameplay - Game finish";
    public static final String GAME_WON = "Game Won";
    public static final String BUY_PRO_VERSION = "Click Buy Pro Version";
    public static final String REGISTER_COMPLETE = "Registration Completed";
    public static final String CREATE_GAME = "Gameplay - Create game";

    @StringDef({OUT_OF_LIVES, OUT_OF_COINS, OUT_OF_GEMS, BUY_PRODUCT, GAME_FINISH, GAME_WON, BUY_PRO_VERSION, REGISTER_COMPLETE,
    CREATE_GAME})
    public @interface Type{}

}
