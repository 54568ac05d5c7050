/*
 * Application configuration parsed from JSON by Gson, extending the shared AppConfigDTO. It covers
 * question timing, duel player limits, power-ups, gem and lives settings, question factory
 * settings, user properties and feature flags. Each field is mapped to its key through
 * SerializedName, and the class exposes only getters, so values come from deserialization. When
 * the object is built through its no-argument constructor, fields with initializers keep those
 * values if their key is absent, and the other fields fall back to 0, false or null.
 */
package com.drabenex.preguntados.questionsfactory.dto;

import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PreguntadosAppConfigDTO extends AppConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("available_languages")
    private List<String> mAvailableLanguages;

    /**
     * The field is named businessIntelligentTags but is read through getBusinessIntelligenceTags.
     */
    @SerializedName("bi_tags")
    private List<String> businessIntelligentTags;

    /**
     * Client behavior settings are kept as raw string pairs; nothing here parses the values.
     */
    @SerializedName("client_behavior_values")
    private Map<String, String> mClientBehavior;

    @SerializedName("duel_games_players_max")
    private int mDuelGamesPlayersMax;

    @SerializedName("duel_games_players_min")
    private int mDuelGamesPlayersMin;

    /**
     * This field has no initializer, so a missing key gives 0, unlike the two TTLs below.
     */
    @SerializedName("app_settings_ttl")
    private int mTtl;

    /**
     * The default is 60 when the key is absent.
     */
    @SerializedName("dashboard_ttl")
    private int mDashboardTtl = 60;

    /**
     * This field is a long with a default of 3600 when the key is absent.
     */
    @SerializedName("appboy_ttl")
    private long mAppboyTtl = 3600;

    @SerializedName("tag")
    private String mTag;

    /**
     * The field is declared as ArrayList, so getPowerUps exposes the concrete type; it is null
     * when the key is missing.
     */
    @SerializedName("power_ups")
    private ArrayList<PowerUpDTO> mPowerUps;

    @SerializedName("codes_enabled")
    private boolean mCodesEnabled;

    @SerializedName("questions_time")
    private int mQuestionsTime;

    @SerializedName("extra_time")
    private int mQuestionExtraTime;

    @SerializedName("extra_time_popup_time")
    private int mQuestionPopUpExtraTime;

    @SerializedName("show_questions_reload_time")
    private int mShowQuestionsReloadTime;

    @SerializedName("rejected_translations_expiration")
    private int mRejectedTranslationsExpiration;

    @SerializedName("question_images_enabled")
    private boolean mQuestionImagesEnabled;

    @SerializedName("final_duel_rounds")
    private int mFinalDuelRounds;

    @SerializedName("gacha_config")
    private GachaConfigDTO mGachaConfig;

    /**
     * The price is held as a long, so values beyond the int range parse without overflow.
     */
    @SerializedName("second_chance_price")
    private long secondChancePrice ;

    @SerializedName("lives")
    private LivesConfigDTO mLives;

    @SerializedName("crowns_per_turn_limit")
    private int mCrownsPerTurnLimit;

    @SerializedName("extra_shots_limit")
    private int mExtraShotsLimit;

    /**
     * A boxed Integer, so an absent key stays null and can be told apart from 0.
     */
    @SerializedName("shift_turn_expiration_time")
    private Integer shiftTurnExpirationTime;

    /**
     * This is read from power_up_video_percentage but exposed as getFreePowerUpPercentage.
     */
    @SerializedName("power_up_video_percentage")
    private int freePowerUpPercentage;

    /**
     * Nested question factory settings; null if the key is absent.
     */
    @SerializedName("question_factory")
    private QuestionFactoryConfigResponse questionFactoryConfiguration;

    /**
     * A two-level map: each outer key leads to its own string-to-string map.
     */
    @SerializedName("user_properties")
    private Map<String, Map<String, String>> userProperties;

    /**
     * With no SerializedName, Gson reads the key features. Starting from an empty list means
     * getFeatures returns a list, not null, when the key is absent and the constructor ran.
     */
    private List<FeatureFlag> features = new ArrayList<>();

    public boolean areQuestionImagesEnabled() {
        return mQuestionImagesEnabled;
    }

    public long getAppboyTtl() {
        return mAppboyTtl;
    }

    public List<String> getAvailableLanguages() {
        return mAvailableLanguages;
    }

    public List<String> getBusinessIntelligenceTags() {
        return businessIntelligentTags;
    }

    public boolean getCodesEnabled() {
        return mCodesEnabled;
    }

    public int getCrownsPerTurnLimit() {
        return mCrownsPerTurnLimit;
    }

    public int getDashboardTtl() {
        return mDashboardTtl;
    }

    /**
     * The upper bound comes from duel_games_players_max; this class does not compare it with the
     * minimum.
     */
    public int getDuelModeMaxPlayers() {
        return mDuelGamesPlayersMax;
    }

    public int getDuelModeMinPlayers() {
        return mDuelGamesPlayersMin;
    }

    public int getExtraShotsLimit() {
        return mExtraShotsLimit;
    }

    public List<FeatureFlag> getFeatures() {
        return features;
    }

    public int getFinalDuelRounds() {
        return mFinalDuelRounds;
    }

    public int getFreePowerUpPercentage() {
        return freePowerUpPercentage;
    }

    public GachaConfigDTO getGachaConfig() {
        return mGachaConfig;
    }

    public LivesConfigDTO getLivesConfig() {
        return mLives;
    }

    /**
     * Returns the stored list itself, so changes made by callers alter this config.
     */
    public ArrayList<PowerUpDTO> getPowerUps() {
        return mPowerUps;
    }

    public int getQuestionExtraTime() {
        return mQuestionExtraTime;
    }

    public QuestionFactoryConfigResponse getQuestionFactoryConfiguration() {
        return questionFactoryConfiguration;
    }

    public int getQuestionPopUpExtraTime() {
        return mQuestionPopUpExtraTime;
    }

    public int getQuestionTime() {
        return mQuestionsTime;
    }

    public int getRejectedTranslationsExpirationTime() {
        return mRejectedTranslationsExpiration;
    }

    public long getSecondChancePrice() {
        return secondChancePrice;
    }

    /**
     * May return null; unboxing the result into an int without a check throws
     * NullPointerException.
     */
    public Integer getShiftTurnExpirationTime() {
        return shiftTurnExpirationTime;
    }

    public int getShowQuestionsReloadTime() {
        return mShowQuestionsReloadTime;
    }

    public String getTag() {
        return mTag;
    }

    public int getTtl() {
        return mTtl;
    }

    public Map<String, Map<String, String>> getUserProperties() {
        return userProperties;
    }


}
