/*
 * Supplies the dashboard list adapter with the views it shows and fills each one with data. The
 * new…View methods build banner, section, game item, suggested-opponent, Facebook and free-games
 * views, and the populate… methods bind data into them. Game item and suggested-opponent views
 * both receive the image click listener given to the constructor. The view passed to
 * populateBanners is kept in a field, so startBannerSlideShow and stopBannerSlideShow do nothing
 * until populateBanners has run. The banner action provider and touch listeners are only copied
 * onto the slideshow inside populateBanners, so their setters must be called before it.
 */
package com.drabenex.gamescommon.dashboard.impl.populator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.impl.BaseDashboardItemView;
import com.drabenex.gamescommon.dashboard.impl.FacebookSimpleItemView;
import com.drabenex.gamescommon.dashboard.impl.ListSuggestedOpponent;
import com.drabenex.gamescommon.dashboard.impl.SuggestedOpponentView;
import com.drabenex.gamescommon.dashboard.impl.adapter.DashboardListAdapter;
import com.drabenex.gamescommon.dashboard.impl.adapter.IDashboardListPopulator;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerAutoScrollViewPager;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.converter.IGameSectionConvertable;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;
import com.drabenex.tools.widget.dashboard.MoreFreeGamesView;

/**
 * T must be both populable and convertible to a game section, because items are bound into
 * BaseDashboardItemView and grouped into sections.
 */
public class GamePopulator<T extends IGamePopulable & IGameSectionConvertable> implements IDashboardListPopulator<T> {

    /**
     * Handed unchanged to every item and suggested-opponent view when it is populated, together
     * with that row's user.
     */
    public interface IPopulatorImageClickListener {
        void onListItemImageClicked(final UserDTO userDTO);
    }

    /**
     * Stays null when the no-argument constructor is used, and that null is then passed to every
     * populated view.
     */
    private IPopulatorImageClickListener imageClickListener;
    /**
     * Holds the last banner view given to populateBanners; start and stop act only on this one
     * view.
     */
    private BannerSlideShow bannerSlideShow;
    private BannerActionProvider bannerActionProvider;
    private View.OnTouchListener bannerTouchListener;
    private BannerAutoScrollViewPager.OnInterceptTouchEventListener bannerInterceptTouchListener;

    public GamePopulator() {
    }

