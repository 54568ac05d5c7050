/*
 * Shows the player's card series in a RecyclerView that can switch between a list layout (a header
 * per series, then its cards) and a grid layout (cards only). Once the view exists, the views are
 * looked up, init builds the managers and adapter, and the gacha manager is asked for the series.
 * Both cached and fresh replies rebuild the two item lists and hand the adapter the one for the
 * current mode. While a connected load runs, a clickable full-screen view blocks taps until data
 * arrives or the super-card tutorial starts. Card taps open a single description dialog, and a
 * SharedPreferences flag checked on resume triggers a reload.
 */
package com.drabenex.preguntados.gacha.album;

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

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.GachaSound;
import com.drabenex.preguntados.gacha.album.views.GachaAlbumListItemView;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaCardStatus;
import com.drabenex.preguntados.gacha.datasource.GachaSerieDTO;
import com.drabenex.preguntados.gacha.tutorial.album.AlbumGachaTutorial;
import com.drabenex.preguntados.gacha.tutorial.album.AlbumTutorialStep;
import com.drabenex.preguntados.sounds.SoundsModule;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.ui.widget.holeview.HoleableView;
import com.drabenex.preguntados.ui.widget.holeview.HolesFragment;
import com.drabenex.preguntados.ui.widget.holeview.animations.LocableView;
import com.drabenex.preguntados.ui.widget.holeview.animations.ViewInfo;
import com.drabenex.tools.navigation.NavigationFragment;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class GachaAlbumFragment extends NavigationFragment<GachaAlbumFragment.Callbacks> implements IGachaAlbumCardListener {

    /**
     * ALBUM_REFRESH_KEY and ALBUM_PREFERENCES hold the same text, but one is the boolean key and
     * the other is the preferences file that holds it.
     */
    public static final String ALBUM_REFRESH_KEY = "ALBUM_REFRESH";
    /**
     * Set to true in the album preferences file when a super card that has not been obtained is
     * tapped; this fragment only writes it.
     */
    public static final String MACHINE_REFRESH_KEY = "machine_refresh";
    public static final String ALBUM_PREFERENCES = "ALBUM_REFRESH";
    private static final String cardDescriptionDialogTag = "dialog_card_description";
    /**
     * The modes index getItemsForMode and the layout managers; showMode starts at 0, so the album
     * opens in list mode.
     */
    private static final int listMode = 0;
    private static final int gridMode = 1;
    protected GachaManager gachaManager;
    protected AlbumGachaTutorial gachaTutorial;
    private StaggeredGridLayoutManager listLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private GachaAlbumAdapter albumAdapter;
    private PreguntadosAnalytics preguntadosAnalytics;
    private RecyclerView cardsRecyclerView;
    private View albumButton;
    private View fakeView;
    private ViewGroup mainContainer;
    private List<RecyclerViewItem> listItems;
    private List<RecyclerViewItem> gridItems;
    private int showMode = 0;
    /**
     * Blocks a second dialog while the first is still being shown; cleared in onViewReady.
     */
    private boolean isDecriptionDialogLoading = false;
    /**
     * Set after the first request in afterViews and cleared at the end of onResume;
     * reloadSeriesAfterRefresh skips its request while it is set.
     */
    private boolean isLoadingSeries = false;

    private GachaManager.GachaRequestCallbacks<GachaSerieDTO> mGachaCallbacks = new GachaManager.GachaRequestCallbacks<GachaSerieDTO>() {

        @Override
        public void onGachaRequestCached(List<GachaSerieDTO> series) {
            buildSeriesItems(series);
            albumAdapter.setItems(getItemsForMode(showMode));
        }

        @Override
        public void onGachaRequestReady(List<GachaSerieDTO> series) {
            buildSeriesItems(series);
            albumAdapter.setItems(getItemsForMode(showMode));
            // The tutorial runs only in list mode, at the super-card step, and when it is not
            // already visible. Scrolling to the top makes children 1 to 6 the first cards, and the
            // 1000 ms delay gives the list time to lay them out before holes are cut.
            if (isSuperCardTutorialReady() && isListMode() && !gachaTutorial.isShowingTutorial(getActivity())) {
                cardsRecyclerView.scrollToPosition(0);
                cardsRecyclerView.postDelayed(() -> onLoadingFinished(), 1000);
            } else {
                // With no tutorial to place, the touch blocker is removed at once.
                mainContainer.removeView(fakeView);
            }
        }

        @Override
        public void onGachaRequestError() {
            Activity activity = getActivity();
            if (activity != null) {
                // A failed load closes the host activity instead of showing an empty album.
                activity.finish();
            }
        }

        // Runs after the delay above: the tutorial is attempted first, and taps are unblocked
        // after that.
        public final void onLoadingFinished() {
            showTutorialIfReady();
            mainContainer.removeView(fakeView);
        }
    };

    public static Fragment newInstance() {
        return new GachaAlbumFragment();
    }

    /**
     * Needs init to have run, because it uses the layout managers, adapter, analytics and gacha
     * manager that init creates.
     */
    private void afterViews() {
        cardsRecyclerView.setHasFixedSize(true);
        if (showMode == gridMode) {
            cardsRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            cardsRecyclerView.setLayoutManager(listLayoutManager);
        }
        cardsRecyclerView.setAdapter(albumAdapter);
        // The touch blocker is added only when the data source reports a connection.
        if (PreguntadosDataSourceFactory.provideDataSource().isConnected()) {
            addFakeView();
        }
        preguntadosAnalytics.trackSamplingViewAlbum();
        gachaManager.getGachaSeries(getActivity(), mGachaCallbacks);
        isLoadingSeries = true;
        albumButton.bringToFront();
    }

    public final void addFakeView() {
        // Matches the container and is clickable, so it takes taps meant for the cards beneath it
        // while the series load.
        fakeView = new View(getAppContext());
        fakeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fakeView.setClickable(true);
        mainContainer.addView(fakeView);
    }

    public final void setupAlbumButtonListener() {
        albumButton.setOnClickListener(this::onAlbumButtonClick);
    }

    private void showAlbumTutorial() {
        gachaTutorial.showTutorial(
                (BaseFragmentActivity) getActivity(),
                this::addTutorialHoles);
    }

    /**
     * Creates the collaborators afresh each time the view is created.
     * StaggeredGridLayoutManager(3, 1) means 3 vertical spans, and the grid uses 6 spans.
     * setHasOptionsMenu makes onCreateOptionsMenu run.
     */
    private void init() {
        gachaManager = GachaFactory.getGachaManager();
        gachaTutorial = GachaFactory.getAlbumGachaTutorial();
        gachaTutorial.reloadTutorial();
        albumAdapter = new GachaAlbumAdapter(new GachaAlbumViewFactory());
        preguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        listLayoutManager = new StaggeredGridLayoutManager(3, 1);
        gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        setHasOptionsMenu(true);
    }

    /**
     * One item per card, in series order, with no headers.
     */
    public final List<RecyclerViewItem> createGridItems(GachaAlbumItemFactory gachaAlbumItemFactory, List<GachaSerieDTO> series) {
        List<RecyclerViewItem> items = new ArrayList<>();
        for (final GachaSerieDTO serie : series) {
            serie.forEachCard(cardDTO -> addGridItem(items, gachaAlbumItemFactory, serie, cardDTO));
        }
        return items;
    }

    public final void addGridItem(List<RecyclerViewItem> items, GachaAlbumItemFactory gachaAlbumItemFactory, GachaSerieDTO serie, GachaCardDTO gachaCardDTO) {
        items.add(gachaAlbumItemFactory.createGridItem(getContext(), serie, gachaCardDTO, this));
    }

    /**
     * A header item goes before each series' cards, so 2 series of 3 cards give 8 list items but 6
     * grid items.
     */
    public final List<RecyclerViewItem> createListItems(GachaAlbumItemFactory gachaAlbumItemFactory, List<GachaSerieDTO> series) {
        List<RecyclerViewItem> items = new ArrayList<>();
        for (final GachaSerieDTO serie : series) {
            items.add(gachaAlbumItemFactory.createListSectionItem(serie));
            serie.forEachCard(cardDTO -> addListItem(items, gachaAlbumItemFactory, serie, cardDTO));
        }
        return items;
    }

    public final void addListItem(List<RecyclerViewItem> items, GachaAlbumItemFactory gachaAlbumItemFactory, GachaSerieDTO serie, GachaCardDTO gachaCardDTO) {
        items.add(gachaAlbumItemFactory.createListItem(getContext(), serie, gachaCardDTO, this));
    }

    /**
     * Both lists are rebuilt on every reply, so a later mode switch only swaps lists and needs no
     * new request.
     */
    public final void buildSeriesItems(List<GachaSerieDTO> series) {
        GachaAlbumItemFactory gachaAlbumItemFactory = new GachaAlbumItemFactory(GachaFactory.getGachaManager());
        listItems = createListItems(gachaAlbumItemFactory, series);
        gridItems = createGridItems(gachaAlbumItemFactory, series);
    }

    public final List<RecyclerViewItem> getItemsForMode(int mode) {
        // Any mode other than gridMode falls back to the list items.
        if (mode == gridMode) {
            return gridItems;
        }
        return listItems;
    }

    public final boolean isSuperCardTutorialReady() {
        return gachaTutorial.getStep().equals(AlbumTutorialStep.SUPER_CARD_STEP)
            && gachaTutorial.getCurrentState().isReadyToShow();
    }

    /**
     * Checks children at indexes 1 to 6, skipping index 0, and stops at the first child that is
     * not a HoleableView. With fewer than 7 children, getChildAt returns null, the instanceof
     * fails, and the result is false, so no tutorial is shown.
     */
    public final boolean areFirstCardsHoleable() {
        View itemView;
        boolean viewIsHoleable = true;
        for (int i = 1; i <= 6 && viewIsHoleable; i++) {
            itemView = cardsRecyclerView.getChildAt(i);
            viewIsHoleable = itemView instanceof HoleableView;
        }
        return viewIsHoleable;
    }

    public final boolean isListMode() {
        return showMode == listMode;
    }

    /**
     * The matching switch swaps the items and the layout manager, and the adapter is then fully
     * rebound. Invalidating the options menu reruns onCreateOptionsMenu, so the toggle now offers
     * the other mode.
     */
    public final void setShowMode(final int mode) {
        if (mode == listMode) {
            switchToListMode();
        } else if (mode == gridMode) {
            switchToGridMode();
        }

        albumAdapter.notifyDataSetChanged();

        showMode = mode;

        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    public final void reloadSeriesAfterRefresh(FragmentActivity activity, SharedPreferences preferences) {
        // The flag is cleared before the request and even when the request is skipped, so one
        // refresh request causes at most one reload.
        clearRefreshFlag(preferences);
        if (!isLoadingSeries) {
            gachaManager.getGachaSeries(activity, mGachaCallbacks);
        }
    }

    public final void clearRefreshFlag(SharedPreferences preferences) {
        preferences.edit().putBoolean(ALBUM_REFRESH_KEY, false).apply();
    }

    /**
     * Shown in list mode: only the action that switches to the grid is visible.
     */
    public final void showGridToggle(Menu menu) {
        menu.findItem(R.id.change_to_list).setVisible(false);
        menu.findItem(R.id.change_to_grid).setVisible(true);
    }

    public final void showListToggle(Menu menu) {
        menu.findItem(R.id.change_to_list).setVisible(true);
        menu.findItem(R.id.change_to_grid).setVisible(false);
    }

    public final void switchToGridMode() {
        albumAdapter.setItems(gridItems);
        cardsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    public final void switchToListMode() {
        albumAdapter.setItems(listItems);
        cardsRecyclerView.setLayoutManager(listLayoutManager);
    }

    public final boolean isRefreshRequested(SharedPreferences preferences) {
        // A missing key counts as no refresh requested.
        return preferences.getBoolean(ALBUM_REFRESH_KEY, false);
    }

    public final void showCardDescription(final GachaCardDTO gachaCard, boolean isNew, final int positionInAdapter) {
        // Opens only when no dialog is loading and none with this tag is in the fragment manager.
        // isNew picks the flash entrance and also plays the super-card sound.
        if (!isDecriptionDialogLoading && getFragmentManager().findFragmentByTag(cardDescriptionDialogTag) == null) {
            GachaCardDescriptionDialog dialog;
            if (isNew) {
                dialog = GachaCardDescriptionDialog.newInstance(gachaCard,
                    GachaCardDescriptionDialog.CardInAnimation.FLASH_ANIMATION);
            } else {
                dialog = GachaCardDescriptionDialog.newInstance(gachaCard);
            }

            dialog.setCallbacks(new GachaCardDescriptionDialog.Callbacks() {
                @Override
                public void onViewReady() {
                    // Once the dialog is up, the card loses its new mark and only its adapter
                    // position is rebound. Any album tutorial is then dismissed.
                    if (gachaCard.isNew()) {
                        gachaCard.setNew(false);
                    }
                    albumAdapter.notifyItemChanged(positionInAdapter);
                    isDecriptionDialogLoading = false;
                    gachaTutorial.dismissTutorial(getActivity());
                }

                @Override
                public void onCloseCardDescription() {
                }

                @Override
                public void onCardReplacement(int newStatus) {
                }

                @Override
                public void needRefreshGachaView() {
                }
            });
            // Set before show because the dialog transaction commits later, so a quick second tap
            // could still find no fragment with the tag.
            isDecriptionDialogLoading = true;
            dialog.show(getFragmentManager(), cardDescriptionDialogTag);
            if (isNew) {
                SoundsModule.Sounds.play(GachaSound.GACHA_ALBUM_SUPER, () -> Unit.INSTANCE);
            }
        }
    }

    public final void showTutorialIfReady() {
        if (areFirstCardsHoleable()) {
            showAlbumTutorial();
        }
    }

    public final void checkRefreshRequest() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The refresh flag lives in a private preferences file read through the application
            // context.
            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(ALBUM_PREFERENCES, Context.MODE_PRIVATE);
            if (isRefreshRequested(preferences)) {
                reloadSeriesAfterRefresh(activity, preferences);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.gacha_album_to_grid_menu, menu);

        // The menu always offers the mode that is not active.
        if (isListMode()) {
            showGridToggle(menu);
        } else {
            showListToggle(menu);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gacha_album, container, false);
    }

    @Override
    public void onDestroy() {
        // Lowers OpenHelperManager's usage count for the shared ORMLite helper, which is closed
        // when the count reaches zero.
        OpenHelperManager.releaseHelper();
        super.onDestroy();
    }

    @Override
    public void onGachaNotObtainedSuperCardClick(final GachaCardDTO gachaCard, final int positionInAdapter) {
        // Marks the machine screen for refresh and sets the card to OBTAINED locally before the
        // dialog opens as new. The super card is then fetched from the gacha manager.
        getAppContext().getSharedPreferences(ALBUM_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(MACHINE_REFRESH_KEY, true).apply();
        gachaCard.setStatus(GachaCardStatus.OBTAINED);
        showCardDescription(gachaCard, true, positionInAdapter);
        gachaManager.getSerieSuperCard(gachaCard, getActivity());
    }

    @Override
    public void onGachaObtainedCardClick(GachaCardDTO gachaCard, int positionInAdapter) {
        // Cards already obtained open without the flash or sound, and the detail view is tracked
        // with the "album" origin.
        showCardDescription(gachaCard, false, positionInAdapter);
        preguntadosAnalytics.trackSamplingViewGachaCardDetails("album");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.change_to_grid) {
            setShowMode(gridMode);
            return true;
        } else if (item.getItemId() == R.id.change_to_list) {
            setShowMode(listMode);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs before isLoadingSeries is cleared, so on the first resume a refresh flag is cleared
        // without a second request alongside the one from afterViews.
        checkRefreshRequest();

        isLoadingSeries = false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardsRecyclerView = view.findViewById(R.id.recycler_view);
        albumButton = view.findViewById(R.id.gacha_album_button);
        mainContainer = view.findViewById(R.id.gacha_album_coordinator);

        init();
        setupAlbumButtonListener();
        afterViews();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return GachaAlbumFragment::doNothing;
    }

    public static void doNothing() {
    }

    /**
     * Cuts holes over children 1 to 6, cast on the basis of the areFirstCardsHoleable check. Child
     * 6 and its image also stay clickable, and the corona tutorial image is centred below child 6.
     */
    public final void addTutorialHoles(HolesFragment holesFragment) {
        if (isAdded()) {
            for (int i = 1; i <= 6; i++) {
                holesFragment.addView((HoleableView) cardsRecyclerView.getChildAt(i));
            }

            GachaAlbumListItemView superCardView = (GachaAlbumListItemView) cardsRecyclerView.getChildAt(6);
            if (superCardView != null) {
                holesFragment.addClickableView(superCardView);
                holesFragment.addClickableView(superCardView.getGachaImageView());
            }

            ImageView tutorial = new ImageView(superCardView.getContext());
            tutorial.setImageResource(R.drawable.corona_tutorial);
            LocableView localTutorial = new LocableView(tutorial,
                getResources().getDimensionPixelSize(R.dimen.gacha_corona_tutorial_width),
                getResources().getDimensionPixelSize(R.dimen.gacha_corona_tutorial_height));

            holesFragment.addViewRelativeToHole(new ViewInfo.Builder(localTutorial, superCardView)
                .alignBelowPivot()
                .centerHorizontal().build());
        }
    }

    public final void onAlbumButtonClick(View view) {
        // Forwards to the host, which opens the machine room in GachaAlbumActivity.
        mCallbacks.onGetMoreCardsClick();
    }

    public interface Callbacks {
        void onGetMoreCardsClick();
    }
}
