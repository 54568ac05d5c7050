/*
 * GachaManager keeps the player's gacha card slots, gacha machines and card series in step with
 * the server. Slot and machine actions change local state first, keeping a memento of the prior
 * state, then call the server; on failure or no connection the memento is applied back and the
 * callback reports an error. Series and machine reads hand back a cached list first when its
 * version and user match, then always fetch fresh data, filter it and persist it. Claimed cards
 * are stored in a "new cards" serie so later series loads can flag them. Slot timers drop by the
 * server time elapsed since the last saved check.
 */
package com.drabenex.preguntados.gacha;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.core.domain.lives.LivesRepository;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.coins.IncreaseCoins;
import com.drabenex.preguntados.economy.core.domain.action.gems.GemsTracker;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.gacha.datasource.CardIdDTO;
import com.drabenex.preguntados.gacha.datasource.GachaBoostDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardRarity;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaCardType;
import com.drabenex.preguntados.model.GachaMachine;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineStatus;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.infrastructure.GachaClient;
import com.drabenex.preguntados.gacha.machines.infrastructure.action.GachaMachinesActionsFactory;
import com.drabenex.preguntados.gacha.machines.infrastructure.mapper.GachaCardMapper;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotDTO;
import com.drabenex.preguntados.gacha.panel.core.domain.GachaCardSlotStatus;
import com.drabenex.preguntados.gacha.utils.DatasourceGachaBoostMemento;
import com.drabenex.preguntados.gacha.utils.GachaCardSlotDtoMemento;
import com.drabenex.preguntados.gacha.utils.GachaMachineDTOMemento;
import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.wallet.Wallet;
import com.drabenex.preguntados.utils.cache.LocalCacheList;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.utils.Logger;

import com.annimon.stream.Stream;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

public class GachaManager {

    /**
     * Key of the persisted serie that holds cards not yet flagged as new. markCardAsNew adds to
     * it, and requestSeries removes each card once it has flagged that card in fresh data.
     */
    private static final String GACHA_CARD_NEW = "GACHA_CARD_NEW";
    /**
     * Stamped into every LocalCacheList written here and checked by isCacheValid. Changing it
     * makes stored series and machines caches count as invalid.
     */
    public static final int GACHA_VERSION = 4;
    public static final String LOG_TAG = GachaManager.class.getSimpleName();
    /**
     * Serves both as the SharedPreferences file name (see getSharedPreferenceSlotsUpdateTime) and
     * as the key of the stored millisecond value.
     */
    private static final String sLastGachaCardSlotsUpateTime = "last_gacha_card_slots_update_time";
    private static final String sLastCardKey = "last_gacha_card";
    private static final String sLocalGachaSeriesKey = "local_gacha_series_key";
    private static final String sLocalGachaMachinesKey = "local_gacha_machines_key";

    private static final String NO_CONNECTION_DIALOG = "no_connection_dialog";

    /**
     * Used to validate serie ids in hasValidSerie and to reach the application object in
     * fetchVipMachine.
     */
    private Context mContext;
    private GachaClient gachaClient;
    /**
     * Referral passed when a GEMS boost is granted.
     */
    private final String GACHA_REDEEM_TRANSACTION_REFERRAL = "gacha_redeem";
    /**
     * Referral under which a boost amount is tracked as spent when a collect fails.
     */
    private final String GACHA_REDEEM_ERROR_TRANSACTION_REFERRAL = "gacha_redeem_error";
    private LivesRepository livesRepository;
    private IncreaseCoins increaseCoins;
    private GemsTracker gemsTracker;
    private CredentialsManager credentialsManager;
    private DtoPersistanceManager dtoPersistanceManager;
    private PreguntadosDataSource preguntadosDataSource;
    private PreguntadosEconomyService economyService;

    public GachaManager(Context context, GachaClient gachaClient, LivesRepository livesRepository,
                        IncreaseCoins increaseCoins, GemsTracker gemsTracker, CredentialsManager credentialsManager,
                        DtoPersistanceManager dtoPersistanceManager, PreguntadosDataSource preguntadosDataSource,
                        PreguntadosEconomyService economyService) {
        mContext = context;
        this.gachaClient = gachaClient;
        this.livesRepository = livesRepository;
        this.increaseCoins = increaseCoins;
        this.gemsTracker = gemsTracker;
        this.credentialsManager = credentialsManager;
        this.dtoPersistanceManager = dtoPersistanceManager;
        this.preguntadosDataSource = preguntadosDataSource;
        this.economyService = economyService;
    }

