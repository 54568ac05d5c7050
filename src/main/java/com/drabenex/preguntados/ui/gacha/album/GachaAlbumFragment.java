/*
 * Shows the gacha album as a recycler of card series, switchable between a list mode (a section
 * row per series followed by its cards, in three staggered columns) and a six-column grid of cards
 * only. onViewCreated finds the views, init builds the managers, adapter and both layout managers,
 * and afterViews attaches them and requests the series. The shared seriesCallback rebuilds both
 * item lists on each response and shows the one matching viewMode. While connected, a full-screen
 * clickable view blocks touches until the series are ready or the super card tutorial has been
 * checked. Card taps come back through IGachaAlbumCardListener and open one card description at a
 * time, and a refresh flag in the album preferences makes onResume request the series again.
 */
package com.drabenex.preguntados.ui.gacha.album;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.ui.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.ui.gacha.factory.GachaFactory;
import com.drabenex.preguntados.ui.gacha.tutorial.album.AlbumGachaTutorial;
import com.drabenex.preguntados.ui.gacha.tutorial.album.AlbumTutorialStep;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.tools.navigation.NavigationFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

public class GachaAlbumFragment extends NavigationFragment<GachaAlbumFragment.Callbacks>
        implements IGachaAlbumCardListener {

    /**
     * Keys in the preferences file named by ALBUM_PREFERENCES: the refresh key is read and cleared
     * here, while the machine refresh key is only set here, when a super card is claimed.
     */
    public static final String ALBUM_REFRESH_KEY = "ALBUM_REFRESH";
    public static final String MACHINE_REFRESH_KEY = "machine_refresh";
    public static final String ALBUM_PREFERENCES = "ALBUM_REFRESH";
    RecyclerView recyclerView;
    ViewGroup coordinatorLayout;
    private View albumButton;
    protected GachaManager gachaManager;
    protected SoundManager soundManager;
    protected AlbumGachaTutorial albumTutorial;
    private PreguntadosAnalytics analytics;
    /**
     * Both lists are rebuilt together on every series response; the adapter is handed one of them
     * depending on viewMode.
     */
    private List<RecyclerViewItem> listItems;
    private List<RecyclerViewItem> gridItems;
    GachaAlbumAdapter adapter;
    private StaggeredGridLayoutManager staggeredLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Created only when connected at startup, and removed from the coordinator once the series are
     * ready.
     */
    View clickBlocker;
    // 0 = list mode, 1 = grid mode
    int viewMode = 0;
    /**
     * Set when a card description opens and cleared in its onViewReady, so repeated taps open at
     * most one description.
     */
    boolean dialogShowing = false;
    /**
     * True from the request in afterViews until the following onResume, which lets that resume
     * skip a second request.
     */
    private boolean seriesRequested = false;
    /**
     * Shared by the first request and every refresh, so each response replaces both item lists.
     */
    private GachaManager.GachaRequestCallbacks<GachaSerieDTO> seriesCallback = new GachaManager.GachaRequestCallbacks<GachaSerieDTO>() {
        @Override
        public void onGachaRequestCached(List<GachaSerieDTO> series) {
            // Cached series only fill the items; the click blocker stays until the request is ready.
            showSeries(series);
        }

        @Override
        public void onGachaRequestReady(List<GachaSerieDTO> series) {
            showSeries(series);
            // A pending super card tutorial in list mode needs the first rows laid out: the list goes to the top and
            // the tutorial is checked a second later, the blocker staying until then.
            if (isSuperCardTutorialReady() && viewMode == 0 && !albumTutorial.isShowingTutorial(getActivity())) {
                recyclerView.scrollToPosition(0);
                recyclerView.postDelayed(() -> {
                    showTutorialIfNeeded();
                    coordinatorLayout.removeView(clickBlocker);
                }, 1000);
            } else {
                coordinatorLayout.removeView(clickBlocker);
            }
        }

        @Override
        public void onGachaRequestError() {
            // The album can't show without its series.
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        // Picks the list for the current viewMode: 1 gives the grid items, any other value the
        // list items.
        private void showSeries(List<GachaSerieDTO> series) {
            createItems(series);
            adapter.setItems(viewMode == 1 ? gridItems : listItems);
        }
    };

    /**
     * Needs init to have run, since it uses the layout managers, adapter, analytics and gacha
     * manager built there.
     */
    private void afterViews() {
        recyclerView.setHasFixedSize(true);
        if (viewMode == 1) {
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {
            recyclerView.setLayoutManager(staggeredLayoutManager);
        }
        recyclerView.setAdapter(adapter);
        // The blocker is added only while the data source reports a connection.
        if (PreguntadosDataSourceFactory.provideDataSource().isConnected()) {
            addClickBlocker();
        }
        analytics.trackSamplingViewAlbum();
        gachaManager.getGachaSeries(getActivity(), seriesCallback);
        seriesRequested = true;
        // Done last, so the album button moves to the top of its parent's drawing order after the
        // blocker has been added.
        albumButton.bringToFront();
    }

    /**
     * True only when the tutorial is at its super card step and that step's state reports it is
     * ready to show.
     */
    final boolean isSuperCardTutorialReady() {
        return albumTutorial.getStep().equals(AlbumTutorialStep.SUPER_CARD_STEP) && albumTutorial.getCurrentState().isReadyToShow();
    }

    /**
     * Builds everything the other methods share, so it must run before afterViews and before any
     * series response; the tutorial is reloaded before any step check reads it.
     */
    private void init() {
        gachaManager = GachaFactory.getGachaManager();
        soundManager = SoundManagerFactory.create();
        albumTutorial = GachaFactory.getAlbumGachaTutorial();
        albumTutorial.reloadTutorial();
        adapter = new GachaAlbumAdapter(new GachaAlbumViewFactory());
        analytics = new PreguntadosAnalytics(getActivity());
        // List mode uses three vertical staggered columns.
        staggeredLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // Grid mode uses six columns.
        gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        // Without this the options menu holding the list/grid toggle would not be created.
        setHasOptionsMenu(true);
    }

    /**
     * Only swaps items and layout manager; setViewMode notifies the adapter afterwards.
     */
    private void showGridLayout() {
        adapter.setItems(gridItems);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void showListLayout() {
        adapter.setItems(listItems);
        recyclerView.setLayoutManager(staggeredLayoutManager);
    }

    /**
     * Once the tutorial fragment is ready, recycler children 1 to 6 become holes; child 6 is taken
     * as the super card, which alone is made clickable and gets a crown image placed below it and
     * centred horizontally.
     */
    private void showTutorial() {
        albumTutorial.showTutorial((BaseFragmentActivity) getActivity(), fragment -> {
            // The callback may arrive after the fragment has left its activity, and then nothing
            // is touched.
            if (isAdded()) {
                for (int idx = 1; idx <= 6; idx++) {
                    fragment.addView((HoleableView) recyclerView.getChildAt(idx));
                }

                GachaAlbumListItemView superCardView = (GachaAlbumListItemView) recyclerView.getChildAt(6);
                if (superCardView != null) {
                    fragment.addClickableView(superCardView);
                    fragment.addClickableView(superCardView.getGachaImageView());
                }

                ImageView imageView = new ImageView(superCardView.getContext());
                imageView.setImageResource(R.drawable.corona_tutorial);
                // The crown's size comes from the two tutorial dimension resources.
                LocableView crown = new LocableView(imageView,
                        getResources().getDimensionPixelSize(R.dimen.gacha_corona_tutorial_width),
                        getResources().getDimensionPixelSize(R.dimen.gacha_corona_tutorial_height));
                fragment.addViewRelativeToHole(new ViewInfo.Builder(crown, superCardView)
                        .alignBelowPivot()
                        .centerHorizontal()
                        .build());
            }
        });
    }

    /**
     * Shows the tutorial only when children 1 through 6 all exist and are holeable views.
     */
    final void showTutorialIfNeeded() {
        if (areTutorialHolesReady()) {
            showTutorial();
        }
    }

    /**
     * Does nothing when detached; otherwise a set refresh flag is cleared and may start a new
     * series request.
     */
    private void checkAlbumRefresh() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences preferences = activity.getSharedPreferences(ALBUM_PREFERENCES, Context.MODE_PRIVATE);
            if (wasRefreshRequested(preferences)) {
                refreshSeries(activity, preferences);
            }
        }
    }

    public static Fragment newInstance() {
        return new GachaAlbumFragment();
    }

    /**
     * The menu holds both toggle items, and only the one leading to the other mode stays visible,
     * e.g. in list mode only change_to_grid shows.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.gacha_album_to_grid_menu, menu);
        if (isListMode()) {
            updateMenuForListMode(menu);
        } else {
            updateMenuForGridMode(menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gacha_album, container, false);
    }

    /**
     * Releases one use of the shared ORMLite helper before the base teardown.
     */
    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    /**
     * Claiming a super card sets the machine refresh flag, marks this card object as obtained,
     * opens its description with the flash animation and sound, then asks the manager for the
     * series' super card.
     */
    @Override
    public void onGachaNotObtainedSuperCardClick(GachaCardDTO card, int position) {
        getAppContext().getSharedPreferences(ALBUM_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(MACHINE_REFRESH_KEY, true).apply();
        card.setStatus(GachaCardStatus.OBTAINED);
        showCardDescription(card, true, position);
        gachaManager.getSerieSuperCard(card, getActivity());
    }

    /**
     * Opens the description without animation and records a details view with the source "album".
     */
    @Override
    public void onGachaObtainedCardClick(GachaCardDTO card, int position) {
        showCardDescription(card, false, position);
        analytics.trackSamplingViewGachaCardDetails("album");
    }

    /**
     * The two toggle items switch modes; any other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_to_grid) {
            setViewMode(1);
            return true;
        } else if (item.getItemId() == R.id.change_to_list) {
            setViewMode(0);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The refresh check runs before seriesRequested is cleared, so on the resume right after
     * onViewCreated a set flag is cleared without a second request, and later resumes do request.
     */
    @Override
    public void onResume(){
        super.onResume();
        checkAlbumRefresh();
        seriesRequested = false;
    }

    /**
     * Order matters: the views must be found before init, and init must run before afterViews uses
     * what it builds.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
            recyclerView = view.findViewById(R.id.recycler_view);
            albumButton = view.findViewById(R.id.gacha_album_button);
            coordinatorLayout = view.findViewById(R.id.gacha_album_coordinator);
            init();
            setupClickListeners();
            afterViews();
    }

    /**
     * A missing flag counts as false.
     */
    private boolean wasRefreshRequested(SharedPreferences preferences) {
        return preferences.getBoolean(ALBUM_REFRESH_KEY, false);
    }

    /**
     * Mode 0 shows the list and 1 the grid; any other value leaves the items as they were but is
     * still stored, and the menu is rebuilt so the toggle matches the stored mode.
     */
    private void setViewMode(int mode) {
        if (mode == 0) {
            showListLayout();
        } else if (mode == 1) {
            showGridLayout();
        }
        adapter.notifyDataSetChanged();
        viewMode = mode;
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    /**
     * A full-size clickable view with no listener, added as the coordinator's last child, so it
     * takes the touches meant for views beneath it until it is removed.
     */
    private void addClickBlocker() {
        clickBlocker = new View(getAppContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clickBlocker.setLayoutParams(params);
        clickBlocker.setClickable(true);
        coordinatorLayout.addView(clickBlocker);
    }

    private void setupClickListeners() {
        // The album button forwards to the host's onGetMoreCardsClick.
        albumButton.setOnClickListener(view -> mCallbacks.onGetMoreCardsClick());
    }

    /**
     * Stops at the first child from 1 to 6 that is missing or not a HoleableView; getChildAt gives
     * null past the last child, which fails instanceof. E.g. with five children on screen (indices
     * 0 to 4) the check fails at index 5.
     */
    private boolean areTutorialHolesReady() {
        boolean readyForTutorial = true;
        int idx = 1;
        while (idx <= 6 && readyForTutorial) {
            readyForTutorial = (recyclerView.getChildAt(idx) instanceof HoleableView);
            idx++;
        }
        return readyForTutorial;
    }

    final boolean isListMode() {
        return viewMode == 0;
    }

    @Override
    public Callbacks getDummyCallbacks() {
        // A Callbacks whose handler does nothing.
        return () -> { };
    }

    private void updateMenuForGridMode(Menu menu) {
        MenuItem listItem = menu.findItem(R.id.change_to_list);
        listItem.setVisible(true);
        MenuItem gridItem = menu.findItem(R.id.change_to_grid);
        gridItem.setVisible(false);
    }

    /**
     * For each series adds one section item and then one item per card, in forEachCard's order;
     * e.g. two series of 3 and 4 cards give 9 items.
     */
    private List<RecyclerViewItem> createListItems(GachaAlbumItemFactory factory, List<GachaSerieDTO> series) {
        List<RecyclerViewItem> items = new ArrayList<>();
        for (GachaSerieDTO serie : series) {
            items.add(factory.createListSectionItem(serie));
            serie.forEachCard(card -> {
                RecyclerViewItem item = factory.createListItem(getContext(), serie, card, this);
                items.add(item);
            });

        }
        return items;
    }

    /**
     * The flag is cleared even when the request is skipped.
     */
    private void refreshSeries(FragmentActivity activity, SharedPreferences preferences) {
        clearRefreshFlag(preferences);
        if (!seriesRequested){
            gachaManager.getGachaSeries(activity, seriesCallback);
        }
    }

    private void clearRefreshFlag(SharedPreferences preferences) {
        preferences.edit().putBoolean(ALBUM_REFRESH_KEY, false).apply();
    }

    private void updateMenuForListMode(Menu menu) {
        MenuItem listItem = menu.findItem(R.id.change_to_list);
        listItem.setVisible(false);
        MenuItem gridItem = menu.findItem(R.id.change_to_grid);
        gridItem.setVisible(true);
    }

    /**
     * 1 gives the grid items, any other mode the list items.
     */
    private List<RecyclerViewItem> getItemsForMode(int mode) {
        if (mode == 1) {
            return gridItems;
        } else {
            return listItems;
        }
    }

    /**
     * Each call builds a new item factory and replaces both lists, so the adapter must be handed a
     * list again afterwards, as showSeries does.
     */
    private void createItems(List<GachaSerieDTO> series) {
        GachaAlbumItemFactory factory = new GachaAlbumItemFactory(GachaFactory.getGachaManager());
        listItems = createListItems(factory, series);
        gridItems = createGridItems(factory, series);
    }

    /**
     * Cards only, with no section items; two series of 3 and 4 cards give 7 items.
     */
    private List<RecyclerViewItem> createGridItems(GachaAlbumItemFactory factory, List<GachaSerieDTO> series){
        List<RecyclerViewItem> items = new ArrayList<>();
        for (GachaSerieDTO serie : series) {
            serie.forEachCard(card -> items.add(factory.createGridItem(getContext(), serie, card, this)));
        }
        return items;
    }

    /**
     * Opens at most one description: it is refused while dialogShowing is set or while a fragment
     * with the same tag exists.
     */
    private void showCardDescription(GachaCardDTO card, boolean shouldAnimate, int clickedPosition) {
        if(!dialogShowing && getFragmentManager().findFragmentByTag("dialog_card_description") == null) {
            GachaCardDescriptionDialog descriptionDialog;
            // Claimed super cards get the flash-in animation and, after the dialog is shown, the
            // reward sound.
            if (shouldAnimate) {
                descriptionDialog = GachaCardDescriptionDialog.newInstance(card, GachaCardDescriptionDialog.CardInAnimation.FLASH_ANIMATION);
            } else {
                descriptionDialog = GachaCardDescriptionDialog.newInstance(card);
            }
            // Only onViewReady does work; the other callbacks are left empty.
            descriptionDialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                @Override
                public void needRefreshGachaView() {
                }

                @Override
                public void onCardReplacement(int replacementSlotNumber) {
                }

                @Override
                public void onCloseCardDescription() {
                }

                @Override
                public void onViewReady() {
                    // The card loses its new mark once seen; its row is redrawn, and another description may open.
                    if (card.isNew()) {
                        card.setNew(false);
                    }
                    adapter.notifyItemChanged(clickedPosition);
                    dialogShowing = false;
                    albumTutorial.dismissTutorial(getActivity());
                }
            });
            // Set before show, so a tap that arrives before the dialog is added is still refused.
            dialogShowing = true;
            descriptionDialog.show(getFragmentManager(), "dialog_card_description");
            if(shouldAnimate){
                soundManager.play(R.raw.sfx_gatcha_reward2);
            }
        }
    }

    /**
     * The host's handler for the album button.
     */
    public interface Callbacks {
        void onGetMoreCardsClick();
    }
}
