/*
 * Shows the gacha machine room: a horizontally paged set of machines with a gem counter, a
 * duplicate-cards counter, a volume toggle and looping room music. Setup runs through onCreate
 * (services and an asynchronous music load), onCreateView (reads the "from" argument), and
 * onViewCreated and afterViews, which install an adapter on an empty list and load the user
 * inventory. updateInventory then asks the GachaManager for machines, and the cached and fresh
 * results come back through the GachaRequestCallbacks methods to refill or rebuild the pager. Each
 * machine page reports back through GachaMachineFragment.Callbacks, and when the right page's
 * assets load, the room runs either the push-machine tutorial step or the daily discount hole and
 * then removes its overlay view. The machine list in mMachinesDTO is shared by the adapter and the
 * index and discount helpers, while roomMusic stays null until loading finishes, so lifecycle and
 * toggle music calls go through runIfMusicLoaded.
 */
package com.drabenex.preguntados.gacha.machines;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.core.infrastructure.gems.GemsInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.economy.core.domain.action.gems.GetGemsAmount;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaDataFilter;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.machines.temporal.GachaTemporalMachineView;
import com.drabenex.preguntados.gacha.machines.temporal.MachineTemporalDailyDiscountFragment;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomTutorial;
import com.drabenex.preguntados.model.inventory.UserInventoryProvider;
import com.drabenex.preguntados.model.inventory.core.domain.UserInventory;
import com.drabenex.preguntados.model.inventory.infrastructure.factory.UserInventoryProviderFactory;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.sounds.audio.Audio;
import com.drabenex.preguntados.styleguide.button.CircularButton;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.common.LockableViewPager;
import com.drabenex.preguntados.ui.dashboard.widget.tabbar.InventoryItem;
import com.drabenex.preguntados.ui.shop.minishop2.infrastructure.MiniShopFactory;
import com.drabenex.preguntados.ui.shop.minishop2.views.GemsMiniShopFragment;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.IntegerUtils;
import com.drabenex.preguntados.utils.cache.LocalCache;
import com.drabenex.preguntados.utils.toggle.PreguntadosLoading;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.utils.ServerUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;

