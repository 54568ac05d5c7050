/*
 * Connects the app to the game server and keeps a local copy of the dashboard. Construction loads
 * a persisted dashboard, builds the HTTP clients and starts the full-lives notifier. getDashboard
 * refetches the dashboard when none is cached, when it has been flagged, or when it is older than
 * the configured TTL. It then persists the dashboard and passes its gems, extra shots, gem points,
 * lives and badge counts to the stores that keep them. Game calls merge each returned game into
 * the cached dashboard through addOrUpdateDashboardGame, which republishes it on a
 * BehaviorSubject. Many methods wait on their request with blockingGet or blockingAwait, so
 * callers must use a thread that may block; the other methods return RxJava 2 or RxJava 3 types.
 */
package com.drabenex.preguntados.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserListDTO;
import com.drabenex.preguntados.classic.game.core.repository.GamesRepository;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.LocalStorageKey;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.coins.CoinsEconomyFactory;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.core.infrastructure.lives.LivesAdapter;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.dto.CodeDTO;
import com.drabenex.preguntados.datasource.dto.CouponDTO;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.questionsfactory.dto.FactoryQuestionDTO;
import com.drabenex.preguntados.datasource.dto.GameActionDTO;
import com.drabenex.preguntados.datasource.dto.AnswerListDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.datasource.dto.RoomDTO;
import com.drabenex.preguntados.datasource.dto.InboxDTO;
import com.drabenex.preguntados.datasource.dto.LivesDTO;
import com.drabenex.preguntados.datasource.dto.PreguntadosAppConfigDTO;
import com.drabenex.preguntados.datasource.dto.PreguntadosPreferencesDTO;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.datasource.dto.QuestionDTO;
import com.drabenex.preguntados.datasource.dto.QuestionRatingDTO;
import com.drabenex.preguntados.datasource.dto.RankingsDTO;
import com.drabenex.preguntados.questionsfactory.dto.ReportedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.SamplingDTO;
import com.drabenex.preguntados.datasource.dto.SamplingTtlDTO;
import com.drabenex.preguntados.datasource.dto.SuggestedImageUploadedDTO;
import com.drabenex.preguntados.questionsfactory.dto.SuggestedQuestionDTO;
import com.drabenex.preguntados.datasource.dto.UserFactoryStatsListDTO;
import com.drabenex.preguntados.datasource.dto.UserQuestionStatsDTO;
import com.drabenex.preguntados.datasource.dto.UserRankDTO;
import com.drabenex.preguntados.questionsfactory.dto.UserTranslationDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.preguntados.datasource.dto.enums.GameAction;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesNotifier;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.economy.core.domain.action.gems.IncreaseGems;
import com.drabenex.preguntados.economy.core.domain.action.gems.UpdateGemsAmount;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.notification.local.FullLivesNotifier;
import com.drabenex.preguntados.profile.factory.ProfileClientFactory;
import com.drabenex.preguntados.profile.infrastructure.ProfileClient;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;
import com.drabenex.preguntados.ui.livescountdown.LivesCountdownSynchronizer;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationOrigin;
import com.drabenex.preguntados.ui.questionsfactory.statistics.enums.TranslationStatus;
import com.drabenex.preguntados.ui.rankings.RankingClient;
import com.drabenex.preguntados.ui.rankings.RankingClientFactory;
import com.drabenex.tools.nationality.Nationality;
import com.drabenex.tools.utils.ServerUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PreguntadosDataSource implements GamesRepository, GameDataSource {

    /**
     * COINS_KEY and GEMS_KEY are only checked and removed by this class; nothing here writes them.
     */
    private static final String COINS_KEY = "COINS";
    private static final String EXTRA_SHOTS_KEY = "EXTRA_SHOTS";
    private static final String DASHBOARD_PERSITENCE_KEY = "DASHBOARD_CACHE";
    /**
     * Holds the SystemClock.elapsedRealtime() milliseconds at the last dashboard fetch or recorded
     * new game. shouldUpdateDashboard measures the dashboard's age from this value.
     */
    private static final String DASHBOARD_RECEIVED_TIME_KEY = "DASHBOARD_RECEIVED_TIME";
    /**
     * Read through the DTO persistence manager rather than SharedPreferences, and only by
     * persistedExtras.
     */
    private static final String LIVES_PERSISTENCE_KEY = "com.drabenex.preguntados.LIVES";
    private static final String GEMS_KEY = "GEMS";
    private static final String GEM_POINTS_KEY = "GEM_POINTS";

    private static final String APP_CONFIG_DTO_KEY = "com.drabenex.preguntados.APP_CONFIG";
    private static final String ACHIEVEMENT_COINS_SOURCE = "achievement";

    private RetrofitClassicModeClient classicModeClient;
    private RetrofitDashboardClient dashboardClient;
    private RetrofitSettingsClient settingsClient;
    private RetrofitFriendsClient retrofitFriendsClient;
    private RetrofitQuestionFactoryClient questionFactoryClient;
    private ProfileClient profileClient;
    private RankingClient rankingClient;
    private RetrofitSamplingClient retrofitSamplingClient;

    private LivesCountdownSynchronizer countdownSynchronizer;
    private LivesRepository livesRepository;

    /**
     * -1 marks the cache as not yet loaded. Both getters then read the value from
     * SharedPreferences, defaulting to 0.
     */
    private int mExtraShots = -1;
    private int mGemPoints = -1;
    private DashboardDTO dashboard;
    private SharedPreferences mSharedPreferences;
    /**
     * Starts true, so the first getDashboard call fetches from the server even when a persisted
     * dashboard was loaded at construction.
     */
    private boolean mHasToUpdateDashboard = true;
    /**
     * An RxJava 3 subject that replays the latest dashboard to each new subscriber. Only
     * getDashboard and addOrUpdateDashboardGame emit, so loading the persisted dashboard in the
     * constructor emits nothing.
     */
    private io.reactivex.rxjava3.subjects.BehaviorSubject<DashboardDTO> observableDashboard = io.reactivex.rxjava3.subjects.BehaviorSubject.create();
    private Context context;
    private NotificationBadgeManager notificationBadgeManager;
    private CredentialsManager credentialsManager;
    private DtoPersistanceManager dtoPersistanceManager;
    private final FullLivesNotifier notifier;
    private IncreaseCoins increaseCoins;
    private UpdateGemsAmount updateGemsAmount;
    private IncreaseGems increaseGems;
    private GetGemsAmount getGemsAmount;
    private PreguntadosEconomyService economyService;

    public PreguntadosDataSource(FullLivesNotifier notifier) {
        context = AndroidComponentsFactory.provideContext();
        credentialsManager = CredentialManagerFactory.provide();
        dtoPersistanceManager = DtoPersistenceManagerInstanceProvider.provide();
        notificationBadgeManager = NotificationBadgeManagerFactory.create();
        mSharedPreferences = context.getSharedPreferences(LocalStorageKey.provide(), Context.MODE_PRIVATE);
        livesRepository = LivesInstanceProvider.provideDiskLivesRepository(dtoPersistanceManager);
        countdownSynchronizer = LivesInstanceProvider.provideLivesSynchronizer(context);
        increaseCoins = CoinsEconomyFactory.createIncreaseCoins();
        updateGemsAmount = GemsInstanceProvider.provideUpdateGemsAmount();
        increaseGems = GemsInstanceProvider.provideIncreaseGems();
        getGemsAmount = GemsInstanceProvider.provideGetGemsAmount();
        economyService = PreguntadosEconomyServiceFactory.create(context);

        this.notifier = notifier;
        // Must come after context, credentialsManager and dtoPersistanceManager are assigned,
        // because processDashboard uses all three.
        loadPersistedDashboard();
        createClients();
        startNotifier();
    }

    private void createClients() {
        // The classic-mode and question-factory clients map server errors with
        // PreguntadosServerExceptionMapper. The sampling, settings, friends and dashboard clients
        // use the default mapper.
        classicModeClient = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.create()).createClient(context, RetrofitClassicModeClient.class);
        dashboardClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RetrofitDashboardClient.class);
        settingsClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RetrofitSettingsClient.class);
        questionFactoryClient = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.create()).createClient(context, RetrofitQuestionFactoryClient.class);
        profileClient = ProfileClientFactory.createClient();
        rankingClient = RankingClientFactory.createClient();
        retrofitSamplingClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RetrofitSamplingClient.class);
        retrofitFriendsClient = PreguntadosRetrofitFactory.withDefaultExceptionMapper().createClient(context, RetrofitFriendsClient.class);
    }

    /**
     * Replaces every client field with a newly built client. Only requests made after this call go
     * through the new clients.
     */
    public void refreshBaseURL() {
        createClients();
    }

    /**
     * Success hook of newGame. It does nothing unless a dashboard is cached. Otherwise it spends
     * one life, restamps the received time so the TTL age restarts at zero, and merges the new
     * game into the list.
     */
    private void recordGameUpdate(GameDTO game) {
        if (dashboard != null) {
            decreaseLife();
            mSharedPreferences.edit().putLong(DASHBOARD_RECEIVED_TIME_KEY, SystemClock.elapsedRealtime()).apply();
            addOrUpdateDashboardGame(game);
        }
    }

    private void decreaseLife() {
        LivesInstanceProvider.provideDecreaseLife().execute();
    }

    /**
     * Returns 0 instead of the stored version when the config is absent or any checked field is
     * null or 0. getDashboard sends this number with its request. For example, a config with
     * version 7 but a dashboard TTL of 0 sends 0.
     */
    private int getConfigVersion() {
        if (getAppConfig() == null
                || getAppConfig().getAvailableLanguages() == null
                || getAppConfig().getRejectedTranslationsExpirationTime() == 0
                || getAppConfig().getDashboardTtl() == 0
                || getAppConfig().getDuelModeMinPlayers() == 0
                || getAppConfig().getDuelModeMaxPlayers() == 0
                || getAppConfig().getShowQuestionsReloadTime() == 0) {
            return 0;
        } else {
            return getAppConfig().getVersion();
        }
    }

    private long getDashboardReceivedTime() {
        return mSharedPreferences.getLong(DASHBOARD_RECEIVED_TIME_KEY, 0);
    }

    private UnlimitedLivesNotifier createLivesNotifier() {
        return LivesNotifierInstanceProvider.provide(context);
    }

    /**
     * Restores the dashboard saved by an earlier getDashboard. If one exists it is processed, but
     * it is not published on observableDashboard.
     */
    private void loadPersistedDashboard() {
        dashboard = dtoPersistanceManager.getDtoIfPresent(DASHBOARD_PERSITENCE_KEY, DashboardDTO.class);
        if (dashboard != null) {
            processDashboard();
        }
    }

    /**
     * Applies a dashboard to local state. It records the offset between the dashboard's server
     * time and the device clock and sorts the games when there are at least two. It also
     * overwrites the extra-shot and gem-point caches, discarding any local changes made since.
     */
    private void processDashboard() {
        ServerUtils.setServerToLocalTimeDiff(context, dashboard.getTime(), new Date());
        if (dashboard.getGames() != null && dashboard.getGames().size() > 1) {
            dashboard.setGames(GameSorter.sort(dashboard.getGames()));
        }
        mExtraShots = dashboard.getExtra_shots();
        mGemPoints = dashboard.getGemPoints();
        if (dashboard.getCountry() != null) {
            credentialsManager.storeNationality(dashboard.getCountry());
        }
    }

    private void startNotifier() {
        notifier.start();
    }

    public void setUpdateDashboard() {
        mHasToUpdateDashboard = true;
    }

    /**
     * Redeems a coupon code for the signed-in user.
     */
    public CouponDTO sendCoupon(CodeDTO code) {
        return dashboardClient.sendCoupon(credentialsManager.getUserId(), code).blockingGet();
    }


    /**
     * Negative values are ignored. This keeps the -1 not-loaded marker from being set here, and
     * the previous count stays.
     */
    public void setExtraShots(int extraShots) {
        if (extraShots >= 0) {
            mExtraShots = extraShots;
        }
    }

    /**
     * Unlike setExtraShots, this accepts any value. Passing -1 makes the next getGemPoints reload
     * from SharedPreferences.
     */
    public void setGemPoints(int gemPoints) {
        mGemPoints = gemPoints;
    }

    /**
     * Requires both a cached dashboard and a stored app config. The lives config from the app
     * config shapes how the DTO becomes a Lives value.
     */
    private void updateLives() {
        LivesDTO livesDTO = dashboard.getLives();
        Lives lives = new LivesAdapter().toLives(livesDTO, getAppConfig().getLivesConfig());

        // Must run before livesRepository.put. checkUnlimitedLives treats an empty repository,
        // together with unlimited lives, as a fresh purchase, and after the put the repository is
        // no longer empty.
        checkUnlimitedLives(lives);
        livesRepository.put(lives);
        // Publishes the DTO's raw lives quantity to Economy under the LIVES currency.
        Economy.updateCurrency(new Economy.CurrencyData("LIVES",
                livesDTO.getQuantity()), "");
        // Runs after the repository is updated, so the countdown synchronizes against the new
        // lives.
        countdownSynchronizer.syncOnUiThread();
    }

    // Notifies only when unlimited lives appear and no lives were stored before
    private void checkUnlimitedLives(Lives lives) {
        boolean justPurchased = !livesRepository.find().isPresent() && lives.hasUnlimitedLives();
        if(justPurchased){
            UnlimitedLivesNotifier notifier = createLivesNotifier();
            notifier.unlimitedLivesPurchased();
        }
    }

    /**
     * Gems are held by the gem actions rather than by a field here. setGems overwrites the amount,
     * addGems adds to it with a source tag, and getGems reads it back.
     */
    public void setGems(int gems) {
        updateGemsAmount.execute(gems);
    }

    public void addGems(int reward, String source) {
        increaseGems.execute(reward, source);
    }

    public int getGems() {
        return getGemsAmount.execute();
    }

    /**
     * Blocks on the network when shouldUpdateDashboard holds; otherwise it returns the cached
     * dashboard. In both cases the result is pushed to observableDashboard.
     */
    public DashboardDTO getDashboard() {
        if (shouldUpdateDashboard()) {
            dashboard = dashboardClient.getDashboard(credentialsManager.getUserId(), getConfigVersion())
                    .blockingGet();
            mHasToUpdateDashboard = false;
            dtoPersistanceManager.persistDto(DASHBOARD_PERSITENCE_KEY, dashboard);
            // Must run before the SharedPreferences write below. processDashboard sets mExtraShots
            // and mGemPoints from the new dashboard, and those are the values written.
            processDashboard();
            // The server's gem count replaces the local gem amount.
            updateGemsAmount.execute(dashboard.getGems());
            mSharedPreferences.edit().putInt(EXTRA_SHOTS_KEY, mExtraShots).putInt(GEM_POINTS_KEY, mGemPoints).apply();
            // Restarts the TTL age. With a TTL of 60, the next automatic fetch happens once more
            // than 60 whole seconds have passed, unless setUpdateDashboard flags it sooner.
            mSharedPreferences.edit().putLong(DASHBOARD_RECEIVED_TIME_KEY, SystemClock.elapsedRealtime()).apply();
            updateLives();

            notificationBadgeManager.setNotifications("CHAT", dashboard.getUnreadConversations());
            // The inbox badge shows the inbox total, or 0 when the dashboard has no inbox.
            notificationBadgeManager.setNotifications("INBOX", dashboard.getInbox() != null ? dashboard.getInbox().getTotal() : 0);
        }
        observableDashboard.onNext(dashboard);
        return dashboard;
    }

    /**
     * Performs no freshness check and returns null until a dashboard has been loaded.
     */
    public DashboardDTO getLocalDashboard() {
        return dashboard;
    }

    public io.reactivex.rxjava3.core.Observable<DashboardDTO> getObservableDashboard() {
        return observableDashboard;
    }

    /**
     * True only when all five stored values exist. The non-short-circuit & still evaluates every
     * check.
     */
    public boolean persistedExtras() {
        return dtoPersistanceManager.getDtoIfPresent(LIVES_PERSISTENCE_KEY, LivesDTO.class) != null &
                mSharedPreferences.contains(COINS_KEY) &
                mSharedPreferences.contains(EXTRA_SHOTS_KEY) &
                mSharedPreferences.contains(GEMS_KEY) &
                mSharedPreferences.contains(GEM_POINTS_KEY);
    }

    /**
     * Removes only the four SharedPreferences values. The lives DTO remains, but persistedExtras
     * returns false afterwards because these keys are gone.
     */
    public void deletePersistedExtras() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(COINS_KEY).apply();
        editor.remove(EXTRA_SHOTS_KEY).apply();
        editor.remove(GEMS_KEY).apply();
        editor.remove(GEM_POINTS_KEY).apply();
    }

    /**
     * Changes only the in-memory dashboard, which is not persisted here, and needs a cached
     * dashboard. The next fetched dashboard replaces the flag with the server's value.
     */
    public void onCountryConfirmed(Nationality countryIso) {
        credentialsManager.storeNationality(countryIso);
        dashboard.setHasConfirmedCountry(true);
    }

    /**
     * Changes only the cached dashboard, which must exist. A refetch brings back the server's
     * value.
     */
    public void onAchievementsShown() {
        dashboard.setNewAchievements(false);
    }

    /**
     * COINS go through increaseCoins tagged "achievement", and LIVES through the economy service
     * tagged "achievements". EXTRA_SHOTS raise only the in-memory count, which the next processed
     * dashboard overwrites. Any other reward type grants nothing.
     */
    public void addAchievementReward(AchievementDTO dto) {
        int rewards = dto.getRewards();
        switch (dto.getRewardType()) {
            case COINS:
                increaseCoins.execute(rewards, ACHIEVEMENT_COINS_SOURCE);
                break;
            case LIVES:
                economyService.increaseWithReferral(Wallet.CurrencyType.LIVES, rewards, "achievements");
                break;
            case EXTRA_SHOTS:
                addExtraShots(rewards);
                break;
            default:
                break;
        }
    }

    public void onExtraShotUsed() {
        // Reads through getExtraShots so a not-yet-loaded cache is filled before decrementing. For
        // example, a stored 3 becomes 2.
        mExtraShots = getExtraShots() - 1;
    }

    /**
     * Loads from SharedPreferences only on first use or after the cache was reset to -1. Later
     * calls return the in-memory count.
     */
    public int getExtraShots() {
        if (mExtraShots == -1) {
            mExtraShots = mSharedPreferences.getInt(EXTRA_SHOTS_KEY, 0);
        }
        return mExtraShots;
    }

    /**
     * Returns the new total. For example, 2 cached plus a reward of 5 gives 7.
     */
    public int addExtraShots(int extraShots) {
        mExtraShots = getExtraShots() + extraShots;
        return mExtraShots;
    }

    public int getGemPoints() {
        if (mGemPoints == -1) {
            mGemPoints = mSharedPreferences.getInt(GEM_POINTS_KEY, 0);
        }
        return mGemPoints;
    }

    /**
     * Clears the news count on the cached inbox only, and needs a cached dashboard.
     */
    public void onInboxOpened() {
        if (dashboard.getInbox() != null) {
            dashboard.getInbox().setNews(0);
        }
    }

    public InboxDTO getInbox() {
        return dashboard != null ? dashboard.getInbox() : null;
    }

    /**
     * This and the other blocking question-factory calls wait until the server responds. A failed
     * request surfaces as an exception from blockingAwait or blockingGet.
     */
    public void reportQuestion(ReportedQuestionDTO reportedQuestion) {
        questionFactoryClient.reportQuestion(credentialsManager.getUserId(), reportedQuestion).blockingAwait();
    }

    public void sendSuggestedQuestion(SuggestedQuestionDTO suggestedQuestion) {
        questionFactoryClient.suggestQuestion(credentialsManager.getUserId(), suggestedQuestion).blockingAwait();
    }

    public void sendTranslatedQuestion(UserTranslationDTO userTranslationDTO) {
        questionFactoryClient.sendTranslatedQuestion(credentialsManager.getUserId(), userTranslationDTO).blockingAwait();
    }

    public void sendQuestionRating(QuestionRatingDTO questionRatingDTO) {
        questionFactoryClient.sendQuestionRating(credentialsManager.getUserId(), questionRatingDTO).blockingAwait();
    }

    /**
     * Returns a deferred Single, so no request is made until it is subscribed.
     */
    public Single<QuestionFactoryConfigResponse> getFactoryQuestionSettings() {
        return questionFactoryClient.getFactoryQuestionSettings(credentialsManager.getUserId());
    }

    public UserFactoryStatsListDTO getUserFactoryStats() {
        return questionFactoryClient.getUserFactoryStats(credentialsManager.getUserId()).blockingGet();
    }

    /**
     * Results are grouped by question category. The overload below also narrows the request to one
     * page and one category.
     */
    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status, TranslationOrigin origin) {
        return questionFactoryClient.getUserQuestions(credentialsManager.getUserId(), status, origin).blockingGet();
    }

    public Map<QuestionCategory, UserQuestionStatsDTO> getUserQuestions(TranslationStatus status, TranslationOrigin origin, int page, QuestionCategory category) {
        return questionFactoryClient.getUserQuestions(credentialsManager.getUserId(), status, origin, page, category).blockingGet();
    }

    public QuestionDTO getTranslateQuestion(Language originLanguage, Language questionLanguage) {
        return questionFactoryClient.getTranslateQuestion(credentialsManager.getUserId(), originLanguage, questionLanguage).blockingGet();
    }

    public RankingsDTO getRankings() {
        return rankingClient.getRankings(credentialsManager.getUserId()).blockingGet();
    }

    public UserRankDTO getWeeklyRankings() {
        return rankingClient.getWeeklyRankings(credentialsManager.getUserId()).blockingGet();
    }

    /**
     * userId is the profile being viewed. The signed-in user's id is passed first, as in every
     * other request here.
     */
    public ProfileDTO getProfile(long userId) {
        return profileClient.getProfile(credentialsManager.getUserId(), userId).blockingGet();
    }

    public ProfileDTO getMyProfile() {
        return profileClient.getMe(credentialsManager.getUserId()).blockingGet();
    }

    /**
     * getPreferences and setPreferences return deferred types, so nothing is sent until they are
     * subscribed.
     */
    public Single<PreguntadosPreferencesDTO> getPreferences() {
        return settingsClient.getPreferences(credentialsManager.getUserId());
    }

    public Completable setPreferences(PreguntadosPreferencesDTO dto) {
        return settingsClient.setPreferences(credentialsManager.getUserId(), dto);
    }

    public QuestionDTO getQuestionToRate(Language questionsLanguage, Country country) {
        return questionFactoryClient.getQuestionToRate(credentialsManager.getUserId(), questionsLanguage, country).blockingGet();
    }

    public SamplingDTO getSamplingEvents() {
        return retrofitSamplingClient.getSamplingEvents(credentialsManager.getUserId()).blockingGet();
    }

    public SamplingTtlDTO getSamplingTtl() {
        return retrofitSamplingClient.getSamplingTtl(credentialsManager.getUserId()).blockingGet();
    }

    public UserListDTO getAppUserFriends() {
        return retrofitFriendsClient.getAppUserFriends(credentialsManager.getUserId()).blockingGet();
    }

    public UserListDTO getMutualFriendsWithUser(long userId) {
        return retrofitFriendsClient.getMutualFriendsWithUser(credentialsManager.getUserId(), userId).blockingGet();
    }

    /**
     * Replaces the slots of the cached dashboard's gacha panel in memory. Both the dashboard and
     * its panel must exist.
     */
    public void setGachaCardSlots(List<GachaCardSlotDTO> gachaCardSlots) {
        dashboard.getGachaDisplayPanel().setSlots(gachaCardSlots);
    }

    /**
     * Returns the panel's own slot list when a panel is cached; otherwise it returns a new empty
     * list.
     */
    public List<GachaCardSlotDTO> getMyGachaCards() {
        List<GachaCardSlotDTO> gachaCardSlotDTOs = new ArrayList<>();

        if (dashboard != null && dashboard.getGachaDisplayPanel() != null) {
            return dashboard.getGachaDisplayPanel().getSlots();
        }

        return gachaCardSlotDTOs;
    }

    public void updateRejectedQuestion(FactoryQuestionDTO rejectedQuestion) {
        questionFactoryClient.updateRejectedQuestion(credentialsManager.getUserId(), rejectedQuestion).blockingAwait();
    }

    public SuggestedImageUploadedDTO uploadSuggestedQuestionImage(File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return questionFactoryClient.uploadPicture(credentialsManager.getUserId(), filePart).blockingGet();
    }

    /**
     * Unlike the other game calls, this success hook also spends a life, through recordGameUpdate.
     */
    public Single<GameDTO> newGame(GameRequestDTO gameRequest) {
        return classicModeClient.newGame(credentialsManager.getUserId(), gameRequest)
                .doOnSuccess(this::recordGameUpdate);
    }

    /**
     * A new game against this friend in the device's language (English when the game lacks it).
     */
    public io.reactivex.rxjava3.core.Single<GameDTO> newGameInDefaultLanguage(long opponentId, String referral) {
        Language language = Language.get(java.util.Locale.getDefault().getLanguage(), true);
        // Bridges the RxJava 2 Single into RxJava 3 through a Flowable. No request is made until
        // the returned Single is subscribed, and newGame's life-spending hook still runs.
        return io.reactivex.rxjava3.core.Single.fromPublisher(
                newGame(new GameRequestDTO(language, opponentId, referral, "friend")).toFlowable());
    }

    /**
     * A fetched game replaces or joins its entry in the cached dashboard and is republished.
     */
    public Single<GameDTO> getGame(long id) {
        return classicModeClient.getGame(credentialsManager.getUserId(), id)
                .doOnSuccess(this::addOrUpdateDashboardGame);
    }

    /**
     * Merges into the cached dashboard only; nothing is sent to the server.
     */
    @Override
    public void updateGame(GameDTO updatedGame) {
        addOrUpdateDashboardGame(updatedGame);
    }

    @Override
    public Single<List<GameDTO>> findAll() {
        // The dashboard is read when the Single is subscribed, not when findAll is called. A new
        // empty list stands in when no dashboard is cached.
        return Single.fromCallable(() -> {
            if (dashboard != null) {
                return dashboard.getGames();
            } else {
                return new ArrayList<>();
            }
        });
    }

    /**
     * Sends the answers of the user's turn and waits for the updated game, which the dashboard then holds.
     */
    public GameDTO sendAnswer(long gameId, AnswerListDTO answers) {
        return classicModeClient.sendAnswer(credentialsManager.getUserId(), gameId, answers)
                .doOnSuccess(this::addOrUpdateDashboardGame)
                .blockingGet();
    }

    /**
     * The random group duel's waiting room that the request joins (the random duel's wait screen).
     */
    public RoomDTO getRandomGroupDuelRoom(GameRequestDTO gameRequest) {
        return classicModeClient.getRandomGroupDuelRoom(credentialsManager.getUserId(), gameRequest).blockingGet();
    }

    /**
     * The waiting room again, with its duel game once the room is full.
     */
    public RoomDTO getRandomGroupDuelGame(long roomId) {
        return classicModeClient.getRandomGroupDuelGame(credentialsManager.getUserId(), roomId).blockingGet();
    }

    /**
     * The game returned after the spin is merged into the dashboard before subscribers receive it.
     */
    public Single<GameDTO> spinWheel(long gameId) {
        return classicModeClient.spinWheel(credentialsManager.getUserId(), gameId)
                .doOnSuccess(this::addOrUpdateDashboardGame);
    }

    /**
     * Rejects the game and gives the dashboard's games with the rejected one merged in (the dashboard's matches list).
     */
    public io.reactivex.rxjava3.core.Single<List<GameDTO>> rejectGame(long gameId) {
        // doOnSuccess merges the rejected game before map runs. map then ignores the emitted game
        // and returns the updated dashboard list, or a new empty list when no dashboard is cached.
        return io.reactivex.rxjava3.core.Single.fromPublisher(
                classicModeClient.gameAction(credentialsManager.getUserId(), gameId, new GameActionDTO(GameAction.REJECT))
                        .doOnSuccess(this::addOrUpdateDashboardGame)
                        .toFlowable())
                .map(game -> getGamesList() != null ? getGamesList() : new ArrayList<>());
    }

    /**
     * Uses the same game-action endpoint as rejectGame, with RESIGN.
     */
    public Single<GameDTO> resignGame(long gameId) {
        return classicModeClient.gameAction(credentialsManager.getUserId(), gameId, new GameActionDTO(GameAction.RESIGN))
                .doOnSuccess(this::addOrUpdateDashboardGame);
    }

    /**
     * When no dashboard is cached, the game is dropped and nothing is emitted.
     */
    public void addOrUpdateDashboardGame(GameDTO game) {
        if (dashboard != null) {
            dashboard.addOrUpdateGame(game);
            observableDashboard.onNext(dashboard);
        }
    }

    /**
     * Removes nothing locally. On completion it only flags the dashboard, so the next getDashboard
     * call refetches it.
     */
    public Completable deleteEndedGames() {
        return dashboardClient.deleteEndedGames(credentialsManager.getUserId())
                .doOnComplete(this::setUpdateDashboard);
    }

    /**
     * The game of the cached dashboard with this id, or null when the dashboard lacks it.
     */
    public GameDTO getGameById(long gameId) {
        // A linear scan of the cached list that returns the first game whose id matches.
        List<GameDTO> games = getGamesList();
        if (games != null) {
            for (GameDTO game : games) {
                if (game.getId() == gameId) {
                    return game;
                }
            }
        }
        return null;
    }

    public List<GameDTO> getGamesList() {
        return dashboard != null
                ? dashboard.getGames()
                : null;
    }

    /**
     * Short-circuits, so the config is read only when a dashboard exists and is not flagged. For
     * example, a dashboard received at 10,000 ms and checked at 75,500 ms is (65,500 / 1000) = 65
     * seconds old. That exceeds a TTL of 60, so the dashboard is stale.
     */
    public boolean shouldUpdateDashboard() {
        return dashboard == null
                || mHasToUpdateDashboard
                || (SystemClock.elapsedRealtime() - getDashboardReceivedTime()) / 1000 > getAppConfig().getDashboardTtl();
    }

    /**
     * Returns the server time carried by the dashboard and needs a cached dashboard.
     */
    public Date getDashboardLastUpdate() {
        return dashboard.getTime();
    }

    /**
     * Counts a network that is still connecting as connected. Returns false when no network is
     * active.
     */
    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Read from the persistence manager on every call, with no caching here. getConfigVersion
     * alone may call it eight times in one check.
     */
    public PreguntadosAppConfigDTO getAppConfig() {
        return dtoPersistanceManager.getDto(APP_CONFIG_DTO_KEY, PreguntadosAppConfigDTO.class);
    }

    /**
     * Needs a stored app config.
     */
    public List<String> getAvailableLanguages() {
        return getAppConfig().getAvailableLanguages();
    }
}
