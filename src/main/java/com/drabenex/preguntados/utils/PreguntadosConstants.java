/*
 * Holds shared app constants: string keys for dialogs, fragments and debug settings, ranking page
 * numbers, numeric request and error codes, a shop currency prefix, and raw sound resource IDs.
 * Because this is an interface, every field is implicitly public, static and final. The entries
 * written without public are therefore just as visible as those with it. Any class can read them
 * through the interface name or by implementing the interface.
 */
package com.drabenex.preguntados.utils;

import com.drabenex.preguntados.R;

/*
 *
 * Used for miscellaneous app constants
 *
 */
public interface PreguntadosConstants {

    // Static values

    public final static String DIALOG_APP_RATER = "dialog_app_rater";

    /**
     * Ranking page numbers run last week 0, weekly 1 and historical 2, so the order they are
     * declared in differs from their numeric order.
     */
    public final static int RANKINGS_PAGE_NUMBER_WEEKLY = 1;
    public final static int RANKINGS_PAGE_NUMBER_HISTORICAL = 2;
    public final static int RANKING_PAGE_NUMBER_LAST_WEEK = 0;

    final static String DIALOG = "dialog";
    final static String DIALOG_NO_QUESTIONS_LEFT = "dialog_no_questions";
    public final static String REDIRECT_TO_PRO = "dialog_redirect_to_pro";

    /**
     * Code matches these keys only by their string value, and the value can differ from the name:
     * FRAGMENT_ACCEPT_REJECT_GAME holds fragment_accept_game. Two entries that shared a value
     * would be indistinguishable.
     */
    public static final String FRAGMENT_SET_COUNTRY = "fragment_set_country";
    public static final String FRAGMENT_SUGGEST_QUESTIONS = "fragment_suggest_questions";
    public static final String FRAGMENT_BEING_RATED_QUESTIONS = "fragment_being_rated_questions";
    public static final String FRAGMENT_REJECTED_QUESTIONS = "fragment_rejected_questions";
    public static final String FRAGMENT_APPROVED_QUESTIONS = "fragment_approved_questions";
    public static final String FRAGMENT_ACCEPT_REJECT_GAME = "fragment_accept_game";
    public static final String FRAGMENT_QUESTION_PREVIEW = "fragment_question_preview";
    public static final String FRAGMENT_EDIT_REJECTED_QUESTION = "fragment_edit_rejected_question";

    /**
     * Changing any of these string values breaks matching with anything that already uses the old
     * string.
     */
    public static final String APP_DEBUG_SETTINGS = "trivia_crack_debug_settings";
    public static final String DEBUG_FEATURE_TOGGLES = "is_debug_feature_toggles_enabled";
    public final static String ANSWERS_CHEAT = "ANSWERS_CHEAT";


    /**
     * These are plain numeric codes compared by value. The R-based IDs below are different: the
     * Android resource build assigns their values, so refer to them only by name.
     */
    public final static int ACTIVITY_REPORT_QUESTION = 123;

    public final static int API_ERROR_NO_MORE_QUESTIONS_LEFT = 416;

    /**
     * The value used to mark a drawable as not set
     */
    public final static int DUMMY_DRAWABLE = -1;


    //------------------------------------------------------
    // ID para los recursos de sonido
    //------------------------------------------------------

    final static int SOUND_LOST_GAME = R.raw.sfx_partida_perdio;
    /**
     * Each sound constant is an R.raw resource ID, so the audio file it names must exist under
     * res/raw or the R field is missing and the build fails. The constant only identifies the file
     * and plays nothing itself.
     */
    final static int SOUND_WON_GAME = R.raw.sfx_partida_gano;
    final static int AVISO = R.raw.sfx_aviso;
    final static int TRADE_OVATION = R.raw.sfx_ovation;
    final static int FINALIZA_TIEMPO = R.raw.sfx_finalizatiempo;
    final static int CATEGORY = R.raw.sfx_categoria;
    final static int PREGUNTA_APARICION = R.raw.sfx_pregunta_aparicion;
    final static int PREGUNTA_SALIDA = R.raw.sfx_pregunta_salida;
    final static int RANKING_WEEKLY_WINNER = R.raw.sfx_ranking_weekly_winner;
    final static int ACHIEVEMENT_UNLOCKED = R.raw.sfx_achievement_unlocked;
    final static int BUTTON_FEEDBACK = R.raw.sfx_click_2;
    final static int SPLASH = R.raw.sfx_inicioapp;