public class GachaMachineRoomFragment extends NavigationFragment<GachaMachineRoomFragment.Callbacks>
        implements GachaManager.GachaRequestCallbacks<GachaMachineDTO>, GachaMachineFragment.Callbacks {

    /**
     * Cap and format handed to IntegerUtils when refreshGemsCounter turns the gem amount into the
     * header text.
     */
    private static final int MAX_GEMS_TO_SHOW = 999;
    private static final String TOP_COUNTERS_TEXT_FORMAT = "%d+";
    /**
     * Tag under which the gems minishop dialog is added to the child fragment manager;
     * openGemsMiniShop looks it up before opening another one.
     */
    private static final String sMinishopFragmentTag = "gems_minishop";

    /**
     * Key under which a DailyDiscountCache is persisted once the daily discount hole has been
     * shown, and read back in shouldShowDailyDiscount.
     */
    private static final String sDialyDiscountKey = "dialy_discount";
    /**
     * Preference key for the room music toggle; setMusicEnabled writes it and setupVolumeCheckBox
     * reads it with a default of true.
     */
    public static final String MACHINE_ROOM_MUSIC_KEY = "music_gacha";

    /**
     * Kept in a field so setupVolumeCheckBox can detach it and reattach the same listener around
     * its own setChecked call.
     */
    private final CompoundButton.OnCheckedChangeListener volumeButtonListener = (buttonView, isChecked) -> onVolumeChanged(buttonView, isChecked);

    private GachaMachineRoomPagerAdapter mAdapter;
    private LockableViewPager mViewPager;
    /**
     * Machine list shared by the adapter, the index helpers and shouldShowDailyDiscount; it starts
     * empty in afterViews and is replaced whenever a cached or fresh machine response arrives.
     */
    private List<GachaMachineDTO> mMachinesDTO;
    private InventoryItem gemContainer;
    private InventoryItem repeatedCardIndicator;
    private CheckBox mVolumeCheckBox;
    private CircularButton mCloseButton;
    private RelativeLayout mMainContainer;
    private ImageView mBackground;
    protected GachaManager mGachaManager;
    private PreguntadosLoading mLoadingDialog;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    private AudioManager mAudioManager;
    protected PreguntadosDataSource mPreguntadosDataSource;
    protected DrabenexGamesPreferences mPreferences;
    /**
     * Null until the asynchronous load in loadRoomMusic completes, and null again after
     * releaseRoomMusic.
     */
    private Audio roomMusic;
    private GetGemsAmount getGemsAmount;
    protected CredentialsManager mCredentialManager;
    protected String mFrom;
    protected MachineRoomTutorial mMachineRoomTutorial;
    private UserInventoryProvider userInventoryProvider;
    /**
     * Set only by updateInventory; onResume checks it for null, while onDuplicateCardsAdded relies
     * on it having been set.
     */
    private UserInventory userInventory;
    /**
     * Set to true in onResume when a forced machine refresh starts.
     */
    private boolean isOnResumeUpdating = false;
    protected DtoPersistenceManager mDtoPersistenceManager;
    /**
     * Full-size view added in afterViews only while the tutorial or the daily discount is pending;
     * it is removed once the matching hole is shown.
     */
    private View mFakeView;

    @Override
    public GachaMachineRoomFragment.Callbacks getDummyCallbacks() {
        return new GachaMachineRoomFragment.Callbacks() {
            @Override
            public void onTradeButtonClicked() {
            }

            @Override
            public void onAlbumButtonClicked() {
            }

            @Override
            public void onCloseButtonClicked() {
            }

            @Override
            public void onShowDailyDiscount(Fragment fragment) {
            }
        };
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment {@link GachaMachineRoomFragment}.
     */
    public static GachaMachineRoomFragment newInstance(String from) {
        // The origin goes into the arguments bundle, which Android keeps across fragment
        // recreation; readFromArguments reads it back when the view is created.
        GachaMachineRoomFragment fragment = new GachaMachineRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FROM_KEY, from);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String FROM_KEY = "from_key";

    /**
     * Plays the click sound and then hands the action to the host through the callbacks; openAlbum
     * and closeRoom follow the same pattern.
     */
    public void openTrade() {
        playClickSound();
        mCallbacks.onTradeButtonClicked();
    }

    public GachaMachineRoomFragment() {
        // Required empty public constructor
    }

    public void openAlbum() {
        playClickSound();
        mCallbacks.onAlbumButtonClicked();
    }

    public void closeRoom() {
        playClickSound();
        mCallbacks.onCloseButtonClicked();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGemsAmount = GemsInstanceProvider.provideGetGemsAmount();
        mCredentialManager = CredentialsManager.getInstance();
        mMachineRoomTutorial = GachaFactory.getMachineRoomTutorial();
        mGachaManager = com.drabenex.preguntados.gacha.GachaFactory.getGachaManager();
        mPreferences = DrabenexGamesPreferences.getInstance();
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mDtoPersistenceManager = DtoPersistenceManager.getInstance();
        // getActivity is used without a null check, so this requires the fragment to be attached
        // to an activity.
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Resets the tutorial state before any mustShowTutorial check made later in afterViews or
        // in the machine callbacks.
        mMachineRoomTutorial.reloadTutorial();
        userInventoryProvider = UserInventoryProviderFactory.provide();

        // The music load starts here and completes asynchronously; onRoomMusicLoaded decides
        // whether to play it once it arrives.
        loadRoomMusic();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every lookup must finish before bindButtons and afterViews, which use these fields
        // without null checks.
        gemContainer = view.findViewById(R.id.gem_indicator);
        repeatedCardIndicator = view.findViewById(R.id.repeated_cards_indicator);
        mViewPager = view.findViewById(R.id.machine_room_viewpager);
        mBackground = view.findViewById(R.id.machine_room_background);
        mCloseButton = view.findViewById(R.id.close_machines_room_button);
        mVolumeCheckBox = view.findViewById(R.id.machine_room_header_volume);
        mMainContainer = view.findViewById(R.id.main_container);

        bindButtons(view);

        afterViews();
    }

    private void bindButtons(View view) {
        // Each listener is a method reference, so a tap runs, for example, onTradeClick, then
        // openTrade, then the host's onTradeButtonClicked.
        view.findViewById(R.id.trade_button).setOnClickListener(this::onTradeClick);
        view.findViewById(R.id.album_button).setOnClickListener(this::onAlbumClick);
        view.findViewById(R.id.close_machines_room_button).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.gem_indicator).setOnClickListener(this::onGemsIndicatorClick);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gacha_machine_room, container, false);
        // Running here, before onViewCreated, means mFrom is already set when afterViews checks
        // it.
        readFromArguments();
        return view;
    }

    private void readFromArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mFrom = arguments.getString(FROM_KEY);
        }
    }

    public void afterViews() {
        // The match ignores case, so a room opened with "album" or "ALBUM" shows no close button.
        if (mFrom != null && mFrom.equalsIgnoreCase("ALBUM")) {
            mCloseButton.setVisibility(View.GONE);
        }

        mLoadingDialog = PreguntadosLoading.newFragment(null);
        // The user cannot cancel the loading dialog; only hideLoadingDialog closes it.
        mLoadingDialog.setCancelable(false);


        mBackground.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.gachabg, null));
        FragmentUtils.setStatusBarColor(GachaMachineRoomFragment.this, R.color.gacha_machine_room_status_bar_color);

        int paddingPx = getResources().getDimensionPixelSize(R.dimen.gacha_machine_room_viewpager_padding);
        int pageMargin = getResources().getDimensionPixelSize(R.dimen.gacha_machine_room_viewpager_page_margin);
        // Turning off clipping, together with the horizontal padding below, lets neighbouring
        // machine pages show at the sides of the current one.
        mViewPager.setClipToPadding(false);
        mViewPager.setClipChildren(false);

        mViewPager.setPadding(paddingPx, 0, paddingPx, 0);
        mViewPager.setPageMargin(pageMargin);
        // Starts at five retained pages; the request callbacks later raise the limit to the
        // machine count so every machine page is kept.
        mViewPager.setOffscreenPageLimit(5);

        mMachinesDTO = new ArrayList<>();
        // Server time, not the device clock, is handed to the adapter; onGachaRequestReady fetches
        // it again when it rebuilds the adapter.
        long serverTime = ServerUtils.getServerTimeNow(getActivity()).getTime();

        repeatedCardIndicator.setPlusActionVisible(false);

        // The adapter is built on the still-empty list, so the pager has an adapter before any
        // machine data arrives.
        mAdapter = new GachaMachineRoomPagerAdapter(mMachinesDTO, getChildFragmentManager(), this, serverTime);
        mViewPager.setAdapter(mAdapter);
        // Loading the inventory starts the data chain: updateInventory calls loadMachines, whose
        // results arrive in onGachaRequestCached and onGachaRequestReady.
        loadInventory();

        setupAccessibilityPageListener();

        // Blocks touches on the room until the tutorial or the daily discount hole is shown
        if (mMachineRoomTutorial.mustShowTutorial() || shouldShowDailyDiscount()) {
            // The view is added last to the container at MATCH_PARENT size, so it covers the whole
            // room until showPushMachineTutorial or showDailyDiscountHole removes it.
            mFakeView = new View(requireContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mMainContainer.setClickable(false);
            mMainContainer.addView(mFakeView, lp);
        }
    }

    public final void setupAccessibilityPageListener() {
        // Sets the initial gem content description before page changes are listened for.
        updateGemsDescription();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // When a child exists at the selected position, it is marked important for
                // accessibility and sent a focus event so accessibility services move to it.
                if (getViewPager(GachaMachineRoomFragment.this).getChildAt(position) != null) {
                    ViewCompat.setImportantForAccessibility(getViewPager(GachaMachineRoomFragment.this).getChildAt(position),
                            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    getViewPager(GachaMachineRoomFragment.this).getChildAt(position).sendAccessibilityEvent(
                            AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                }
            }

            @Override
            public void onPageScrolled(final int arg0, final float arg1, final int arg2) {
            }
        });
    }

    /**
     * Static accessor the page listener uses to reach this fragment's pager.
     */
    public static LockableViewPager getViewPager(GachaMachineRoomFragment mBinder) {
        return mBinder.mViewPager;
    }

    public final void refreshGemsCounter() {
        // Reads the amount from GetGemsAmount, whereas updateGemsDescription reads gems from the
        // data source.
        String numberString = IntegerUtils.getLimitedNumberString(getGemsAmount.execute(), MAX_GEMS_TO_SHOW, TOP_COUNTERS_TEXT_FORMAT);
        gemContainer.displayText(numberString);
    }

    @Override
    public void onDestroy() {
        // Disposing first marks the composite as disposed, which onRoomMusicLoaded checks so music
        // that finishes loading after this point is released.
        subscriptions.dispose();
        runIfMusicLoaded(this::releaseRoomMusic);
        super.onDestroy();
    }

    public void openGemsMiniShop() {
        playClickSound();
        FragmentManager fragment = getChildFragmentManager();
        // A dialog already added under the tag means the shop is open, so a second tap only plays
        // the click sound.
        Fragment dialog = fragment.findFragmentByTag(sMinishopFragmentTag);
        if (dialog == null) {
            GemsMiniShopFragment miniShopFragment = MiniShopFactory.getGemsMiniShop();
            // A purchase in the shop routes to onProductPurchased, which refreshes the gem counter
            // and its description.
            miniShopFragment.setOnPurchaseListener(this::onProductPurchased);
            miniShopFragment.show(getChildFragmentManager(), sMinishopFragmentTag);
        }
    }

    @Override
    public void onMachinePurchase(int gemsGiven) {
        refreshGemsCounter();
        updateGemsDescription();
    }

    public final GachaMachineFragment getMachineFragment(int page) {
        // The cast requires the adapter's getItem to return a GachaMachineFragment for the given
        // page.
        return (GachaMachineFragment) mAdapter.getItem(page);
    }

    @Override
    public void onAssetsLoaded(GachaMachineFragment machineFragment) {
        // The tutorial branch is checked before the daily discount, the same priority
        // getInitialPageIndex uses.
        if (mMachineRoomTutorial.mustShowTutorial() && mMachineRoomTutorial.getStep().equals(MachineRoomStep.PUSH_MACHINE)) {
            // Every page calls this when its assets load, so only the fragment at the first active
            // machine index starts the tutorial; loads from other pages are ignored.
            if (machineFragment != null && getMachineFragment(findFirstActiveMachineIndex()).equals(machineFragment)) {
                mViewPager.setCurrentItem(findFirstActiveMachineIndex(), false);
                // showPushMachineTutorial is passed as the callback that receives the
                // HolesFragment to fill.
                mMachineRoomTutorial.showTutorial((BaseFragmentActivity) getActivity(), this::showPushMachineTutorial);
            }
        } else if (shouldShowDailyDiscount()) {
            // Finds the first temporary machine that is active and has its discount ready, the
            // same test shouldShowDailyDiscount uses; -1 means none matched.
            int machineIndex = -1;
            for (int i = 0; i < mMachinesDTO.size(); i++) {
                GachaMachineDTO machineDTO = mMachinesDTO.get(i);
                if ("TEMPORARY".equals(machineDTO.getType()) && machineDTO.isActive() && machineDTO.isDiscountReady()) {
                    machineIndex = i;
                    break;
                }
            }
            if (machineIndex >= 0) {
                // Only the load of the matching page shows the hole, even though every page
                // reports its load here.
                if (machineFragment.equals(getMachineFragment(machineIndex))) {
                    GachaTemporalMachineView machineView = (GachaTemporalMachineView) machineFragment.getGachaMachineView();
                    int finalMachineIndex = machineIndex;
                    // Posting to the container defers the hole until the current layout pass has
                    // run, so the machine view has its size and position.
                    mMainContainer.post(() -> showDailyDiscountHole(machineView, finalMachineIndex));

                    // Persisting true for the current user makes shouldShowDailyDiscount return
                    // false while this record stays stored; the version passed is 1.
                    DailyDiscountCache cache = new DailyDiscountCache(mCredentialManager.getUserId(), 1, true);
                    mDtoPersistenceManager.persistDto(sDialyDiscountKey, cache);
                }
            }
        }
    }

    public final void showPushMachineTutorial(HolesFragment holesFragment) {
        // Uses the pager's current item, which onAssetsLoaded has just set to the first active
        // machine.
        GachaMachineFragment machineFragment = getMachineFragment(mViewPager.getCurrentItem());
        holesFragment.addView(machineFragment.getGachaMachineView());
        holesFragment.addView(machineFragment.getGachaMachineView().getPushButton(), true);
        // The gem indicator is added as a third hole, beside the machine and its push button.
        holesFragment.addView(gemContainer);

        // The animation is placed to the left of the machine view, 65 percent of its height down;
        // a machine 400 px tall gives a vertical offset of 260.
        AnimationInfo animationInfo = new com.drabenex.preguntados.ui.widget.holeview.animations.AnimationInfo.Builder(AtlasAnimations.TUTORIAL_GACHA_03)
                .pivot(machineFragment.getGachaMachineView())
                .verticalOffset((int) (machineFragment.getGachaMachineView().getHeight() * 0.65))
                .alignToLeftOfPivot()
                .build();

        holesFragment.addViewRelativeToHole(animationInfo);
        // Removing the covering view once the tutorial holes are set up leaves the room uncovered
        // again.
        mMainContainer.removeView(mFakeView);
    }

    public final void showDailyDiscountHole(GachaTemporalMachineView view, int index) {
        // A new discount fragment is built on each call, and the temporal machine view is its
        // hole.
        HolesFragment<MachineTemporalDailyDiscountFragment.Callbacks> holesFragment = new MachineTemporalDailyDiscountFragment();
        holesFragment.addView(view);
        ImageView cientificoImageView = new ImageView(requireContext());
        cientificoImageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ciencia_gacha_tutorial, null));
        LocableView cientifico = new LocableView(cientificoImageView, getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_width), getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_height));
        // Three quarters of the image height; with a height of 200 px, the bottom offset is 150.
        int offset = (int) (getResources().getDimensionPixelSize(R.dimen.science_gacha_tutorial_height) * 0.75f);
        // Moves to the discounted machine without animation before the hole is handed over.
        mViewPager.setCurrentItem(index, false);
        // The scientist image is anchored to the machine's bright indicator view and aligned to
        // its left.
        ViewInfo viewInfo = new ViewInfo.Builder(cientifico, view.getBrightIndicatorView())
                .bottomOffset(offset)
                .alignToLeftOfPivot()
                .build();
        holesFragment.addViewRelativeToHole(viewInfo);
        // The host receives the hole fragment and is responsible for displaying it.
        mCallbacks.onShowDailyDiscount(holesFragment);
        mMainContainer.removeView(mFakeView);
    }

    @Override
    public void onMachineWorkStarted() {
        // Paging stays locked while a machine is working; onMachineWorkFinished unlocks it.
        mViewPager.setPagingLocked(true);
        // Advances the tutorial to its next state and then dismisses the tutorial currently shown.
        mMachineRoomTutorial.goToNextState((BaseFragmentActivity) getActivity());
        mMachineRoomTutorial.dismissTutorial(getActivity());
    }

    @Override
    public void onGemMinishopPurchase(int quantity) {
        refreshGemsCounter();
        updateGemsDescription();
    }

    @Override
    public void onMachineWorkFinished() {
        mViewPager.setPagingLocked(false);
        // Hands the current machine list back to the adapter once the work has ended.
        mAdapter.setMachinesDto(mMachinesDTO);
    }

    @Override
    public void onMachineLoading() {
        showLoadingDialog();
    }

    @Override
    public void onMachineFinishLoading() {
        hideLoadingDialog();
    }

    /**
     * Returns the index of the first active machine not named machine_vip, or 0 when none matches;
     * for [active machine_vip, inactive, active] it returns 2.
     */
    public final int findFirstActiveMachineIndex() {
        boolean assert_ = false;
        int res = 0;
        // The loop condition stops at the first match, so res keeps the earliest index.
        for (int i = 0; i < mMachinesDTO.size() && !assert_; i++) {
            assert_ = mMachinesDTO.get(i).isActive() && !"machine_vip".equals(mMachinesDTO.get(i).getName());
            if (assert_) {
                res = i;
            }
        }
        return res;
    }

    /**
     * Returns the index of the first machine with id 1, or 0 when there is none; for ids [5, 1, 1]
     * it returns 1.
     */
    public final int findSpecialMachineIndex() {
        boolean assert_ = false;
        int res = 0;
        for (int i = 0; i < mMachinesDTO.size() && !assert_; i++) {
            assert_ = mMachinesDTO.get(i).getId() == 1L;
            if (assert_) {
                res = i;
            }
        }
        return res;
    }

    public final boolean isMusicActive() {
        // True when the system reports any music already playing, which makes setupVolumeCheckBox
        // leave the box unchecked.
        return mAudioManager.isMusicActive();
    }

    /**
     * The tutorial opens on the machine with id 1, a pending daily discount opens on the first
     * page, and otherwise the pager opens on the first active machine not named machine_vip.
     */
    public final int getInitialPageIndex() {
        if (mMachineRoomTutorial.mustShowTutorial())
            return findSpecialMachineIndex();
        else if (shouldShowDailyDiscount())
            return 0;
        else
            return findFirstActiveMachineIndex();
    }

    public final boolean shouldShowDailyDiscount() {
        // A stored record for the current user whose value is true means the discount hole has
        // already been shown.
        DailyDiscountCache cache = mDtoPersistenceManager.getDtoIfPresent(sDialyDiscountKey, DailyDiscountCache.class);
        if (cache != null && cache.getUserId() == mCredentialManager.getUserId()
                && cache.getCacheData()) {
            return false;
        }
        // Otherwise, any temporary, active, discount-ready machine in the current list makes the
        // discount due; an empty list returns false.
        for (GachaMachineDTO machineDTO : mMachinesDTO) {
            if ("TEMPORARY".equals(machineDTO.getType()) && machineDTO.isActive() && machineDTO.isDiscountReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onGachaRequestCached(List<GachaMachineDTO> cacheData) {
        // Cached data is skipped while the tutorial must show, so during the tutorial only the
        // fresh response fills the pager.
        if (!mMachineRoomTutorial.mustShowTutorial()) {
            // Cached machines pass through GachaDataFilter and go into the existing adapter,
            // whereas the fresh response replaces the adapter.
            mMachinesDTO = GachaDataFilter.filterGachaMachines(cacheData);
            mAdapter.setMachinesDto(mMachinesDTO);
            mViewPager.setOffscreenPageLimit(mMachinesDTO.size());
        }
    }

    @Override
    public void onGachaRequestError() {
        // The failure is only logged; the pager keeps whatever machines it already has.
        Log.e("GachaMachineRoom", "Gacha Request Error");
    }

    @Override
    public void onGachaRequestReady(List<GachaMachineDTO> responseData) {
        // The fresh list replaces the current one as received, gets a new adapter built with a new
        // server time, and the pager then jumps without animation to getInitialPageIndex.
        this.mMachinesDTO = responseData;
        mViewPager.setOffscreenPageLimit(mMachinesDTO.size());
        if (!isOnResumeUpdating) {
            isOnResumeUpdating = false;
        }
        long serverTime = ServerUtils.getServerTimeNow(getActivity()).getTime();
        mAdapter = new GachaMachineRoomPagerAdapter(mMachinesDTO, getChildFragmentManager(), this, serverTime);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(getInitialPageIndex(), false);
    }

    public final void onTradeClick(View view) {
        openTrade();
    }

    public final void onAlbumClick(View view) {
        openAlbum();
    }

    public final void onCloseClick(View view) {
        closeRoom();
    }

    public final void onGemsIndicatorClick(View view) {
        openGemsMiniShop();
    }

    public final void onProductPurchased(Product product) {
        // Passes the data source's gem count on, though onMachinePurchase refreshes the display
        // from its own sources.
        onMachinePurchase(mPreguntadosDataSource.getGems());
    }

    public final void setRoomMusic(Audio roomMusic) {
        this.roomMusic = roomMusic;
    }

    public final void onVolumeChanged(CompoundButton buttonView, boolean isChecked) {
        // Each user toggle both plays or pauses the music and stores the choice.
        setMusicEnabled(isChecked);
    }

    /**
     * Ignores the disposable and shows the loading dialog; the throws clause matches RxJava's
     * Consumer signature, which doOnSubscribe expects.
     */
    public final void showLoadingOnSubscribe(Disposable disposable) throws Throwable {
        showLoadingDialog();
    }

    public final void updateInventory(UserInventory inventory) {
        // Keeps the inventory for later counter updates, shows the duplicate card and gem counts,
        // and only then requests the machines, so machines always load after the inventory.
        userInventory = inventory;
        repeatedCardIndicator.displayText(String.valueOf(inventory.getDuplicateCardsQuantity()));
        refreshGemsCounter();
        loadMachines();
    }

    public final void releaseRoomMusic() {
        // Release runs asynchronously, and the field is cleared at once so runIfMusicLoaded skips
        // any later call.
        roomMusic.stopAndReleaseAsync();
        roomMusic = null;
    }

    public final void playClickSound() {
        // noOp is the completion callback, so nothing runs after the click sound finishes.
        SoundsModule.Sounds.play(R.raw.sfx_click_2, GachaMachineRoomFragment::noOp);
    }

    /**
     * Returns Unit.INSTANCE so the method can be passed where the sound API expects a Kotlin
     * function returning Unit.
     */
    public static Unit noOp() {
        return Unit.INSTANCE;
    }

    public static Unit noOp2() {
        return Unit.INSTANCE;
    }

    /**
     * The preference is written even while no music is loaded, so setupVolumeCheckBox sees the
     * choice on the next start.
     */
    public final void setMusicEnabled(boolean musicEnabled) {
        if (musicEnabled) {
            runIfMusicLoaded(this::playRoomMusic);
        } else {
            runIfMusicLoaded(this::pauseRoomMusic);
        }
        mPreferences.putBoolean(MACHINE_ROOM_MUSIC_KEY, musicEnabled);
    }

    public final void updateGemsDescription() {
        // Joins the you_have string with the x_gem plural, passing the data source gem count as
        // both the plural quantity and the format argument, so 1 gem and 5 gems can select
        // different plural forms.
        gemContainer.setContentDescription(getResources().getString(R.string.you_have)
                + " " + getResources().getQuantityString(R.plurals.x_gem,
                mPreguntadosDataSource.getGems(), mPreguntadosDataSource.getGems()));
    }

    public final void refreshMachines() {
        // Requests machines only once afterViews has created the adapter, so a refresh before the
        // view exists does nothing.
        if (mAdapter != null) {
            loadMachines();
        }
    }

    public final void setupVolumeCheckBox() {
        // Both preferences default to true when never stored.
        boolean globalMusicActive = mPreferences.getBoolean(DrabenexGamesPreferences.Preference.MUSIC, true);
        boolean isMachineMusicOn = mPreferences.getBoolean(MACHINE_ROOM_MUSIC_KEY, true);
        // The listener is detached while setChecked below runs, so restoring the state does not
        // store it.
        mVolumeCheckBox.setOnCheckedChangeListener(null);
        // The toggle can be changed only while the global music preference is on.
        mVolumeCheckBox.setEnabled(globalMusicActive);
        // The box is checked only when global music is on, the room preference is on and no other
        // audio is already playing music.
        boolean setChecked = globalMusicActive && isMachineMusicOn && !isMusicActive();
        mVolumeCheckBox.setChecked(setChecked);
        mVolumeCheckBox.setOnCheckedChangeListener(volumeButtonListener);
        // The music is applied directly, so the stored preference keeps the user's choice.
        runIfMusicLoaded(setChecked ? this::playRoomMusic : this::pauseRoomMusic);
    }

    public final void loadRoomMusic() {
        // The music is created on the RxJava 2 io scheduler, and the result is posted to the main
        // thread through a Handler before onRoomMusicLoaded touches views and fields.
        io.reactivex.disposables.Disposable sub = SoundsModule.Music.create(requireContext().getApplicationContext(), R.raw.music_gacha)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(music -> new Handler(Looper.getMainLooper()).post(() -> onRoomMusicLoaded(music)));
        // The RxJava 2 subscription is wrapped in an RxJava 3 Disposable so the single
        // CompositeDisposable cancels it in onDestroy.
        subscriptions.add(Disposable.fromAction(sub::dispose));
    }

    private void onRoomMusicLoaded(Audio music) {
        // setupVolumeCheckBox may already have run in onStart while no music existed, so playback
        // starts here when the fragment is at least started and the box is checked.
        setRoomMusic(music);
        // Music that finishes loading after onDestroy has disposed the composite is released
        // straight away.
        if (subscriptions.isDisposed()) {
            releaseRoomMusic();
        } else if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && mVolumeCheckBox != null && mVolumeCheckBox.isChecked()) {
            playRoomMusic();
        }
    }

    public final void playRoomMusic() {
        // Looping is set on every play so the music repeats until it is paused, stopped or
        // released.
        roomMusic.setLooping(true);
        roomMusic.play(GachaMachineRoomFragment::noOp2);
    }

    public final void stopRoomMusic() {
        roomMusic.stop();
    }

    public final void pauseRoomMusic() {
        roomMusic.pause();
    }

    public final void loadMachines() {
        // This fragment is the request callback target, so results return through
        // onGachaRequestCached, onGachaRequestReady or onGachaRequestError.
        mGachaManager.getMachines(getActivity(), this);
    }

    public final void runIfMusicLoaded(Runnable r) {
        // Skips the action without error while no music is loaded.
        if (roomMusic != null) {
            r.run();
        }
    }

    @Override
    public void onDuplicateCardsAdded(int quantity) {
        // Changes only the in-memory count and redisplays it; for example, 3 duplicates plus 2
        // added shows 5.
        userInventory.setDuplicateCardsQuantity(userInventory.getDuplicateCardsQuantity() + quantity);
        repeatedCardIndicator.displayText(String.valueOf((userInventory.getDuplicateCardsQuantity())));
    }

    @Override
    public void onStop() {
        // Music stops whenever the fragment stops, and onStart re-evaluates the checkbox to decide
        // whether it plays again.
        runIfMusicLoaded(this::stopRoomMusic);
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the checkbox reflects the current preferences and any other
        // playing music, and the room music is played or paused to match.
        setupVolumeCheckBox();
    }

    /**
     * Persisted record that the daily discount hole has been shown, holding a user id, a version
     * and a Boolean value.
     */
    public static class DailyDiscountCache extends LocalCache<Boolean> {
        public DailyDiscountCache(long userId, int version, Boolean cacheData) {
            super(userId, version, cacheData);
        }
    }

    public final void loadInventory() {
        // Work runs on the io scheduler and results arrive on the main thread; the loading dialog
        // appears on subscribe and doFinally hides it after either success or error.
        Disposable sub = userInventoryProvider.inventory(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoadingOnSubscribe)
                .doFinally(this::hideLoadingDialog)
                .subscribe(this::updateInventory);
        subscriptions.add(sub);
    }

    /**
     * Shown through the parent fragment manager and skipped when already visible, so repeated
     * loading calls do not stack dialogs.
     */
    public final void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isVisible())
            mLoadingDialog.show(getParentFragmentManager(), "dialog_loading");
    }

    public final void hideLoadingDialog() {
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A true machine_refresh flag in the ALBUM_REFRESH preferences forces a machine reload; it
        // is cleared first, so each time the flag is set causes one refresh.
        SharedPreferences preferences = requireActivity().getApplicationContext().getSharedPreferences("ALBUM_REFRESH", Context.MODE_PRIVATE);
        boolean forceRefresh = preferences.getBoolean("machine_refresh", false);
        if (forceRefresh) {
            preferences.edit().putBoolean("machine_refresh", false).apply();
            isOnResumeUpdating = true;
            refreshMachines();
        }
        // Until the inventory has loaded, the counters are left for updateInventory to fill.
        if (userInventory != null) {
            repeatedCardIndicator.displayText(String.valueOf((userInventory.getDuplicateCardsQuantity())));
            refreshGemsCounter();
        }
    }

    /**
     * Implemented by the host to handle navigation out of the room and to display the daily
     * discount fragment.
     */
    public interface Callbacks {

        void onTradeButtonClicked();

        void onAlbumButtonClicked();

        void onCloseButtonClicked();

        void onShowDailyDiscount(Fragment fragment);
    }
}