    /**
     * Acts only when position indexes an EQUIPPED slot whose timer has run out. The reward is
     * granted and the timer restarted before the server answers. Any failure rolls both back
     * through the mementos. The server numbers slots from 1, so position 2 is sent as slot 3.
     */
    public void collectGachaCardReward(final int position, final FragmentActivity activity, final GachaPostCallbacks callbacks) {
        boolean boostSuccedeed = false;
        if (position >= 0) {
            // getMyCards also sets slots to EMPTY when they hold a missing card or one with an
            // invalid serie. A pruned slot then fails the EQUIPPED check.
            List<GachaCardSlotDTO> myCards = getMyCards();
            if (myCards != null && position < myCards.size()) {
                GachaCardSlotDTO gachaCardSlotDto = myCards.get(position);
                if (gachaCardSlotDto.getStatus().equals(GachaCardSlotStatus.EQUIPPED) && gachaCardSlotDto.getTimeRemaining() <= 0) {
                    boostSuccedeed = true;
                    // All three snapshots are taken before the timer is reset and the reward
                    // granted, so restoreSlotState can undo both the slot change and the boost.
                    final GachaCardSlotDtoMemento gachaCardSlotDtoMemento = new GachaCardSlotDtoMemento(gachaCardSlotDto);
                    final DatasourceGachaBoostMemento boostMemento = new DatasourceGachaBoostMemento(preguntadosDataSource, mContext);
                    final LivesSingleCountdown livesCountdown = LivesInstanceProvider.provideLivesCountdownTimer(livesRepository);
                    final GachaBoostDTO boost = gachaCardSlotDto.getCard().getBoost();
                    // The slot starts counting down a full claim period again, e.g. a boost with
                    // timeToClaim 3600 sets 3600.
                    gachaCardSlotDto.setTimeRemaining(boost.getTimeToClaim());
                    grantBoostReward(boost);

                    if (preguntadosDataSource.isConnected()) {
                        new AuthDialogErrorManagedAsyncTask<Activity, GachaCardSlotDTO>() {

                            @Override
                            protected void onPostExecute(Activity activity, GachaCardSlotDTO result) {
                                // The server's slot replaces the optimistically edited one at the
                                // same index.
                                replaceCardSlot(position, result);
                                callbacks.onGachaPostSuccess();
                            }

                            @Override
                            public Object doInBackground() throws Exception {
                                // blockingGet runs on the task's background thread. The rewarded
                                // position is sent 1-based.
                                return gachaClient.collectGachaBoost(credentialsManager.getUserId(), position + 1).blockingGet();
                            }

                            @Override
                            protected void onException(Activity activity, Exception exception) {
                                // The boost amount is recorded as spent under the error referral
                                // before local state is restored.
                                trackGemsSpentError(boost);
                                restoreSlotState(activity, position, gachaCardSlotDtoMemento, boostMemento, livesCountdown);
                                callbacks.onGachaPostError();
                            }

                        }.execute(activity);
                    } else {
                        // Offline: no request is sent, and the same rollback as a server failure
                        // runs at once.
                        showNoConnectionDialog(activity);
                        trackGemsSpentError(boost);
                        restoreSlotState(activity, position, gachaCardSlotDtoMemento, boostMemento, livesCountdown);
                        callbacks.onGachaPostError();
                    }
                }
            }
        }
        // Only reached with false when a precondition above failed. Paths that started a claim
        // report through their own callbacks, so the callback fires once either way.
        if (!boostSuccedeed)
            callbacks.onGachaPostError();
    }

    /**
     * Needs a non-null card and a position inside the slot list, otherwise nothing happens and no
     * callback fires. The slot is set to EQUIPPED with the card and its full claim time before the
     * request. On success the server's slot replaces it; on failure the memento restores the old
     * slot and its timers are recomputed.
     */
    public void equipGachaCardSlot(Activity activity, final GachaCardDTO card, final int position,
                                   final GachaPostCallbacks callbacks) {
        if (card != null && position >= 0) {
            // Reads the list directly, so, unlike getMyCards, no slot statuses are pruned here.
            List<GachaCardSlotDTO> myCards = preguntadosDataSource.getMyGachaCards();
            if (myCards != null && position < myCards.size()) {
                final GachaCardSlotDTO cardSlotDto = myCards.get(position);
                final GachaCardSlotDtoMemento cardSlotMemento = new GachaCardSlotDtoMemento(cardSlotDto);

                cardSlotDto.setStatus(GachaCardSlotStatus.EQUIPPED);
                cardSlotDto.setCard(card);
                cardSlotDto.setTimeRemaining(card.getBoost().getTimeToClaim());

                new AuthDialogErrorManagedAsyncTask<Activity, GachaCardSlotDTO>() {

                    @Override
                    public Object doInBackground() throws Exception {
                        // The card id is narrowed to int for CardIdDTO, and the slot is sent
                        // 1-based.
                        return gachaClient.equipGachaCard(credentialsManager.getUserId(), position + 1, new CardIdDTO((int) card.getId())).blockingGet();
                    }

                    @Override
                    protected void onPostExecute(Activity activity, GachaCardSlotDTO result) {
                        replaceCardSlot(position, result);
                        callbacks.onGachaPostSuccess();
                        PreguntadosAnalytics.trackGrachaReplaceCard(activity);
                    }

                    @Override
                    protected void onException(Activity activity, Exception exception) {
                        // The list is read again because it may have been replaced while the
                        // request was running. The memento is applied to whatever slot now sits at
                        // that index.
                        List<GachaCardSlotDTO> myCards = preguntadosDataSource.getMyGachaCards();
                        if (myCards != null && position < myCards.size()) {
                            GachaCardSlotDTO slotToReEquip = myCards.get(position);
                            cardSlotMemento.applyState(slotToReEquip);
                            updateSlotTimers(myCards, activity);
                        }
                        callbacks.onGachaPostError();
                    }

                }.execute(activity);
                // Runs right after the task is started, before its result is known, so the
                // dashboard is flagged for update on both outcomes.
                preguntadosDataSource.setUpdateDashboard();
            }
        }
    }

