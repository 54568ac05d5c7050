/*
 * Feeds the dashboard list with one flat run of rows: an optional banner slideshow row, then an
 * optional pills row, then a list of Objects holding game sections, game entries and boxed Integer
 * markers. getCount and getItem set that order, getItemViewType sorts each row by its class or
 * marker value, and getView inflates a view for each type when none is recycled and then binds it.
 * Callers fill the adapter through setItems, setBannerItems and setPillsInfo, and swap the top
 * marker with showGameModes and hideGameModes. Only setPillsInfo and the slideshow's no-banners
 * callback call notifyDataSetChanged themselves. Click and touch listeners are kept in fields and
 * read when a row is bound or clicked.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.drabenex.dashboard.domain.Pill;
import com.drabenex.dashboard.presentation.PillsView;
import com.drabenex.gamescommon.dashboard.impl.DashboardListItemType;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerAutoScrollViewPager;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.dashboard.impl.banner.filter.BannerFilter;
import com.drabenex.gamescommon.datasource.dto.BannerDto;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardItemView;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardNoGameAnimationListItem;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardListAdapter extends BaseAdapter {

    /**
     * setItems stores this as the first entry of items. Its boxed value equals
     * VIEW_TYPE_LIST_SEPARATOR, so the equals check in getItemViewType and the indexOf searches in
     * showGameModes and hideGameModes all find it.
     */
    private static final int LIST_SEPARATOR = 1;
    /**
     * Each Integer marker kept in items, and the pills row that getItem returns, has the same
     * value as its view type, so a marker maps to the type constant of the same number.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_LIST_SEPARATOR = 1;
    private static final int VIEW_TYPE_SECTION = 2;
    private static final int VIEW_TYPE_FINISHED_GAME_ITEM = 3;
    private static final int VIEW_TYPE_NO_GAME_ANIMATION_ITEM = 5;
    private static final int VIEW_TYPE_PILLS = 6;
    private static final int VIEW_TYPE_GAME_MODES = 7;

    /**
     * Holds the rows after the banner and pills rows, in display order: ListSection headers,
     * ListItem games and Integer markers, which is why it is typed as Object.
     */
    private final List<Object> items;

    private final Context context;

    /**
     * Holds the banners for the single header row; whether it has banners to show decides if row 0
     * is the banner.
     */
    private final ListBannerItem bannerItem;

    @Nullable
    private PillClickListener pillClickListener;
    @Nullable
    private PlayNowClickListener playNowClickListener;
    @Nullable
    private View.OnTouchListener mBannerTouchListener;
    @Nullable
    private BannerAutoScrollViewPager.OnInterceptTouchEventListener mBannerOnInterceptTouchListener;
    @Nullable
    private BannerActionProvider mBannerActionProvider;
    /**
     * setPillsInfo replaces this reference with the caller's list; an empty list removes the pills
     * row from the count.
     */
    private List<Pill> pills;

    private IPopulatorClickListener mPopulatorClickListener;
    private final GameActionButtonClickListener actionButtonClickListener;
    private final IPopulatorImageClickListener imageClickListener;
    private BannerSlideShow mBannerSlideShow;

    public interface GameActionButtonClickListener {
        void onNudge(final long opponentId);
    }

    public interface IPopulatorClickListener {

        void onTrashButtonClicked();

    }

    public interface IPopulatorImageClickListener {

        void onListItemImageClicked(UserDTO opponent);

    }

    public DashboardListAdapter(final Context context, final IPopulatorClickListener listener,
                                final IPopulatorImageClickListener imageClickListener, final GameActionButtonClickListener actionButtonClickListener) {
        this.context = context;
        mPopulatorClickListener = listener;
        this.actionButtonClickListener = actionButtonClickListener;
        this.imageClickListener = imageClickListener;
        this.items = new ArrayList<>();
        // Caps the banner item at the limit read from resources.
        this.bannerItem = new ListBannerItem(context.getResources().getInteger(R.integer.max_banners_limit));
        pills = new ArrayList<>();
    }

    /**
     * True for the final row, or when the next row has a different view type. With games at 4, 5
     * and 6 and a section at 7, only 6 is the last of its run.
     */
    private boolean isLastOfViewType(final int position) {
        return (position == getCount() - 1) || (getItemViewType(position + 1) != getItemViewType(position));
    }

    private DashboardItemView createItemView(final Context context) {
        return new DashboardItemView(context);
    }

    private View createSectionView(final Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dashboard_section_layout, null);
    }

    private View createButtonsView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_dashboard_buttons_v4, null);
    }

    private void applyHiddenDividerFooter(View view) {
        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        applyFooterBackground(view);
    }

    private void applyDefaultBackground(View view) {
        view.findViewById(R.id.container_dashboard_item).setBackground(AppCompatResources.getDrawable(context, R.drawable.common_list_item_background));
    }

    private void applyFooterBackground(View view) {
        view.findViewById(R.id.container_dashboard_item).setBackground(AppCompatResources.getDrawable(context, R.drawable.dashboard_item_footer_background));
    }

    @Override
    public int getCount() {
        // Adds one row for visible banners and one for a non-empty pill list. With banners shown,
        // two pills and five stored items, the count is 1 + 5 + 1 = 7.
        int bannersCount = bannerItem.hasBannersToShow() ? 1 : 0;
        int pillsCount = pills.isEmpty() ? 0 : 1;
        return bannersCount + items.size() + pillsCount;
    }

    @Override
    public Object getItem(final int position) {
        // The banner row and the pills row, when shown, come before the list items
        if (bannerItem.hasBannersToShow()) {
            if (position == 0) {
                return bannerItem;
            }
        }

        // Steps past the banner row. With banners and pills both shown, position 2 becomes 1 here
        // and 0 below, so items.get(0) returns the separator marker that setItems put first.
        int innerPosition = bannerItem.hasBannersToShow() ? position - 1 : position;

        if (!pills.isEmpty()) {
            if (innerPosition == 0) {
                // The pills row has no object of its own, so the item returned is its view type
                // constant.
                return VIEW_TYPE_PILLS;
            }

        }

        innerPosition = pills.isEmpty() ? innerPosition : innerPosition - 1;

        return items.get(innerPosition);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public boolean isEnabled(final int position) {
        // Only game rows and the banner row are clickable; sections, markers and the pills row are
        // disabled, which matches areAllItemsEnabled returning false.
        final int type = getItemViewType(position);
        return type == VIEW_TYPE_FINISHED_GAME_ITEM || type == VIEW_TYPE_HEADER;
    }

    @Override
    public int getItemViewType(final int position) {
        final Object item = getItem(position);
        final int itemViewType;
        if (item instanceof ListSection) {
            itemViewType = VIEW_TYPE_SECTION;
        } else if (item instanceof ListItem) {
            itemViewType = VIEW_TYPE_FINISHED_GAME_ITEM;
        } else if (item instanceof ListBannerItem) {
            itemViewType = VIEW_TYPE_HEADER;
        } else if (item.equals(LIST_SEPARATOR)) {
            itemViewType = VIEW_TYPE_LIST_SEPARATOR;
        } else if (item.equals(VIEW_TYPE_NO_GAME_ANIMATION_ITEM)) {
            itemViewType = VIEW_TYPE_NO_GAME_ANIMATION_ITEM;
        } else if (item.equals(VIEW_TYPE_PILLS)) {
            itemViewType = VIEW_TYPE_PILLS;
        } else if (item.equals(VIEW_TYPE_GAME_MODES)) {
            itemViewType = VIEW_TYPE_GAME_MODES;
        } else {
            // Android lists treat -1 as the ignored view type and do not recycle views for such
            // rows.
            itemViewType = -1;
        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // For the list's recycler, every type value returned above except -1 must be below this
        // count.
        return DashboardListItemType.getViewTypeCount();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final int type = getItemViewType(position);
        final Object item = getItem(position);
        // A view is built only when the list has none to recycle. The list returns recycled views
        // of the same type, so the bind step below casts without checking.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_SECTION:
                    convertView = createSectionView(context);
                    break;
                case VIEW_TYPE_FINISHED_GAME_ITEM:
                    convertView = createItemView(context);
                    break;
                case VIEW_TYPE_HEADER:
                    convertView = createBannerView(context);
                    break;
                case VIEW_TYPE_LIST_SEPARATOR:
                    convertView = createButtonsView(context);
                    break;
                case VIEW_TYPE_NO_GAME_ANIMATION_ITEM:
                    convertView = newDashboardNoGameAnimationListItem(context);
                    break;
                case VIEW_TYPE_PILLS:
                    convertView = LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.dashboard_list_item_pills, parent, false);
                    break;
                case VIEW_TYPE_GAME_MODES:
                    convertView = LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.item_play_button, parent, false);
                    break;
                default:
                    break;
            }
        }

        // Binding runs for new and recycled views alike, so every field a row shows is set again
        // here. The separator type has no bind step and keeps its inflated layout.
        switch (type) {
            case VIEW_TYPE_SECTION:
                populateSection(convertView, (ListSection) item);
                break;
            case VIEW_TYPE_FINISHED_GAME_ITEM:
                populateItem(convertView, (ListItem<GameDTO>) item);
                // The divider and background depend on the neighbouring rows, so they are worked
                // out again on each bind.
                applyDividers(position, convertView);
                break;
            case VIEW_TYPE_HEADER:
                populateBanners(this, convertView, bannerItem);
                break;
            case VIEW_TYPE_NO_GAME_ANIMATION_ITEM:
                populateDashboardNoGameAnimationListItem((DashboardNoGameAnimationListItem) convertView, context);
                break;
            case VIEW_TYPE_PILLS:
                PillsView pillsView = convertView.findViewById(R.id.pillsView);
                pillsView.setPills(pills);
                // The lambda reads pillClickListener at click time, so a listener set after
                // binding still gets clicks.
                pillsView.setPillClickListener(pill -> {
                    if (null != pillClickListener) {
                        pillClickListener.onClick(pill);
                    }
                });
                break;
            case VIEW_TYPE_GAME_MODES:
                View playButton = convertView.findViewById(com.facebook.R.id.button);
                // Clicks are dropped while no play-now listener is set; one set later takes effect
                // without a rebind.
                playButton.setOnClickListener(view -> {
                            if (null != playNowClickListener) {
                                playNowClickListener.onPlayNowClicked();
                            }
                        }
                );
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Turns the game-modes row back into the separator row. It does not notify the list, so the
     * caller must call notifyDataSetChanged.
     */
    public void hideGameModes() {
        int gamePosition = items.indexOf(VIEW_TYPE_GAME_MODES);

        if (gamePosition >= 0) {
            items.set(gamePosition, VIEW_TYPE_LIST_SEPARATOR);
        }
    }

    /**
     * Empties the stored list, the one passed to setPillsInfo, so the pills row drops out of
     * getCount. No notify call is made here.
     */
    public void hidePills() {
        pills.clear();
    }

    /**
     * Stops animations and the banner auto-slide on a view leaving the screen. Nothing in this
     * adapter calls it, so the owning list has to.
     */
    public void onViewRecycled(final View convertView) {
        if (convertView instanceof AnimationController) {
            ((AnimationController) convertView).stopAnimation();
        }
        if (convertView instanceof BannerSlideShow) {
            ((BannerSlideShow) convertView).stopAutoSlide();
        }
    }

    /**
     * Keeps the bound slideshow in mBannerSlideShow so that startBannerSlideShow and
     * stopBannerSlideShow can control it later. On every bind it hands the slideshow the current
     * listeners and action provider.
     */
    public void populateBanners(DashboardListAdapter adapter, View bannerSlideShowView, ListBannerItem listBannerItem) {
        mBannerSlideShow = (BannerSlideShow) bannerSlideShowView;
        if (mBannerSlideShow != null) {
            mBannerSlideShow.displayBanners(listBannerItem);
            // Clearing bannerItem removes row 0 and shifts every other row up by one, so the list
            // must be notified.
            mBannerSlideShow.setOnNoBannersToShowListener(() -> {
                adapter.removeBannerItems();
                adapter.notifyDataSetChanged();
            });
            mBannerSlideShow.setBannerActionProvider(mBannerActionProvider);
            mBannerSlideShow.setBannerOnTouchListener(mBannerTouchListener);
            mBannerSlideShow.setOnInterceptTouchListener(mBannerOnInterceptTouchListener);
        }
    }

    public void populateDashboardNoGameAnimationListItem(DashboardNoGameAnimationListItem noGameAnimationListItem, Context context) {
        noGameAnimationListItem.populateViews();
    }

    /**
     * Recycled views of another class are left untouched.
     */
    public void populateItem(final View convertView, final ListItem<GameDTO> listItem) {
        if (convertView instanceof DashboardItemView) {
            final DashboardItemView itemView = (DashboardItemView) convertView;
            itemView.populateView(listItem.getItem(), imageClickListener);
            itemView.setActionButton(listItem.getItem(), actionButtonClickListener);
        }
    }

    /**
     * Rebinds a section header: the title and background come from the section type, and only
     * finished games (type 3) show the trash button.
     */
    public void populateSection(final View convertView, final ListSection<?> listSection) {
        int sectionTitleId;
        Drawable sectionBackgroundDrawable;
        boolean showTrashButton = false;

        // The shared listener is attached again on each bind; it forwards a click only if a
        // populator listener was given.
        convertView.findViewById(R.id.trash_button).setOnClickListener(mTrashButtonClickListener);

        switch (listSection.getSectionType()) {
            case 0:
                sectionTitleId = R.string.your_move;
                sectionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.your_turn_header_background);
                break;
            case 2:
                sectionTitleId = R.string.their_move;
                sectionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.their_turn_header_background);
                break;
            case 1:
                sectionTitleId = R.string.pending_approval;
                sectionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.pending_aproval_header_background);
                break;
            case 3:
                sectionTitleId = R.string.finished_games;
                sectionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.ended_header_background);
                showTrashButton = true;
                break;
            // Unknown section types fall back to the finished-games title on the their-turn
            // background, with the trash button hidden.
            default:
                sectionTitleId = R.string.finished_games;
                sectionBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.their_turn_header_background);
                break;
        }
        ((TextView) convertView.findViewById(R.id.section_text_view)).setText(sectionTitleId);
        // Clearing the outer parent's colour leaves only the container's drawable visible.
        convertView.findViewById(R.id.section_parent).setBackgroundColor(Color.TRANSPARENT);
        convertView.findViewById(R.id.section_container).setBackground(sectionBackgroundDrawable);
        convertView.findViewById(R.id.trash_button).setVisibility(showTrashButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads mPopulatorClickListener at click time, so clicks are ignored while that listener is
     * null.
     */
    private View.OnClickListener mTrashButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            if (mPopulatorClickListener != null) {
                mPopulatorClickListener.onTrashButtonClicked();
            }
        }
    };

    public boolean isShowingBanners() {
        return bannerItem.hasBannersToShow();
    }

    public void removeBannerItems() {
        bannerItem.clear();
    }

    public void setBannerActionProvider(BannerActionProvider bannerActionProvider) {
        mBannerActionProvider = bannerActionProvider;
    }

    /**
     * An empty banner list clears the banner item instead, which hides row 0. Neither branch
     * notifies the list.
     */
    public void setBannerItems(Context context, List<BannerDto> banners, HashMap<Long, Bitmap> bitmaps, BannerFilter bannerFilter) {
        if (banners.size() > 0) {
            bannerItem.setBanners(context, banners);
            bannerItem.setBitmaps(bitmaps);
            bannerItem.setBannerFilter(context, bannerFilter);
        } else {
            removeBannerItems();
        }
    }

    public void setBannerOnInterceptTouchListener(
            BannerAutoScrollViewPager.OnInterceptTouchEventListener onInterceptTouchListener) {
        mBannerOnInterceptTouchListener = onInterceptTouchListener;
    }

    public void setBannerTouchListener(View.OnTouchListener onTouchListener) {
        mBannerTouchListener = onTouchListener;
    }

    /**
     * Rebuilds items with the separator marker first. Then each section adds its header, only when
     * it asks for one, followed by all its games, so games sit right after their header for the
     * divider logic. Two sections with headers, holding 2 and 3 games, give 1 + 1 + 2 + 1 + 3 = 8
     * entries.
     */
    public void setItems(final List<ListSection<GameDTO>> items) {
        this.items.clear();
        this.items.add(LIST_SEPARATOR);

        for (ListSection<GameDTO> listSection : items) {
            if (listSection.isShowSectionView()) {
                this.items.add(listSection);
            }
            for (ListItem listItem : listSection.getSectionItems()) {
                this.items.add(listItem);
            }
        }
    }

    public View newDashboardNoGameAnimationListItem(Context context) {
        return new DashboardNoGameAnimationListItem(context);
    }

    public void setPillClickListener(@Nullable PillClickListener pillClickListener) {
        this.pillClickListener = pillClickListener;
    }

    /**
     * Stores the list itself and notifies, so the pills row appears or disappears at once.
     */
    public void setPillsInfo(List<Pill> pills) {
        this.pills = pills;
        notifyDataSetChanged();
    }

    public void setPlayNowClickListener(@Nullable PlayNowClickListener playNowClickListener) {
        this.playNowClickListener = playNowClickListener;
    }

    /**
     * Swaps the first separator marker for the game-modes marker, which turns that row into the
     * play button. With no separator in items, as before setItems runs, nothing changes.
     */
    public void showGameModes() {
        int buttonsSeparatorIndex = items.indexOf(VIEW_TYPE_LIST_SEPARATOR);

        if (buttonsSeparatorIndex >= 0) {
            items.set(buttonsSeparatorIndex, VIEW_TYPE_GAME_MODES);
        }
    }

    /**
     * Does nothing until a banner row has been bound, and does not restart a slideshow that is
     * already sliding.
     */
    public void startBannerSlideShow() {
        if (mBannerSlideShow != null && !mBannerSlideShow.isSliding()) {
            mBannerSlideShow.startAutoSlide();
        }
    }

    public void stopBannerSlideShow() {
        if (mBannerSlideShow != null && mBannerSlideShow.isSliding()) {
            mBannerSlideShow.stopAutoSlide();
        }
    }

    private void showDividerWithBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        applyDefaultBackground(view);
    }

    private void hideDividerWithFooter(View view) {
        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        applyFooterBackground(view);
    }

    private void showDividerWithItemBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        applyDefaultBackground(view);
    }

    /**
     * A game that follows a section and is also the last of its run gets a hidden divider and the
     * footer background. One after a section with more games to follow, or one in the middle of a
     * run, gets a visible divider and the default background. The last game of a run gets the
     * footer. With a section at 3, games at 4, 5 and 6, and a section at 7: 4 and 5 show dividers,
     * and 6 gets the footer.
     */
    private void applyDividers(int position, View view) {
        boolean hasPrecededByIsSection = isPrecededBySection(position);
        boolean lastOfViewType = isLastOfViewType(position);
        if (hasPrecededByIsSection && lastOfViewType) {
            applyHiddenDividerFooter(view);
        } else if (hasPrecededByIsSection) {
            showDividerWithBackground(view);
        } else if (lastOfViewType) {
            hideDividerWithFooter(view);
        } else {
            showDividerWithItemBackground(view);
        }
    }

    /**
     * Position 0 has nothing before it, so it never counts as following a section.
     */
    private boolean isPrecededBySection(int position) {
        return position > 0 && getItemViewType(position - 1) == VIEW_TYPE_SECTION;
    }

    interface PillClickListener {
        void onClick(Pill pill);
    }

    interface PlayNowClickListener {
        void onPlayNowClicked();
    }

    /**
     * The slideshow is itself the row view, which populateBanners casts back.
     */
    private View createBannerView(Context context) {
        return new BannerSlideShow(context);
    }
}
