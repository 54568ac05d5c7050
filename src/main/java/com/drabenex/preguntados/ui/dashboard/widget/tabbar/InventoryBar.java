/*
 * A ConstraintLayout bar that shows the player's lives, coins and gems, filled from the economy
 * service and updated by its per-currency wallet event streams. Construction inflates the layout,
 * binds the three items, shows the current amounts, routes item clicks to an optional listener and
 * subscribes to the three streams. Attaching registers the unlimited-lives callback and
 * resubscribes only if the subscriptions were cleared; detaching unregisters the callback and
 * clears them. The unlimited-lives callback switches the lives item to the infinite icon and the
 * "full" text, and the next lives event puts back the normal icon and plus action.
 */
package com.drabenex.preguntados.ui.dashboard.widget.tabbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.datasource.notifier.live.LivesNotifierInstanceProvider;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesListener;
import com.drabenex.preguntados.datasource.notifier.live.UnlimitedLivesNotifier;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.wallet.domain.notifier.event.WalletEvent;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import com.annimon.stream.Optional;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class InventoryBar extends ConstraintLayout {

    /**
     * Lives are capped at 99, while coins and gems are capped at 99999.
     */
    private static final int MAX_COINS_TO_SHOW = 99999;
    private static final int MAX_GEMS_TO_SHOW = 99999;
    private static final int MAX_LIVES_TO_SHOW = 99;
    /**
     * Format string given to IntegerUtils.getLimitedNumberString together with each cap.
     */
    private static final String MESSAGE_FORMAT = "%d+";

    private InventoryItem livesItem;
    private InventoryItem gemsItem;
    private InventoryItem coinsItem;

    /**
     * Field initializers run after the superclass constructor returns, so getContext() already
     * gives the context passed to the constructor.
     */
    private UnlimitedLivesNotifier unlimitedLivesNotifier = LivesNotifierInstanceProvider.provide(getContext());
    private UnlimitedLivesListener livesListener;

    private PreguntadosEconomyService economyService = PreguntadosEconomyServiceFactory.create(getContext());
    /**
     * Stays empty until setListener is called, so clicks before that do nothing.
     */
    private Optional<InventoryBarListener> eventListener = Optional.empty();

    /**
     * Holds the three currency subscriptions, and its size tells onAttachedToWindow whether they
     * must be made again.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ExceptionLogger logger = ExceptionLoggerFactory.provide();

    public InventoryBar(Context context) {
        super(context);
        initialize();
    }

    public InventoryBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public InventoryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void setupClickListeners() {
        // Each click looks the listener up when it happens, so a listener set after construction
        // still receives it.
        livesItem.setOnClickListener(view -> eventListener.ifPresent(InventoryBarListener::onLivesItemClicked));
        coinsItem.setOnClickListener(view -> eventListener.ifPresent(InventoryBarListener::onCoinsItemClicked));
        gemsItem.setOnClickListener(view -> eventListener.ifPresent(InventoryBarListener::onGemsItemClicked));
    }

    private void bindViews() {
        livesItem = findViewById(R.id.lives_item);
        gemsItem = findViewById(R.id.gems_item);
        coinsItem = findViewById(R.id.coins_item);
    }

    private void createLivesListener() {
        // Kept in a field so that the same object is registered on attach and unregistered on
        // detach.
        livesListener = this::displayUnlimitedLives;
    }

    /**
     * Initial lives text is the plain number from String.valueOf; coins and gems go through the
     * capped MESSAGE_FORMAT, like values arriving from the subscriptions.
     */
    private void displayCurrencyValues() {
        livesItem.displayText(String.valueOf(economyService.find("LIVES")));
        coinsItem.displayText(IntegerUtils.getLimitedNumberString(economyService.find("COINS"), MAX_COINS_TO_SHOW, MESSAGE_FORMAT));
        gemsItem.displayText(IntegerUtils.getLimitedNumberString(economyService.find("GEMS"), MAX_GEMS_TO_SHOW, MESSAGE_FORMAT));
    }

    private Observable<WalletEvent> observeCurrency(String currency) {
        // Wraps the economy stream with the project's default scheduler extension before it is
        // subscribed to.
        return SchedulerExtensionsKt.onDefaultSchedulers(economyService.getObservableFor(currency));

    }
    
    /**
     * inflate must come before bindViews so findViewById finds the children, and bindViews must
     * come before anything that touches the items.
     */
    private void initialize() {
        inflate(getContext(), R.layout.view_inventory_bar, this);
        bindViews();
        displayCurrencyValues();
        setupClickListeners();
        createLivesListener();
        subscribeToLives();
        subscribeToCoins();
        subscribeToGems();
    }

    private void subscribeToCoins() {
        // Errors are logged and completion is ignored, and the long amount is passed on uncast.
        disposable.add(observeCurrency("COINS").subscribe(event -> displayCurrentCoins(event.getCurrentAmount()), e -> logger.log(e), () -> {}));
    }

    private void subscribeToGems() {
        // The long amount is cast to int, so values outside the int range are truncated before the
        // cap is applied.
        disposable.add(observeCurrency("GEMS").subscribe(event -> displayCurrentGems((int) event.getCurrentAmount()), e -> logger.log(e), () -> {}));
    }

    private void subscribeToLives() {
        disposable.add(observeCurrency("LIVES").subscribe(event -> displayCurrentLives((int) event.getCurrentAmount()), e -> logger.log(e), () -> {}));
    }

    public void displayCurrentCoins(long value) {
        String coinsToDisplay = IntegerUtils.getLimitedNumberString(value, MAX_COINS_TO_SHOW, MESSAGE_FORMAT);
        coinsItem.displayText(coinsToDisplay);
    }

    public void displayCurrentGems(int value) {
        String coinsToDisplay = IntegerUtils.getLimitedNumberString(value, MAX_GEMS_TO_SHOW, MESSAGE_FORMAT);
        gemsItem.displayText(coinsToDisplay);
    }

    public void displayCurrentLives(int value) {
        String livesToDisplay = IntegerUtils.getLimitedNumberString(value, MAX_LIVES_TO_SHOW, MESSAGE_FORMAT);
        // Restores the icon and the plus action that displayUnlimitedLives changed, so a normal
        // lives count always shows in its usual form.
        livesItem.changeIcon(R.drawable.dashboard_counter_lives);
        livesItem.displayText(livesToDisplay);
        livesItem.setPlusActionVisible(true);
    }

    public void displayRemainingTimeForNextLife(String remainingTime) {
        livesItem.showRemainingTime(remainingTime);
    }

    /**
     * Reached through livesListener whenever the notifier reports unlimited lives.
     */
    public void displayUnlimitedLives() {
        livesItem.hideRemainingMessage();
        livesItem.changeIcon(R.drawable.dashboard_counter_infinite);
        livesItem.displayText(getContext().getString(R.string.full));
        livesItem.setPlusActionVisible(false);
    }

    public void hideRemainingTimeForLives() {
        livesItem.hideRemainingMessage();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        unlimitedLivesNotifier.registerObserver(livesListener);
        // After construction the size is 3, so the first attach adds nothing; after a detach
        // clears it the size is 0 and all three streams are subscribed again.
        if (disposable.size() == 0) {
            subscribeToLives();
            subscribeToCoins();
            subscribeToGems();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unlimitedLivesNotifier.unregisterObserver(livesListener);
        // The currency subscriptions are made in the constructor and made again on a later attach.
        disposable.clear();
    }

    /**
     * Replaces any earlier listener, so only the latest one receives clicks.
     */
    public void setListener(InventoryBarListener listener) {
        this.eventListener = Optional.of(listener);
    }

    public interface InventoryBarListener {
        void onLivesItemClicked();
        void onCoinsItemClicked();
        void onGemsItemClicked();
    }



}