    /**
     * When offline the machine is left untouched and the callback gets a ConnectException.
     * Otherwise the claim runs asynchronously, and its result comes back through onCardsClaimed or
     * restoreMachineOnError.
     */
    public void getCardsFromMachine(GachaMachineDTO machineDTO, FragmentActivity activity,
                                    GachaMachineCardsCallback callback, int cards) {
        if (!preguntadosDataSource.isConnected()) {
            showNoConnectionDialog(activity);
            callback.onCardsRequestError(new ConnectException());
        } else {
            // The memento is taken first, so a failed claim restores the count and status from
            // before it. Blocked machines keep their count. For others the count drops before the
            // request is sent.
            GachaMachineDTOMemento machineMemento = new GachaMachineDTOMemento(machineDTO);
            if (machineDTO.getStatus() != GachaMachineStatus.BLOCKED)
                decrementRemainingCards(machineDTO, cards);
            // Example: a machine with 5 remaining cards and cards = 3 goes to 2 and ACTIVE before
            // sending. If the claim then fails, the memento puts it back to 5 with its earlier
            // status.
            claimNormalCards(machineDTO, callback, machineMemento, cards);
        }
    }

    /**
     * Returns null when nothing was saved, since the default -1 fails the >= 0 test. Otherwise
     * returns the server-time milliseconds written by saveSlotsUpdateTime.
     */
    @Nullable
    public Long getGachaCardSlotsLastUpdateTime(Context context) {
        final long lastUpdateTime = getSharedPreferenceSlotsUpdateTime(context)
                .getLong(sLastGachaCardSlotsUpateTime, -1);
        return lastUpdateTime >= 0 ? lastUpdateTime : null;
    }

    /**
     * With a valid cache, the cached series are delivered first, and cards equal to an entry in
     * the stored new-cards serie are flagged as new. Only the in-memory objects are flagged here,
     * and the stored new-cards serie is not changed. requestSeries then runs in every case.
     */
    public void getGachaSeries(Context context, GachaRequestCallbacks<GachaSerieDTO> callback) {
        LocalCacheList localCache = dtoPersistanceManager.getDtoIfPresent(sLocalGachaSeriesKey, GachaSeriesCache.class);
        if (isCacheValid(localCache)) {
            GachaSerieDTO newCardsSerie = dtoPersistanceManager.getDtoIfPresent(GACHA_CARD_NEW, GachaSerieDTO.class);
            // The guard covers only the flagging loop. The cached list is still delivered when no
            // new-cards serie is stored.
            if (newCardsSerie!=null)
            for (GachaSerieDTO gachaSerie : (List<GachaSerieDTO>)localCache.getCacheData()) {
                for (GachaCardDTO gachaCard : gachaSerie.getCardCollection()) {
                    for (GachaCardDTO newGachaCard : newCardsSerie.getCardCollection()) {
                        if (newGachaCard.equals(gachaCard))
                            gachaCard.setNew(true);
                    }
                }
            }
            callback.onGachaRequestCached(localCache.getCacheData());

        }
        requestSeries(context, callback);
    }

    /**
     * Returns null when no claimed card has been persisted yet.
     */
    public GachaCardDTO getLastMachineCard() {
        return dtoPersistanceManager.getDtoIfPresent(sLastCardKey, GachaCardDTO.class);
    }

    /**
     * Unlike getGachaSeries, this does not check cache version or user, so it can return series
     * stored for another user or version.
     */
    @Nullable
    public List<GachaSerieDTO> getLocalSeries() {
        LocalCacheList<GachaSerieDTO> series = dtoPersistanceManager.getDtoIfPresent(sLocalGachaSeriesKey, GachaSeriesCache.class);
        if (series != null)
            return series.getCacheData();
        return null;
    }

    /**
     * Delivers a valid cached machines list first, then always requests fresh machines. The
     * callback can therefore get a cached list and then a ready list.
     */
    public void getMachines(Context context, GachaRequestCallbacks<GachaMachineDTO> callback) {
        LocalCacheList localCache = dtoPersistanceManager.getDtoIfPresent(sLocalGachaMachinesKey, GachaMachinesCache.class);
        if (isCacheValid(localCache)) {
            callback.onGachaRequestCached(localCache.getCacheData());
        }
        requestMachines(context, callback);
    }

