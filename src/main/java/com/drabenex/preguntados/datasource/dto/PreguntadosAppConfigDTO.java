/*
 * Extends the shared AppConfigDTO with this game's settings, read from JSON through the keys named
 * in @SerializedName: time-to-live values, question timing, lives, power-ups, duel limits,
 * economy, ads, feature flags and session dates. Almost every member is a getter that returns its
 * field unchanged. The exceptions are two day counts computed from the session dates and one
 * setter. Primitive fields read 0 or false when nothing fills them, while boxed and object fields
 * read null.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.gamescommon.datasource.dto.AppConfigDTO;
import com.drabenex.preguntados.datasource.AdsConfigurationDTO;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.questionsfactory.dto.GachaConfigDTO;
import com.drabenex.preguntados.questionsfactory.dto.LivesConfigDTO;
import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.time.UtilsKt;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PreguntadosAppConfigDTO extends AppConfigDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("app_settings_ttl")
    private int mTtl;
    /**
     * The config's version; the dashboard request sends it back as app_config_version.
     */
    @SerializedName("version")
    private int mVersion;
    @SerializedName("extra_shots_limit")
    private int mExtraShotsLimit;
    @SerializedName("new_classic")
    private NewClassicDTO mNewClassic;
    @SerializedName("lives")
    private LivesConfigDTO mLives;
    @SerializedName("crowns_per_turn_limit")
    private int mCrownsPerTurnLimit;
    @SerializedName("power_ups")
    private ArrayList<PowerUpDTO> mPowerUps;
    @SerializedName("user_properties")
    private Map<String, Map<String, String>> userProperties;
    @SerializedName("client_behavior_values")
    private Map<String, String> mClientBehavior;
    /**
     * Starts at 60 when the object is built through its constructor, and that value stands unless
     * dashboard_ttl overwrites it; mTtl has no such starting value and reads 0.
     */
    @SerializedName("dashboard_ttl")
    private int mDashboardTtl = 60;
    @SerializedName("tag")
    private String mTag;
    @SerializedName("question_images_enabled")
    private boolean mQuestionImagesEnabled;
    @SerializedName("final_duel_rounds")
    private int mFinalDuelRounds;
    /**
     * Minimum and maximum come from separate keys; nothing here checks that the minimum is at most
     * the maximum.
     */
    @SerializedName("duel_games_players_min")
    private int mDuelGamesPlayersMin;
    @SerializedName("duel_games_players_max")
    private int mDuelGamesPlayersMax;
    @SerializedName("gacha_config")
    private GachaConfigDTO mGachaConfig;
    @SerializedName("economy")
    private EconomyV3DTO mEconomyV3;
    @SerializedName("ads_configuration")
    private AdsConfigurationDTO adsConfiguration;
    @SerializedName("extra_time")
    private int mQuestionExtraTime;
    @SerializedName("questions_time")
    private int mQuestionsTime;
    @SerializedName("show_questions_reload_time")
    private int mShowQuestionsReloadTime;
    /**
     * Languages are kept as plain strings and are not converted to Language values.
     */
    @SerializedName("available_languages")
    private List<String> mAvailableLanguages;
    @SerializedName("codes_enabled")
    private boolean mCodesEnabled;
    @SerializedName("rejected_translations_expiration")
    private int mRejectedTranslationsExpiration;
    @SerializedName("extra_time_popup_time")
    private int mQuestionPopUpExtraTime;
    /**
     * Boxed, like shiftTurnExpirationTime and daysWithoutSecondChancePreview below, so an absent
     * value reads as null rather than 0; unboxing it without a null check throws.
     */
    @SerializedName("itt_pacing_in_seconds")
    private Long ittPacingInSeconds;
    /**
     * Starts at 3600 in the same way as mDashboardTtl.
     */
    @SerializedName("appboy_ttl")
    private long mAppboyTtl = 3600;
    @SerializedName("bi_tags")
    private List<String> businessIntelligentTags;
    @SerializedName("diac_config")
    private DiacConfigDTO diacConfigDTO;
    @SerializedName("power_up_video_percentage")
    private int freePowerUpPercentage;
    @SerializedName("shift_turn_expiration_time")
    private Integer shiftTurnExpirationTime;
    /**
     * Held as a long, unlike the int fields, so a price above Integer.MAX_VALUE still fits.
     */
    @SerializedName("second_chance_price")
    private long secondChancePrice;
    @SerializedName("days_without_second_chance_preview")
    private Integer daysWithoutSecondChancePreview;
    private List<FeatureFlag> features = new ArrayList<>();
    @SerializedName("join_date")
    private Date joinDate;
    @SerializedName("last_session_date")
    private Date lastSessionDate;
    @SerializedName("current_session_date")
    private Date currentSessionDate;
    @SerializedName("question_factory")
    private QuestionFactoryDTO questionFactory;
    @SerializedName("onboarding")
    private Onboarding onboarding;
    /**
     * Also unannotated, so its key is the field name questionFactoryConfiguration.
     */
    private QuestionFactoryConfigResponse questionFactoryConfiguration;

    public boolean areQuestionImagesEnabled() {
        return mQuestionImagesEnabled;
    }

    public AdsConfigurationDTO getAdsConfiguration() {
        return adsConfiguration;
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

    public int getVersion() {
        return mVersion;
    }

    public int getDashboardTtl() {
        return mDashboardTtl;
    }

    /**
     * A null join date puts Time.now() at both ends, so the span runs from now to now. The long
     * returned by daysBetween is narrowed to int.
     */
    public int getDaysSinceJoin() {
        return (int) UtilsKt.daysBetween(
                joinDate == null ? Time.now() : new Time(joinDate),
                Time.now()
        );
    }

    /**
     * Each missing date is replaced by its own Time.now() call. With no last session date but a
     * current session date set, the span runs from now to the current session date; with both
     * missing, it runs from now to now. Unlike getDaysSinceJoin, the result stays a long, returned
     * boxed.
     */
    public Long getDaysSinceLastSession() {
        return UtilsKt.daysBetween(
                (lastSessionDate == null ? Time.now() : new Time(lastSessionDate)),
                (currentSessionDate == null ? Time.now() : new Time(currentSessionDate)));
    }

    public Integer getDaysWithoutSecondChancePreview() {
        return daysWithoutSecondChancePreview;
    }

    /**
     * The only setter in this class; since the field is boxed, passing null clears the value.
     */
    public void setDaysWithoutSecondChancePreview(Integer daysWithoutSecondChancePreview) {
        this.daysWithoutSecondChancePreview = daysWithoutSecondChancePreview;
    }

    public DiacConfigDTO getDiacConfig() {
        return diacConfigDTO;
    }

    public int getDuelModeMaxPlayers() {
        return mDuelGamesPlayersMax;
    }

    public int getDuelModeMinPlayers() {
        return mDuelGamesPlayersMin;
    }

    public EconomyV3DTO getEconomyV3DTO() {
        return mEconomyV3;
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

    public Long getIttPacingInSeconds() {
        return ittPacingInSeconds;
    }

    public Date getJoinDate() {
        return joinDate;
    }

    public LivesConfigDTO getLivesConfig() {
        return mLives;
    }

    public NewClassicDTO getNewClassic() {
        return mNewClassic;
    }

    public Onboarding getOnboarding() {
        return onboarding;
    }

    /**
     * Returns the stored list itself, typed as ArrayList, so any change a caller makes alters this
     * config.
     */
    public ArrayList<PowerUpDTO> getPowerUps() {
        return mPowerUps;
    }

    public int getQuestionExtraTime() {
        return mQuestionExtraTime;
    }

    public QuestionFactoryDTO getQuestionFactory() {
        return questionFactory;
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

    /**
     * A map of string-keyed maps; null when user_properties was not received.
     */
    public Map<String, Map<String, String>> getUserProperties() {
        return userProperties;
    }
}