    public GamePopulator(final IPopulatorImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public View newBannerView(final Context context, final ViewGroup parent) {
        // The parent is not used; the slideshow is attached by the list itself.
        return new BannerSlideShow(context);
    }

    @Override
    public View newSectionView(final Context context) {
        // Inflating with a null root means the layout parameters of the XML root are not applied
        // here.
        return LayoutInflater.from(context).inflate(R.layout.dashboard_section_layout, null);
    }

    @Override
    public BaseDashboardItemView<T> newItemView(final Context context) {
        return new BaseDashboardItemView<T>(context);
    }

    @Override
    public View newSuggestedOpponentView(final Context context) {
        return new SuggestedOpponentView(context);
    }

    @Override
    public View newFacebookSimpleItemView(final Context context) {
        return new FacebookSimpleItemView(context);
    }

    @Override
    public void populateSection(final View sectionView, final ListSection<?> listSection) {
        // Maps the section type to a title, e.g. type 2 shows their_move and type 1
        // pending_approval; any unlisted value, such as 3, falls through to finished_games.
        int sectionName;
        switch (listSection.getSectionType()) {

            case 0:
                sectionName = R.string.your_move;
                break;
            case 2:
                sectionName = R.string.their_move;
                break;
            case 4:
                sectionName = R.string.suggested_opponent_plural;
                break;
            case 1:
                sectionName = R.string.pending_approval;
                break;
            default:
                sectionName = R.string.finished_games;
                break;
        }
        // Expects the layout inflated by newSectionView, which contains section_text_view.
        final TextView sectionName_tv = (TextView) sectionView.findViewById(R.id.section_text_view);
        sectionName_tv.setText(sectionName);
    }

    @Override
    public void populateSuggestedOpponent(final BaseAdapter baseAdapter, final View suggestedOpponentView, final ListSuggestedOpponent listSuggestedOpponent) {
        // Views of any other type are left as they are without error.
        if (suggestedOpponentView instanceof SuggestedOpponentView) {
            ((SuggestedOpponentView) suggestedOpponentView).populateView(listSuggestedOpponent.getItem(), imageClickListener);
        }
    }

    @Override
    public void populateItem(final BaseAdapter baseAdapter, final View itemView, final ListItem<T> iListItem) {
        // The raw cast lets the item be passed without checking T against the view's own type
        // argument.
        if (itemView instanceof BaseDashboardItemView) {
            ((BaseDashboardItemView) itemView).populateView(iListItem.getItem(), imageClickListener);
        }
    }

    @Override
    public void configureFirstItemBackground(final View baseItemInMiddleSection) {
        // A visible divider marks that another item follows in the same section.
        View divider = baseItemInMiddleSection.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
    }

    @Override
    public void configureLastItemBackground(final View baseItemInMiddleSection) {
        // The last item has nothing below it in its section, so its divider is hidden but keeps
        // its space.
        View divider = baseItemInMiddleSection.findViewById(R.id.divider);
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void configureSingleItemBackground(final View baseItemInMiddleSection) {
        // A lone item is also the last one, so it is treated like the last item.
        View divider = baseItemInMiddleSection.findViewById(R.id.divider);
        divider.setVisibility(View.INVISIBLE);
    }

    @Override
    public void configureDefaultItemBackground(final View baseItemInMiddleSection) {
        // Middle items are followed by another item, so they show the divider like the first one.
        View divider = baseItemInMiddleSection.findViewById(R.id.divider);
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Expects the view built by newFacebookSimpleItemView; the cast has no type check.
     */
    @Override
    public void populateFacebookSimpleItem(final View firstDashBoardListItemView) {
        ((FacebookSimpleItemView) firstDashBoardListItemView).populateView();
    }

    @Override
    public void populateBanners(final DashboardListAdapter<T> adapter, final View bannersView, final ListBannerItem listBannerItem) {
        // Casting null gives null, so a missing view clears the field and later start and stop
        // calls do nothing.
        bannerSlideShow = (BannerSlideShow) bannersView;
        if (bannerSlideShow != null) {
            bannerSlideShow.displayBanners(listBannerItem);
            // When the slideshow finds nothing to show, the adapter drops its banner rows and
            // refreshes, so no empty banner row stays in the list.
            bannerSlideShow.setOnNoBannersToShowListener(new BannerSlideShow.BannerSlideShowListener() {
                @Override
                public void onNoBannersToShow() {
                    adapter.removeBannerItems();
                    adapter.notifyDataSetChanged();
                }
            });

            // Copies the current field values; setters called after this reach the slideshow only
            // on the next populateBanners.
            bannerSlideShow.setBannerActionProvider(bannerActionProvider);
            bannerSlideShow.setBannerOnTouchListener(bannerTouchListener);
            bannerSlideShow.setOnInterceptTouchListener(bannerInterceptTouchListener);
        }
    }

    @Override
    public void startBannerSlideShow() {
        if (bannerSlideShow != null) {
            // Starting only when not already sliding keeps repeated calls from restarting the
            // slide timer.
            if (!bannerSlideShow.isSliding()) {
                bannerSlideShow.startAutoSlide();
            }
        }
    }

    @Override
    public void stopBannerSlideShow() {
        if (bannerSlideShow != null) {
            // Stops only a running slideshow, so extra calls are harmless.
            if (bannerSlideShow.isSliding()) {
                bannerSlideShow.stopAutoSlide();
            }
        }
    }

    @Override
    public boolean hasSuggestedOpponentsView() {
        return false;
    }

    @Override
    public boolean hasHeaderView() {
        return false;
    }

    @Override
    public boolean hasMoreFreeGamesView() {
        return false;
    }

    @Override
    public View newHeaderView(Context context) {
        // Returns no view, matching hasHeaderView returning false.
        return null;
    }

    @Override
    public void populateHeader(View view) {
    }

    @Override
    public View newFreeGameItemView(Context context) {
        // Builds a view even though hasMoreFreeGamesView reports false.
        return new MoreFreeGamesView(context);
    }

    public void setBannerTouchListener(View.OnTouchListener bannerTouchListener) {
        this.bannerTouchListener = bannerTouchListener;
    }

    public void setBannerOnInterceptTouchListener(BannerAutoScrollViewPager.OnInterceptTouchEventListener bannerInterceptTouchListener) {
        this.bannerInterceptTouchListener = bannerInterceptTouchListener;
    }

    public void setBannerActionProvider(BannerActionProvider bannerActionProvider) {
        this.bannerActionProvider = bannerActionProvider;
    }
}
