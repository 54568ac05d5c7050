/*
 * Shows the gacha machines as pages of a view pager, with a gem counter, a duplicate-card counter,
 * a music toggle and buttons whose clicks are forwarded to the host through Callbacks. After the
 * views are bound, afterViews installs an adapter over an empty list and loads the user inventory.
 * When the inventory arrives, the counters are filled and the machines are requested.
 * onGachaRequestReady then rebuilds the adapter and picks the start page. As each machine page
 * reports its assets loaded, onAssetsLoaded may start the first-use tutorial or a one-time daily
 * discount overlay. Machine callbacks lock paging while a machine works and refresh the gem
 * counter after purchases.
 */
package com.drabenex.preguntados.ui.gacha.machines;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.GachaDataFilter;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.common.LockableViewPager;
import com.drabenex.preguntados.ui.dashboard.widget.tabbar.InventoryItem;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.machines.temporal.GachaTemporalMachineView;
import com.drabenex.preguntados.ui.gacha.machines.temporal.MachineTemporalDailyDiscountFragment;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.ui.gacha.tutorial.machine.MachineRoomTutorial;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.GemsMiniShopFragment;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.MusicPlayer;
import com.drabenex.preguntados.utils.MusicPlayerFactory;
import com.drabenex.preguntados.utils.cache.LocalCache;
import com.drabenex.preguntados.utils.toggle.PreguntadosLoading;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.utils.ServerUtils;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the machine list through the gacha request callbacks and per-page events through the
 * machine fragment callbacks.
 */