    /**
     * Returns the data source's own list after editing it in place. An EQUIPPED slot whose card is
     * null, or whose serie id fails GachaDataValidator, becomes EMPTY.
     */
    public List<GachaCardSlotDTO> getMyCards() {
        List<GachaCardSlotDTO> myCards = preguntadosDataSource.getMyGachaCards();
        for (GachaCardSlotDTO gachaCardSlotDTO : myCards) {
            if (gachaCardSlotDTO != null && GachaCardSlotStatus.EQUIPPED.equals(gachaCardSlotDTO.getStatus())) {
                GachaCardDTO card = gachaCardSlotDTO.getCard();
                if (card == null || !hasValidSerie(card)) {
                    gachaCardSlotDTO.setStatus(GachaCardSlotStatus.EMPTY);
                }
            }
        }
        return myCards;
    }

    /**
     * Asks the server for the serie's super card. The result goes only to the base task's
     * onPostExecute, and nothing is stored here.
     */
    public void getSerieSuperCard(final GachaCardDTO card, FragmentActivity activity) {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, GachaCardDTO>() {

            @Override
            protected void onPostExecute(FragmentActivity activity, GachaCardDTO result) {
                super.onPostExecute(activity, result);
            }

            @Override
            public Object doInBackground() throws Exception {
                return gachaClient.getSerieSuperCard(credentialsManager.getUserId(),
                        card.getSerieId(), new CardIdDTO(card.getId())).blockingGet();
            }

            @Override
            protected void onException(FragmentActivity activity, Exception exception) {
                // Clears the task's show-error flag before the default exception handling runs.
                setShowError(false);
                super.onException(activity, exception);
            }

        }.execute(activity);
    }

    /**
     * Returns the 0-based index of the first EQUIPPED slot whose card has the same id, or null.
     * Statuses are read as stored, without getMyCards pruning.
     */
    public Integer getSlotNumber(GachaCardDTO card) {
        List<GachaCardSlotDTO> myCards = preguntadosDataSource.getMyGachaCards();
        for (int i = 0; i < myCards.size(); i++) {
            GachaCardSlotDTO gachaCardSlotDTO = myCards.get(i);
            if ((gachaCardSlotDTO.getStatus() == GachaCardSlotStatus.EQUIPPED)
                    && gachaCardSlotDTO.getCard() != null && gachaCardSlotDTO.getCard().getId() == card.getId()) {
                return i;
            }
        }

        return null;
    }