    public static final int SEND_MESSAGE = R.raw.sfx_send_message;


    //------------------------------------------------------
    // ID de las monedas que se usan dentro de la tienda
    //------------------------------------------------------
    public final static String SHOP_CURRENCY_PREFIX = "USD ";

    //------------------------------------------------------
    // ID para los recursos de sonido del gatcha
    //------------------------------------------------------

    final static int GACHA_MACHINE_SPIRAL = R.raw.sfx_gatcha_espiral;
    /**
     * GACHA_MACHINE_REDEEM and GACHA_MACHINE_REDEEM_SUCCESS point at files whose names lack the
     * sfx_gatcha_ prefix, so when replacing a sound, search by the file each constant references
     * rather than by the constant name.
     */
    final static int GACHA_MACHINE_CARD_FLIP = R.raw.sfx_gatcha_carta_flip;
    final static int GACHA_MACHINE_CARD_FALL = R.raw.sfx_gatcha_carta_cae;
    final static int GACHA_MACHINE_REWARD = R.raw.sfx_gatcha_reward;
    final static int GACHA_ALBUM_SUPER = R.raw.sfx_gatcha_reward2;
    final static int GACHA_MACHINE_BUTTON_PRESSED = R.raw.sfx_gatcha_boton;
    final static int GACHA_MACHINE_REDEEM = R.raw.sfx_redeem;
    final static int GACHA_MACHINE_REDEEM_SUCCESS = R.raw.sfx_ruleta_comodin;
    public static final int GACHA_GEM_WON = R.raw.sfx_gatcha_gem_won;

    public final static int LEVEL_UP = R.raw.sfx_levelup;

    public static final int ROULETTE_SPIN = R.raw.sfx_ruleta_giro;
    public final static int TRASH = R.raw.sfx_trash;
    public final static int LIFT = R.raw.sfx_lift;

    public final static int TIRO_EXTRA = R.raw.sfx_tiro_extra;
    public final static int PLAY = R.raw.sfx_play;
    public final static int CARGA_PUNTO = R.raw.sfx_cargapunto;
    public final static int DUELO_GANO = R.raw.sfx_duelo_gano;
    public final static int DUELO_PERDIO = R.raw.sfx_duelo_perdio;
    public final static int POWERUP_TIEMPO = R.raw.sfx_powerup_tiempo;
    public final static int POWERUP_CAMBIO_PREGUNTA = R.raw.sfx_powerup_cambiopregunta;
    public final static int POWERUP_BOMBA = R.raw.sfx_powerup_bomba;
    public final static int POWERUP_DOBLE_CHANCE = R.raw.sfx_powerup_doblechance;

    final static int CORONA = R.raw.sfx_corona;
    final static int NO_COINS = R.raw.sfx_nocoins;
    final static int CORRECTO = R.raw.sfx_correcto;
    final static int INCORRECTO = R.raw.sfx_incorrecto;
    final static int CUENTA_REGRESIVA = R.raw.sfx_cuentaregresiva;

    final static int OPONENTE_ALEATORIO = R.raw.sfx_oponentealeatorio;
    final static int CHAT = R.raw.sfx_chat;


    final static int DUELO_GRUPAL_PERDIO = R.raw.sfx_duelo_grupal_derrota;
    final static int DUELO_GRUPAL_GANO = R.raw.sfx_duelo_grupal_victoria;

}