public class GachaMachineRoomFragment extends NavigationFragment<GachaMachineRoomFragment.Callbacks>
        implements GachaManager.GachaRequestCallbacks<GachaMachineDTO>, GachaMachineFragment.Callbacks {

    public static final String MACHINE_ROOM_MUSIC_KEY = "music_gacha";
    protected DtoPersistanceManager persistanceManager;
    protected PreguntadosDataSource dataSource;
    protected MachineRoomTutorial tutorial;
    protected GachaManager gachaManager;
    protected DrabenexGamesPreferences preferences;
    protected CredentialsManager credentialsManager;
    protected SoundManager soundManager;
    protected MusicPlayer musicPlayer;
    protected String origin;
    LockableViewPager viewPager;
    private GetGemsAmount getGemsAmount;
    private InventoryItem gemIndicator;
    private InventoryItem repeatedCardsIndicator;
    private ImageView background;
    private CustomLinearButton closeButton;
    private CheckBox volumeCheckBox;
    private RelativeLayout mainContainer;
    /**
     * Replaced by onGachaRequestReady, or outside the tutorial by the filtered list from
     * onGachaRequestCached. Page indexes computed by the finder methods are positions in whichever
     * list is current.
     */
    private List<GachaMachineDTO> machines;
    private GachaMachineRoomPagerAdapter pagerAdapter;
    private PreguntadosLoading loadingFragment;
    private AudioManager audioManager;
    private boolean refreshRequested = false;
    private UserInventory userInventory;
    /**
     * Kept in a field so setupVolume can detach and reattach this same instance.
     */
    private CompoundButton.OnCheckedChangeListener volumeListener = (compoundButton, isChecked) -> setMusicEnabled(isChecked);
    /**
     * Null unless afterViews added the touch-blocking view. The tutorial and discount paths remove
     * it once their overlay is in place.
     */
    private View tutorialOverlay;
    private UserInventoryProvider inventoryProvider;
    /**
     * Disposed in onDestroyView so an inventory result is not delivered after the view is gone.
     */
    private Disposable inventoryDisposable;

    private void setupButtons(View rootView) {
        rootView.findViewById(R.id.trade_button).setOnClickListener(view -> onTradeClicked());
        rootView.findViewById(R.id.album_button).setOnClickListener(view -> onAlbumClicked());
        rootView.findViewById(R.id.close_machines_room_button).setOnClickListener(view -> onCloseClicked());
        rootView.findViewById(R.id.gem_indicator).setOnClickListener(view -> openGemsMiniShop());
    }

    private void setupPager() {
        updateGemsDescription();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected machine is announced; its page may not be laid out yet.
                View page = viewPager.getChildAt(position);
                if (page != null) {
                    ViewCompat.setImportantForAccessibility(page, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    page.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void refreshGemsAmount() {
        // The count comes from the getGemsAmount action, while updateGemsDescription reads
        // dataSource.getGems(). 999 and the "%d+" pattern are handed to getLimitedNumberString for
        // display.
        String gems = IntegerUtils.getLimitedNumberString(getGemsAmount.execute(), 999, "%d+");
        gemIndicator.displayText(gems);
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // origin stays null without arguments. afterViews hides the close button only when it
            // equals "ALBUM", ignoring case.
            origin = arguments.getString("from_key");
        }
    }

    /**
     * The tutorial takes priority (page of the machine with id 1), then page 0 when a daily
     * discount is due, otherwise the first active non-VIP machine. Example with no tutorial or
     * discount pending and machines [machine_vip active, A inactive, B active]: index 0 is skipped
     * as VIP, index 1 as inactive, so the result is 2.
     */
    private int getInitialPosition() {
        return tutorial.mustShowTutorial() ? findFirstMachineIndex()
                : mustShowDailyDiscount() ? 0 : findActiveMachineIndex();
    }

    /**
     * The loop stops at the first match because of the !active condition. An empty list or no
     * match yields 0, the same value as a match on the first page.
     */
    private int findActiveMachineIndex() {
        boolean active = false;
        int index = 0;
        for (int i = 0; i < machines.size() && !active; i++) {
            active = machines.get(i).isActive() && !"machine_vip".equals(machines.get(i).getName());
            if (active) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Same search as findActiveMachineIndex but matching id 1, so with no such machine the first
     * page is returned.
     */
    private int findFirstMachineIndex() {
        boolean active = false;
        int index = 0;
        for (int i = 0; i < machines.size() && !active; i++) {
            active = machines.get(i).getId() == 1;
            if (active) {
                index = i;
            }
        }
        return index;
    }

    private boolean isMusicPlaying() {
        // AudioManager.isMusicActive reports music playing anywhere on the device, not only from
        // this screen.
        return audioManager.isMusicActive();
    }

    public static GachaMachineRoomFragment newInstance(String from) {
        GachaMachineRoomFragment fragment = new GachaMachineRoomFragment();
        Bundle bundle = new Bundle();
        // Stored under "from_key", the key loadArguments reads back.
        bundle.putString("from_key", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean mustShowDailyDiscount() {
        // Must use the same key that onAssetsLoaded persists under, or the shown flag would never
        // be found.
        CachedDailyDiscount cachedData = persistanceManager.getDtoIfPresent("dialy_discount", CachedDailyDiscount.class);

        // The discount is shown only once per user
        if (cachedData == null || cachedData.getUserId() != credentialsManager.getUserId() || !(boolean) cachedData.getCacheData()) {
            // A discount is due only for a machine that is TEMPORARY, active and discount-ready.
            // For example, a cached entry for user 7 while user 9 is logged in sends the check on
            // to this loop.
            for (GachaMachineDTO machineDto : machines) {
                if ("TEMPORARY".equals(machineDto.getType()) && machineDto.isActive() && machineDto.isDiscountReady()) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    private void updateGemsDescription() {
        // dataSource.getGems() is passed twice: once to choose the plural form and once as the
        // format argument.
        gemIndicator.setContentDescription(
                getResources().getString(R.string.you_have) + " " +
                        getResources().getQuantityString(R.plurals.x_gem, dataSource.getGems(),
                                dataSource.getGems()));

    }

    private void reloadMachines() {
        // pagerAdapter is first set in afterViews, so this skips the request if the view has not
        // been set up yet.
        if (this.pagerAdapter != null) {
            requestMachines();
        }
    }

    private void setupVolume() {
        // Runs on every onStart, so the toggle follows the global SOUND setting each time the
        // screen becomes visible.
        boolean soundEnabled = preferences.getBoolean(DrabenexGamesPreferences.Preference.SOUND, true);
        boolean musicEnabled = preferences.getBoolean(MACHINE_ROOM_MUSIC_KEY, true);
        // The listener is detached while setChecked below runs, so restoring the state does not
        // store it.
        volumeCheckBox.setOnCheckedChangeListener(null);
        // With global sound off, the box is disabled and cannot be toggled.
        volumeCheckBox.setEnabled(soundEnabled);

        // Music starts only if sound and room music are both on and no music is already active on
        // the device. While another app plays music, the box shows unchecked even though the
        // stored preference is true.
        boolean value = soundEnabled && musicEnabled && !isMusicPlaying();
        // The music is applied directly, so the stored preference keeps the user's choice.
        volumeCheckBox.setChecked(value);
        volumeCheckBox.setOnCheckedChangeListener(volumeListener);
        if (value) {
            musicPlayer.playMusic(R.raw.music_gacha, true);
        } else {
            musicPlayer.stopMusic();
        }
    }

    private void requestMachines() {
        // Results come back through onGachaRequestCached, onGachaRequestReady or
        // onGachaRequestError.
        this.gachaManager.getMachines(getActivity(), this);
    }

    private void loadInventory() {
        // The request runs on the io scheduler and results are handled on the main thread. The
        // loading dialog is shown on subscribe, and doFinally hides it on success, error or
        // disposal. Only the success path goes on to request the machines, through
        // onInventoryLoaded; an error is just logged.
        inventoryDisposable = inventoryProvider.inventory(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(subscription -> showLoading())
                .doFinally(() -> hideLoading())
                .subscribe(this::onInventoryLoaded,
                        throwable -> Log.e("GachaMachineRoom", "Inventory Request Error", throwable));
    }

    private void showLoading() {
        // Skips showing when the dialog is already visible.
        if (loadingFragment != null && !loadingFragment.isVisible()) {
            loadingFragment.show(getFragmentManager(), "dialog_loading");
        }
    }

    private void hideLoading() {
        if (loadingFragment != null) {
            loadingFragment.dismiss();
        }
    }

    void afterViews() {
        // Coming from the album hides the close button, so that visit has no close button on this
        // screen.
        if (origin != null && origin.equalsIgnoreCase("ALBUM")) {
            closeButton.setVisibility(View.GONE);
        }

        loadingFragment = PreguntadosLoading.newFragment(null);
        // The loading dialog cannot be dismissed by the user; it closes only through hideLoading.
        loadingFragment.setCancelable(false);
        background.setImageDrawable(getResources().getDrawable(R.drawable.gachabg));
        FragmentUtils.setStatusBarColor(this, R.color.gacha_machine_room_status_bar_color);
        int viewPagerPadding = getResources().getDimensionPixelSize(R.dimen.gacha_machine_room_viewpager_padding);
        int viewpagerMargin = getResources().getDimensionPixelSize(R.dimen.gacha_machine_room_viewpager_page_margin);
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setPadding(viewPagerPadding, 0, viewPagerPadding, 0);
        viewPager.setPageMargin(viewpagerMargin);
        // Keeps five pages on each side of the current one alive. The limit is raised to the
        // machine count once machines arrive.
        viewPager.setOffscreenPageLimit(5);
        this.machines = new ArrayList<>();
        long serverTime = ServerUtils.getServerTimeNow(getActivity()).getTime();
        repeatedCardsIndicator.setPlusActionVisible(false);
        // The adapter starts over the empty list from above and is replaced in
        // onGachaRequestReady.
        pagerAdapter = new GachaMachineRoomPagerAdapter(this.machines, getChildFragmentManager(), this, serverTime);
        viewPager.setAdapter(pagerAdapter);
        loadInventory();
        setupPager();
        if (tutorial.mustShowTutorial() || mustShowDailyDiscount()) {
            // Blocks touches until the tutorial or the daily discount is shown
            tutorialOverlay = new View(getFragmentContext());
            ViewGroup.LayoutParams layoutP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mainContainer.setClickable(false);
            mainContainer.addView(tutorialOverlay, layoutP);
        }
    }

    protected void openGemsMiniShop() {
        soundManager.play(R.raw.sfx_click_2);
        // The tag lookup keeps a second mini shop from opening while one is showing.
        if (getChildFragmentManager().findFragmentByTag("gems_minishop") == null) {
            GemsMiniShopFragment gemsMiniShop = MiniShopFactory.getGemsMiniShop();
            // A completed purchase reuses onMachinePurchase, which rereads the balance itself to
            // refresh the counter and its description.
            gemsMiniShop.setOnPurchaseListener(product -> {
                int gems = dataSource.getGems();
                onMachinePurchase(gems);
            });
            gemsMiniShop.show(getChildFragmentManager(), "gems_minishop");
        }
    }

    void onTradeClicked() {
        soundManager.play(R.raw.sfx_click_2);
        mCallbacks.onTradeButtonClicked();
    }

    @Override
    public void onAssetsLoaded(GachaMachineFragment machine) {
        // The tutorial branch acts only at the PUSH_MACHINE step, and only for the page of the
        // first active non-VIP machine.
        if (tutorial.mustShowTutorial() && tutorial.getStep().equals(MachineRoomStep.PUSH_MACHINE)) {
            if (machine != null && getMachineFragment(findActiveMachineIndex()).equals(machine)) {
                viewPager.setCurrentItem(findActiveMachineIndex(), false);

                // Inside the callback, the tutorial highlights the machine, its push button and
                // the gem counter. The TUTORIAL_GACHA_03 animation is placed left of the machine
                // at 65% of its height; a 400 px tall machine gives a 260 px offset.
                tutorial.showTutorial((BaseFragmentActivity) getActivity(), holesFragment -> {
                    GachaMachineFragment activeMachine = getMachineFragment(viewPager.getCurrentItem());
                    holesFragment.addView(activeMachine.getGachaMachineView());
                    holesFragment.addView(activeMachine.getGachaMachineView().getPushButton(), true);
                    holesFragment.addView(gemIndicator);
                    holesFragment.addViewRelativeToHole(new AnimationInfo.Builder(
                            AtlasAnimations.TUTORIAL_GACHA_03)
                            .pivot(activeMachine.getGachaMachineView())
                            .verticalOffset((int) (activeMachine.getGachaMachineView().getHeight() * 0.65))
                            .alignToLeftOfPivot()
                            .build());
                    mainContainer.removeView(tutorialOverlay);
                });
            }
        } else if (mustShowDailyDiscount()) {
            // machineId holds a page index, not a machine id, and stays -1 when no TEMPORARY
            // machine has its discount ready.
            int machineId = -1;

            for (int i = 0; i < machines.size(); i++) {
                GachaMachineDTO machine1 = machines.get(i);
                if ("TEMPORARY".equals(machine1.getType()) && machine1.isDiscountReady()) {
                    machineId = i;
                    break;
                }
            }

            if (machineId >= 0 && machine.equals(getMachineFragment(machineId))) {
                final GachaTemporalMachineView machineView = (GachaTemporalMachineView) machine.getGachaMachineView();
                final int indexFinal = machineId;
                // Posted so the overlay is built later on the main thread, after this callback has
                // returned.
                mainContainer.post(() -> {
                    HolesFragment<MachineTemporalDailyDiscountFragment.Callbacks> holesFragment = new MachineTemporalDailyDiscountFragment();
                    holesFragment.addView(machineView);
                    ImageView tutorialImg = new ImageView(getFragmentContext());
                    tutorialImg.setImageDrawable(getResources().getDrawable(R.drawable.ciencia_gacha_tutorial));
                    LocableView tutorialView = new LocableView(tutorialImg, getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_width), getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_height));
                    // The offset is 75% of the tutorial image height; a 200 px image gives 150 px.
                    int verticalOffset = (int) (getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_height) * 0.75f);
                    viewPager.setCurrentItem(indexFinal, false);
                    holesFragment.addViewRelativeToHole(new ViewInfo.Builder(tutorialView, machineView.getBrightIndicatorView())
                            .bottomOffset(verticalOffset)
                            .alignToLeftOfPivot()
                            .build());
                    // The host adds this fragment under the "daily_discount" tag.
                    mCallbacks.onShowDailyDiscount(holesFragment);
                    mainContainer.removeView(tutorialOverlay);
                });

                // The shown flag is written for the current user as soon as the overlay is queued.
                // Later calls for other pages or later visits then find mustShowDailyDiscount
                // false.
                CachedDailyDiscount objectCached = new CachedDailyDiscount(credentialsManager.getUserId(), 1, true);
                persistanceManager.persistDto("dialy_discount", objectCached);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGemsAmount = GemsInstanceProvider.provideGetGemsAmount();
        getContext();
        credentialsManager = CredentialManagerFactory.provide();
        soundManager = SoundManagerFactory.create();
        tutorial = GachaFactory.getMachineRoomTutorial();
        gachaManager = GachaFactory.getGachaManager();
        musicPlayer = MusicPlayerFactory.create();
        preferences = DrabenexGamesPreferences.getInstance();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        persistanceManager = DtoPersistanceManager.getInstance();
        // The audio service is only read in isMusicPlaying, to check for music already playing.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Reloaded before any mustShowTutorial check in afterViews or the machine mCallbacks.
        tutorial.reloadTutorial();
        inventoryProvider = UserInventoryProviderFactory.provide();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_machine_room, container, false);
        // origin must be set here, before onViewCreated runs afterViews, which checks it.
        loadArguments();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (inventoryDisposable != null) {
            inventoryDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Music is stopped in onStop, while the player's resources are released only when the
        // fragment is destroyed.
        musicPlayer.releaseResources();
        super.onDestroy();
    }

    @Override
    public void onDuplicateCardsAdded(int cardsAddedUp) {
        // Updates the local inventory count without reloading it; 3 stored duplicates plus 2 added
        // shows 5. userInventory must already have loaded.
        userInventory.setDuplicateCardsQuantity(userInventory.getDuplicateCardsQuantity() + cardsAddedUp);
        repeatedCardsIndicator.displayText(String.valueOf(userInventory.getDuplicateCardsQuantity()));

    }

    @Override
    public void onGachaRequestCached(List<GachaMachineDTO> gachaBoxes) {
        // The cached list is used only outside the tutorial and is filtered through
        // GachaDataFilter. Unlike onGachaRequestReady, it keeps the current adapter and page.
        if (!tutorial.mustShowTutorial()) {
            this.machines = GachaDataFilter.filterGachaMachines(gachaBoxes);
            pagerAdapter.setMachinesDto(machines);
            viewPager.setOffscreenPageLimit(machines.size());
        }
    }

    @Override
    public void onGachaRequestError() {
        Log.e("GachaMachineRoom", "Gacha Request Error");
    }

    @Override
    public void onGachaRequestReady(List<GachaMachineDTO> gachaBoxes) {
        this.machines = gachaBoxes;
        // Setting the limit to the machine count keeps every machine page alive.
        viewPager.setOffscreenPageLimit(gachaBoxes.size());

        if (!refreshRequested) {
            refreshRequested = false;
        }

        long serverTime = ServerUtils.getServerTimeNow(getActivity()).getTime();
        pagerAdapter = new GachaMachineRoomPagerAdapter(machines, getChildFragmentManager(), this, serverTime);
        this.viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(getInitialPosition(), false);
    }

    @Override
    public void onGemMinishopPurchase(int gems) {
        // Rereads the balance instead of using the passed count.
        refreshGemsAmount();
        updateGemsDescription();
    }

    @Override
    public void onMachineFinishLoading() {
        hideLoading();
    }

    @Override
    public void onMachineLoading() {
        showLoading();
    }

    @Override
    public void onMachinePurchase(int gems) {
        refreshGemsAmount();
        updateGemsDescription();
    }

    @Override
    public void onMachineWorkFinished() {
        // Unlocks paging and hands the current list back to the adapter, so the pages can refresh
        // after the machine's work.
        viewPager.setPagingLocked(false);
        pagerAdapter.setMachinesDto(machines);
    }

    @Override
    public void onMachineWorkStarted() {
        // Swiping is locked while a machine works. The tutorial is then advanced and dismissed, in
        // that order, on every start.
        viewPager.setPagingLocked(true);
        tutorial.goToNextState((BaseFragmentActivity) getActivity());
        tutorial.dismissTutorial(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE);
        // machine_refresh in the ALBUM_REFRESH preferences is consumed here. commit writes the
        // reset synchronously before the reload, so one set flag triggers one reload.
        boolean requestRefresh = sharedPreferences.getBoolean("machine_refresh", false);

        if (requestRefresh) {
            sharedPreferences.edit().putBoolean("machine_refresh", false).commit();
            refreshRequested = true;
            reloadMachines();
        }

        // Before the inventory loads, onInventoryLoaded fills these counters instead.
        if (userInventory != null) {
            repeatedCardsIndicator.displayText(String.valueOf(userInventory.getDuplicateCardsQuantity()));
            refreshGemsAmount();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        setupVolume();
    }

    @Override
    public void onStop() {
        musicPlayer.stopMusic();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every view is bound before setupButtons and afterViews, which both use them.
        gemIndicator = view.findViewById(R.id.gem_indicator);
        repeatedCardsIndicator = view.findViewById(R.id.repeated_cards_indicator);
        viewPager = view.findViewById(R.id.machine_room_viewpager);
        background = view.findViewById(R.id.machine_room_background);
        closeButton = view.findViewById(R.id.close_machines_room_button);
        volumeCheckBox = view.findViewById(R.id.machine_room_header_volume);
        mainContainer = view.findViewById(R.id.main_container);
        setupButtons(view);
        afterViews();


    }

    private GachaMachineFragment getMachineFragment(int i) {
        // The index must be within the adapter's current machine list.
        return ((GachaMachineFragment) pagerAdapter.getItem(i));
    }

    void onAlbumClicked() {
        soundManager.play(R.raw.sfx_click_2);
        mCallbacks.onAlbumButtonClicked();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void onAlbumButtonClicked() {
            }

            @Override
            public void onCloseButtonClicked() {
            }

            @Override
            public void onShowDailyDiscount(Fragment dailyDiscount) {
            }

            @Override
            public void onTradeButtonClicked() {
            }
        };
    }

    void onCloseClicked() {
        soundManager.play(R.raw.sfx_click_2);
        mCallbacks.onCloseButtonClicked();
    }

    private void onInventoryLoaded(UserInventory inventory) {
        userInventory = inventory;
        // Fills both counters first, then requests the machines.
        repeatedCardsIndicator.displayText(String.valueOf(userInventory.getDuplicateCardsQuantity()));
        refreshGemsAmount();
        requestMachines();
    }

    private void setMusicEnabled(boolean enable) {
        if (enable) {
            musicPlayer.playMusic(R.raw.music_gacha, true);
        } else {
            musicPlayer.stopMusic();
        }

        // Written on every call. setupVolume does not call this, so only the user's toggles are
        // stored.
        preferences.putBoolean(MACHINE_ROOM_MUSIC_KEY, enable);
    }

    /**
     * Implemented by GachaMachineRoomActivity. onShowDailyDiscount receives the overlay fragment
     * built in onAssetsLoaded.
     */
    public interface Callbacks {

        void onAlbumButtonClicked();

        void onCloseButtonClicked();

        void onShowDailyDiscount(Fragment daily_discount);

        void onTradeButtonClicked();
    }

    /**
     * Cache entry persisted under "dialy_discount". Its userId is compared with the logged-in
     * user, and its Boolean data marks the discount as already shown.
     */
    private class CachedDailyDiscount extends LocalCache<Boolean> {

        public CachedDailyDiscount(long userId, int version, Boolean data) {
            super(userId, version, data);
        }
    }
}