    /**
     * Complete means no card is NOT_OBTAINED. An empty collection counts as complete.
     */
    public boolean isSerieComplete(GachaSerieDTO serie) {
        for (GachaCardDTO gachaCard : serie.getCardCollection()) {
            if (gachaCard.getStatus().equals(GachaCardStatus.NOT_OBTAINED)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The result depends on collection order, because the scan stops at the first NOT_OBTAINED
     * card of either type. Example: [NORMAL obtained, SUPER not obtained, NORMAL not obtained]
     * gives true, because the super card is met first. If the super card is already obtained, or
     * the collection is empty, it gives false.
     */
    public boolean isSuperCardUnlocked(GachaSerieDTO serie) {
        for (GachaCardDTO gachaCard : serie.getCardCollection()) {
            if (gachaCard.getType().equals(GachaCardType.NORMAL)
                    && gachaCard.getStatus().equals(GachaCardStatus.NOT_OBTAINED)) {
                return false;
            }
            if (gachaCard.getType().equals(GachaCardType.SUPER)
                    && gachaCard.getStatus().equals(GachaCardStatus.NOT_OBTAINED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * When offline, the dialog is shown and the error callback runs without a request. On a server
     * error the message, when present, is logged before the error callback.
     */
    public void requestGachaMachineExtension(FragmentActivity activity, final long machineId,
                                             final GachaMachineExtensionCallbacks gachaPostCallbacks) {
        if (preguntadosDataSource.isConnected()) {
            new AuthDialogErrorManagedAsyncTask<Activity, GachaMachineDTO>() {

                @Override
                public Object doInBackground() throws Exception {
                    return gachaClient.extendMachineTime(credentialsManager.getUserId(), machineId).blockingGet();
                }

                @Override
                protected void onPostExecute(Activity activity, GachaMachineDTO result) {
                    gachaPostCallbacks.onMachineExtensionSuccess(result);
                }

                @Override
                protected void onException(Activity activity, Exception exception) {
                    if (exception.getMessage() != null)
                        Logger.e(LOG_TAG, exception.getMessage().toString());
                    gachaPostCallbacks.onMachineExtensionError();
                }

            }.execute(activity);
        } else {
            showNoConnectionDialog(activity);
            gachaPostCallbacks.onMachineExtensionError();
        }
    }

    /**
     * Replaces the slot list held by the data source. Later getMyCards and getMyGachaCards calls
     * read this list.
     */
    public void updateGachaCardSlots(List<GachaCardSlotDTO> cardSlots) {
        preguntadosDataSource.setGachaCardSlots(cardSlots);
    }

    /**
     * Only ACTIVE machines change. One card is taken, the price is replaced, and the status
     * follows the count: remaining 1 becomes 0 and SOLD_OUT, remaining 4 becomes 3 and stays
     * ACTIVE. The card is then recorded as new and as the last card, and the machine is written
     * into the cache.
     */
    public void updateVipMachineWithNewCardAndPrice(GachaMachineDTO machine, GachaCardDTO newCard, int price) {
        if (machine.getStatus() != GachaMachineStatus.ACTIVE)
            return;

        machine.setRemainingCards(machine.getRemainingCards() - 1);
        machine.setPrice(price);

        if (machine.getRemainingCards() <= 0) {
            machine.setStatus(GachaMachineStatus.SOLD_OUT);
        } else {
            machine.setStatus(GachaMachineStatus.ACTIVE);
        }

        markCardAsNew(newCard);
        persistLastCard(newCard);
        updateCachedMachine(machine);
    }


    private void trackGemsSpentError(GachaBoostDTO boost) {
        gemsTracker.trackSpent(boost.getAmount(), GACHA_REDEEM_ERROR_TRANSACTION_REFERRAL);
    }

    private void persistLastCard(GachaCardDTO card) {
        dtoPersistanceManager.persistDto(sLastCardKey, card);
    }

    /**
     * Fetches the collection's series, filters them, and flags cards found in the stored new-cards
     * serie. Each matched card is removed from that serie, which is then persisted again. So a
     * stored new card is flagged on one fresh load and dropped from the store afterwards.
     */
    private void requestSeries(Context context, GachaRequestCallbacks<GachaSerieDTO> callback) {
        GachaRequestTask<GachaSerieDTO> getSeries = new GachaRequestTask<GachaSerieDTO>(callback, sLocalGachaSeriesKey) {
            @Override
            protected List<GachaSerieDTO> filterResults(Context context, List<GachaSerieDTO> series) {
                List<GachaSerieDTO> newSeries = GachaDataFilter.filterGachaSeries(context, series);
                GachaSerieDTO newCardsSerie = dtoPersistanceManager.getDtoIfPresent(GACHA_CARD_NEW, GachaSerieDTO.class);
                List<GachaCardDTO> cardsToDelete = new ArrayList<>();
                if (newCardsSerie!=null) {
                    for (GachaSerieDTO gachaSerie : newSeries) {
                        for (GachaCardDTO gachaCard : gachaSerie.getCardCollection()) {
                            for (GachaCardDTO newGachaCard : newCardsSerie.getCardCollection()) {
                                if (newGachaCard.equals(gachaCard)) {
                                    gachaCard.setNew(true);
                                    cardsToDelete.add(newGachaCard);
                                }
                            }
                        }
                    }
                    // Removal runs after the loops so the collection is not changed while it is
                    // being iterated.
                    newCardsSerie.getCardCollection().removeAll(cardsToDelete);
                    dtoPersistanceManager.persistDto(GACHA_CARD_NEW,newCardsSerie);
                }
                return newSeries;
            }

            @Override
            public Object doInBackground() throws Exception {
                return gachaClient.getGachaCollection(credentialsManager.getUserId()).blockingGet().getSeries();
            }
        };
        getSeries.execute(context);
    }

    /**
     * Does nothing when no series cache is stored. A card counts as new unless the cache already
     * holds an equal card with OBTAINED status. A new card is added to the new-cards serie once,
     * since contains blocks duplicates, and the serie is created on first use.
     */
    private void markCardAsNew(GachaCardDTO cardDTO) {
        LocalCacheList localCache = dtoPersistanceManager.getDtoIfPresent(sLocalGachaSeriesKey, GachaSeriesCache.class);
        if (localCache!=null){
            List<GachaSerieDTO> series = localCache.getCacheData();
            boolean isNewCard = true;
            if (localCache.getCacheData()!=null)
                for (GachaSerieDTO gachaSerieDTO : series) {
                    for (GachaCardDTO gachaCard : gachaSerieDTO.getCardCollection()) {
                        if (gachaCard.equals(cardDTO) && gachaCard.getStatus() == GachaCardStatus.OBTAINED) {
                            isNewCard = false;
                        }
                    }
                }
            if (isNewCard) {
                GachaSerieDTO newCardsSerie = dtoPersistanceManager.getDtoIfPresent(GACHA_CARD_NEW, GachaSerieDTO.class);
                if (newCardsSerie == null) {
                    newCardsSerie = new GachaSerieDTO();
                    List<GachaCardDTO> newCards = new ArrayList<>();
                    newCards.add(cardDTO);
                    newCardsSerie.setCardCollection(newCards);
                } else if (!newCardsSerie.getCardCollection().contains(cardDTO)) {
                    newCardsSerie.getCardCollection().add(cardDTO);
                }
                dtoPersistanceManager.persistDto(GACHA_CARD_NEW, newCardsSerie);
            }
        }
    }

    private boolean hasValidSerie(GachaCardDTO card) {
        return GachaDataValidator.isAValidSerieId(mContext, card.getSerieId());
    }

    /**
     * The baseline is the later of the saved check time and the dashboard's last update. Elapsed
     * milliseconds are cut to whole seconds, e.g. baseline 10,000 and now 75,500 gives 65,500 ms,
     * so 65 s comes off each equipped timer. The current server time is saved even when no time
     * has passed.
     */
    private void updateSlotTimers(List<GachaCardSlotDTO> cardList, Context context) {
        Long lastSavedCheckTime = getGachaCardSlotsLastUpdateTime(context);
        Long timeCheck = (lastSavedCheckTime == null ||
                lastSavedCheckTime < preguntadosDataSource.getDashboardLastUpdate().getTime()) ? preguntadosDataSource.getDashboardLastUpdate().getTime()
                : lastSavedCheckTime;
        long differenceTime = ServerUtils.getServerTimeNow(context).getTime() - timeCheck;
        if (differenceTime > 0) {
            for (GachaCardSlotDTO cardToEquip : cardList) {
                reduceSlotTime(cardToEquip, (differenceTime / 1000));
            }
        }
        saveSlotsUpdateTime(context, ServerUtils.getServerTimeNow(context).getTime());
    }

    /**
     * Only EQUIPPED slots with time left change, and the result is clamped to 0. Example: 30
     * remaining minus 65 elapsed gives 0.
     */
    private void reduceSlotTime(GachaCardSlotDTO cardSlotDto, long elapsedSeconds) {
        if (GachaCardSlotStatus.EQUIPPED.equals(cardSlotDto.getStatus())) {
            if (cardSlotDto.getTimeRemaining() > 0) {
                cardSlotDto.setTimeRemaining(cardSlotDto.getTimeRemaining() - elapsedSeconds);
                if (cardSlotDto.getTimeRemaining() <= 0)
                    cardSlotDto.setTimeRemaining(0);
            }
        }
    }

    /**
     * A null server result leaves the slot as it is. Going through getMyCards also prunes invalid
     * equipped slots before the replacement.
     */
    private void replaceCardSlot(int position, GachaCardSlotDTO newSlot) {
        if (newSlot != null) {
            List<GachaCardSlotDTO> myCards = getMyCards();
            if (myCards != null && position < myCards.size()) {
                myCards.set(position, newSlot);
            }
        }
    }

    /**
     * The last card in claim order is kept as the last machine card. An empty claim keeps the
     * previous one.
     */
    private void persistLastClaimedCard(List<GachaCardDTO> claimedCards) {
        if (!claimedCards.isEmpty())
            persistLastCard(claimedCards.get(claimedCards.size() - 1));
    }

    /**
     * The slot memento is applied first, then timers are recomputed from elapsed time, then the
     * data source boost state is restored. The lives countdown is synchronized last, after the
     * data source has its restored state.
     */
    private void restoreSlotState(Activity activity, int position, GachaCardSlotDtoMemento gachaCardSlotDtoMemento,
                                  DatasourceGachaBoostMemento boostMemento, LivesSingleCountdown livesCountdown) {
        List<GachaCardSlotDTO> cardList = preguntadosDataSource.getMyGachaCards();
        if (cardList != null && position < cardList.size()) {
            GachaCardSlotDTO slotToRelease = cardList.get(position);
            gachaCardSlotDtoMemento.applyState(slotToRelease);
            updateSlotTimers(cardList, activity);
            boostMemento.applyState(preguntadosDataSource);
            synchronizeCountdown(livesCountdown);
        }
    }

    private void synchronizeCountdown(LivesSingleCountdown livesCountdown) {
        livesCountdown.synchronize();
    }

    /**
     * Each of the four handled types grants boost.getAmount() through its own channel. Any other
     * type grants nothing.
     */
    private void grantBoostReward(GachaBoostDTO boost) {
        switch (boost.getType()) {
            case COINS:
                increaseCoins.execute(boost.getAmount(), "gacha");
                break;
            case EXTRA_SHOTS:
                preguntadosDataSource.addExtraShots(boost.getAmount());
                break;
            case GEMS:
                preguntadosDataSource.addGems(boost.getAmount(), GACHA_REDEEM_TRANSACTION_REFERRAL);
                break;
            case LIVES:
                grantLives(boost.getAmount());
                break;
        }
    }

    private void grantLives(int amount) {
        economyService.increaseWithReferral(Wallet.CurrencyType.LIVES, amount, "gacha");
    }

    private void saveSlotsUpdateTime(Context context, long timeMilis) {
        SharedPreferences.Editor editor = getSharedPreferenceSlotsUpdateTime(context).edit();
        editor.putLong(sLastGachaCardSlotsUpateTime, timeMilis);
        editor.apply();
    }

    private SharedPreferences getSharedPreferenceSlotsUpdateTime(Context context) {
        return context.getSharedPreferences(sLastGachaCardSlotsUpateTime, Context.MODE_PRIVATE);
    }

    /**
     * The VIP machine is inserted at index 0 of the server list, then the list is filtered and
     * cached as a whole. The add relies on the client returning a modifiable list.
     */
    private void requestMachines(Context context, GachaRequestCallbacks<GachaMachineDTO> callback) {
        GachaRequestTask<GachaMachineDTO> getMachines = new GachaRequestTask<GachaMachineDTO>(callback, sLocalGachaMachinesKey) {

            @Override
            protected List<GachaMachineDTO> filterResults(Context context, List<GachaMachineDTO> machines) {
                return GachaDataFilter.filterGachaMachines(machines);
            }

            @Override
            public Object doInBackground() throws Exception {
                List<GachaMachineDTO> list = gachaClient.getGachaMachines(credentialsManager.getUserId()).blockingGet();
                list.add(0, fetchVipMachine());
                return list;
            }
        };
        getMachines.execute(context);
    }

    /**
     * Blocks the calling background thread until the VIP status action emits, then converts the
     * domain machine to a DTO.
     */
    private GachaMachineDTO fetchVipMachine() throws Exception {
        // The action is RxJava 3: its schedulers come from the RxJava 3 form of onDefaultSchedulers.
        GachaMachine vipGachaMachine = SchedulerExtensionsKt.onDefaultSchedulers(
                ((BasePreguntadosApplication) mContext.getApplicationContext())
                        .dataModuleProvider()
                        .requestVipMachineStatusAction()
                        .build(CredentialManagerFactory.provide().getUserId()))
                        .blockingSingle();
        return GachaMachineDTO.from(vipGachaMachine);
    }

    /**
     * A cache counts only when present, written with the current GACHA_VERSION, and stored for the
     * current user. A cache left by another user is ignored.
     */
    private boolean isCacheValid(LocalCacheList<?> cache) {
        return cache != null && cache.getCacheVersion() == GACHA_VERSION && cache.getUserId() == credentialsManager.getUserId();
    }

    /**
     * Lowers, by one and never below zero, every rarity entry matching the card's rarity, then
     * writes the machine into the cache. onCardsClaimed calls it once per card, so three commons
     * mean three decrements and three cache writes.
     */
    private void decrementRarityAmount(GachaCardRarity rarity, GachaMachineDTO machine) {
        for (int i = 0; i < machine.getRemainingCardsByRarity().size(); i++) {
            if (machine.getRemainingCardsByRarity().get(i).getRarity() == rarity) {
                int amount = machine.getRemainingCardsByRarity().get(i).getAmount();
                if (amount > 0)
                    machine.getRemainingCardsByRarity().get(i).setAmount(--amount);
            }
        }
        updateCachedMachine(machine);
    }

    /**
     * Synchronized so that concurrent writes of the machines cache don't interleave. Entries with
     * the same id are replaced, and the list is filtered again and re-stamped with the current
     * user and version. If no cache is stored, nothing is written.
     */
    private synchronized void updateCachedMachine(GachaMachineDTO machine) {
        LocalCacheList<GachaMachineDTO> cachedMachines = dtoPersistanceManager.getDtoIfPresent(sLocalGachaMachinesKey, GachaMachinesCache.class);
        if (cachedMachines != null) {
            for (int i = 0; i < cachedMachines.getCacheData().size(); i++) {
                GachaMachineDTO cached = cachedMachines.getCacheData().get(i);
                if (cached.getId() == machine.getId())
                    cachedMachines.getCacheData().set(i, machine);
            }
            LocalCacheList<GachaMachineDTO> newCache = new LocalCacheList<GachaMachineDTO>(credentialsManager.getUserId(), GACHA_VERSION, GachaDataFilter.filterGachaMachines(cachedMachines.getCacheData()));
            dtoPersistanceManager.persistDto(sLocalGachaMachinesKey, newCache);
        }
    }

    /**
     * Example: 5 remaining with cards = 5 gives 0, so SOLD_OUT; 5 with cards = 2 gives 3, so
     * ACTIVE. A value above the count goes negative and still reads as SOLD_OUT.
     */
    private void decrementRemainingCards(GachaMachineDTO machineDTO, int cards) {
        machineDTO.setRemainingCards(machineDTO.getRemainingCards() - cards);
        machineDTO.setStatus(machineDTO.getRemainingCards() <= 0 ? GachaMachineStatus.SOLD_OUT : GachaMachineStatus.ACTIVE);
    }

    /**
     * Builds the claim action for the machine id and card count and applies the shared schedulers.
     * It maps the domain cards to DTOs, then routes the result to onCardsClaimed or
     * restoreMachineOnError. The subscription is not kept.
     */
    private void claimNormalCards(final GachaMachineDTO machineDTO,
                                  final GachaMachineCardsCallback callback,
                                  final GachaMachineDTOMemento machineMemento,
                                  int cards) {
        GachaMachinesActionsFactory.createClaimNormalCard()
                .build(machineDTO.getId(), cards)
                .compose(RXUtils.applySingleSchedulers())
                .map((gachaCards) ->
                        Stream.of(gachaCards)
                                .map(GachaCardMapper::toDto)
                                .toList()
                )
                .subscribe((gachaCardDTOS) -> onCardsClaimed(gachaCardDTOS, machineDTO, callback),
                        (error) -> restoreMachineOnError(error, machineDTO, machineMemento, callback));
    }

    /**
     * The memento is applied to the same DTO instance the caller holds, so the caller's machine
     * shows its pre-claim count and status when the error callback runs.
     */
    private void restoreMachineOnError(Throwable error,
                                       GachaMachineDTO machineDTO,
                                       GachaMachineDTOMemento machineMemento,
                                       GachaMachineCardsCallback callback) {
        machineMemento.applyState(machineDTO);
        callback.onCardsRequestError(error);
    }

    /**
     * Every card is recorded as new and lowers its rarity count before the last card is persisted.
     * The UI callback and the analytics event follow.
     */
    private void onCardsClaimed(List<GachaCardDTO> gachaCardDTOS,
                                GachaMachineDTO machineDTO,
                                GachaMachineCardsCallback callback) {
        for (GachaCardDTO gachaCardDTO : gachaCardDTOS) {
            markCardAsNew(gachaCardDTO);
            decrementRarityAmount(gachaCardDTO.getRarity(), machineDTO);
        }
        persistLastClaimedCard(gachaCardDTOS);
        callback.onCardsReadyToShow(gachaCardDTOS);
        new PreguntadosAnalytics(AndroidComponentsFactory.provideContext())
                .trackGachaMachinePushButtonEvent(machineDTO);
    }

    /**
     * The task base for fetching a list. A subclass supplies doInBackground and filterResults. On
     * success the filtered list is wrapped with the current user and GACHA_VERSION, persisted
     * under the cache key, and then delivered. Callbacks are held weakly, so a collected receiver
     * gets nothing, but the cache is still written.
     */
    private abstract class GachaRequestTask<T> extends AuthDialogErrorManagedAsyncTask<Context, List<T>> {

        private WeakReference<GachaRequestCallbacks<T>> mGachaRequestCallbacks;
        private String mCacheKey;

        public GachaRequestTask(GachaRequestCallbacks<T> callbacks, String cacheKey) {
            mGachaRequestCallbacks = new WeakReference<>(callbacks);
            mCacheKey = cacheKey;
        }

        @Override
        protected void onException(Context context, Exception exception) {
            // The show-error flag is cleared before the default handling, and the receiver, if
            // still alive, is told through onGachaRequestError.
            setShowError(false);
            super.onException(context, exception);
            GachaRequestCallbacks<T> callback = mGachaRequestCallbacks.get();
            if (callback != null) {
                callback.onGachaRequestError();
            }
        }

        @Override
        protected void onPostExecute(Context context, List<T> values) {
            super.onPostExecute(context, values);
            // filterResults runs here, on the result callback, so its persistence work (the
            // new-cards update in requestSeries) happens before the cache is written.
            LocalCacheList<T> cache = new LocalCacheList<>(credentialsManager.getUserId(), GACHA_VERSION, filterResults(context, values));
            dtoPersistanceManager.persistDto(mCacheKey, cache);
            GachaRequestCallbacks<T> callback = mGachaRequestCallbacks.get();
            if (callback != null) {
                callback.onGachaRequestReady(cache.getCacheData());
            }
        }

        protected abstract List<T> filterResults(Context context, List<T> values);
    }

    /**
     * Receives an optional cached list, then either fresh data or an error, from getGachaSeries
     * and getMachines.
     */
    public interface GachaRequestCallbacks<T> {
        void onGachaRequestCached(List<T> values);

        void onGachaRequestReady(List<T> values);

        void onGachaRequestError();
    }

    /**
     * A concrete subclass used as the class argument to getDtoIfPresent when reading the series
     * cache. The no-arg constructor passes user 0, version 0 and null data.
     */
    private class GachaSeriesCache extends LocalCacheList<GachaSerieDTO> {

        protected GachaSeriesCache() {
            super(0, 0, null);
        }
    }

    /**
     * Machines counterpart of GachaSeriesCache, read under sLocalGachaMachinesKey.
     */
    private class GachaMachinesCache extends LocalCacheList<GachaMachineDTO> {

        protected GachaMachinesCache() {
            super(0, 0, null);
        }
    }

    /**
     * Result of a machine claim. On error the machine DTO has already been restored from its
     * memento.
     */
    public interface GachaMachineCardsCallback {
        void onCardsReadyToShow(List<GachaCardDTO> cards);

        void onCardsRequestError(Throwable throwable);
    }

    /**
     * Outcome of slot equip and collect actions.
     */
    public interface GachaPostCallbacks {
        void onGachaPostSuccess();

        void onGachaPostError();
    }

    /**
     * Outcome of requestGachaMachineExtension. The success path receives the server's updated
     * machine.
     */
    public interface GachaMachineExtensionCallbacks {
        void onMachineExtensionSuccess(GachaMachineDTO machine);

        void onMachineExtensionError();
    }


    /**
     * Skipped when the activity is finishing. A dialog already registered under the tag is reused,
     * and it is shown only when not already added, so repeated offline actions don't stack
     * dialogs.
     */
    private void showNoConnectionDialog(FragmentActivity activity) {
        if (!activity.isFinishing()) {
            AcceptDialogFragment connectionDialogFragment = (AcceptDialogFragment) activity.getSupportFragmentManager().findFragmentByTag(NO_CONNECTION_DIALOG);
            if (connectionDialogFragment == null) {
                connectionDialogFragment = AcceptDialogFragment.newFragment(activity.getString(R.string.no_internet_connection), activity.getString(R.string.ok));
            }
            if (!connectionDialogFragment.isAdded()) {
                connectionDialogFragment.show(activity.getSupportFragmentManager(), NO_CONNECTION_DIALOG);
            }
        }
    }


}
