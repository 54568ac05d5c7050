/*
 * Builds and binds the views of the game dashboard list. Factory methods create the banner,
 * header, section, game row, gacha panel and no-game views, and matching populate methods fill
 * them as the adapter hands them back. Section headers choose a title, a background and whether to
 * show the trash button from the section type. Row helpers choose the divider and background from
 * the row's place in its section. Shared state spans views: one countdown timer for gacha panels,
 * the last populated banner for start and stop calls, and banner listeners that must be set before
 * populateBanners to reach that banner.
 */
package com.drabenex.preguntados.ui.dashboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.drabenex.gamescommon.dashboard.impl.banner.BannerActionProvider;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerAutoScrollViewPager;
import com.drabenex.gamescommon.dashboard.impl.banner.BannerSlideShow;
import com.drabenex.gamescommon.dashboard.impl.banner.ListBannerItem;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.animations.AnimationController;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaPanel;
import com.drabenex.preguntados.gacha.panel.presentation.view.DashboardGachaPanelFactory;
import com.drabenex.preguntados.gacha.panel.shop.CountdownTimer;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardItemView;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardNoGameAnimationListItem;
import com.drabenex.preguntados.ui.dashboard.widget.ICountDownListener;
import com.drabenex.tools.widget.adapter.ListItem;
import com.drabenex.tools.widget.adapter.ListSection;

public class PreguntadosGamePopulator {

    private final IPopulatorImageClickListener mImageClickListener;
    private final GameActionButtonClickListener actionButtonClickListener;
    /**
     * Holds the banner view last passed to populateBanners. startBannerSlideShow and
     * stopBannerSlideShow act only on this one, and it stays null until a banner is populated.
     */
    private BannerSlideShow mBannerSlideShow;
    /**
     * The provider and the two touch listeners below are only stored by their setters and copied
     * onto a banner inside populateBanners, so a later change reaches the next populated banner,
     * not the current one.
     */
    private BannerActionProvider mBannerActionProvider;
    private View.OnTouchListener mBannerTouchListener;
    /**
     * Forwards trash taps to the populator click listener, and a null listener turns the tap into
     * a no-op. The same instance is attached to every section header.
     */
    private View.OnClickListener mTrashButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mPopulatorClickListener != null) {
                mPopulatorClickListener.onTrashButtonClicked();
            }
        }
    };
    private IPopulatorClickListener mPopulatorClickListener;
    private Context context;
    private BannerAutoScrollViewPager.OnInterceptTouchEventListener mBannerOnInterceptTouchListener;
    /**
     * One timer per populator, shared by every gacha panel it populates. Views that listen to it
     * are unregistered in onViewRecycled.
     */
    private CountdownTimer countdownTimer;
    private DashboardGachaPanelFactory dashboardGachaPanelFactory;

    /**
     * Cached header: it is inflated on the first newHeaderView call and returned unchanged after
     * that.
     */
    private View gameModesContainerView;

    public PreguntadosGamePopulator(IPopulatorImageClickListener listener,
                                    IPopulatorClickListener populatorClickListener,
                                    Context context,
                                    DashboardGachaPanelFactory gachaPanelFactory,
                                    GameActionButtonClickListener actionButtonClickListener) {
        this.mImageClickListener = listener;
        this.context = context;
        this.mPopulatorClickListener = populatorClickListener;
        countdownTimer = new CountdownTimer(context);
        this.dashboardGachaPanelFactory = gachaPanelFactory;
        this.actionButtonClickListener = actionButtonClickListener;
    }

    /**
     * Middle rows show the divider and the plain list background, and first rows are configured
     * the same way.
     */
    public void configureDefaultItemBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        applyDefaultItemBackground(view);
    }

    public void configureFirstItemBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        applyDefaultItemBackground(view);
    }

    /**
     * The last row of a section hides its divider with INVISIBLE, so its space is kept, and takes
     * the footer background. Single rows, being both first and last, do the same.
     */
    public void configureLastItemBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        applyFooterBackground(view);
    }

    public void configureSingleItemBackground(View view) {
        view.findViewById(R.id.divider).setVisibility(View.INVISIBLE);
        applyFooterBackground(view);
    }

    public View newBannerView(Context context) {
        return new BannerSlideShow(context);
    }

    public View newDashboardNoGameAnimationListItem(Context context) {
        return new DashboardNoGameAnimationListItem(context);
    }

    public View newGachaDashboardPanel() {
        return dashboardGachaPanelFactory.create();
    }

    public View newHeaderView(Context context) {
        // Inflating with a null parent means no parent layout params are applied. Later calls
        // ignore the context argument and return the first inflated view.
        if (gameModesContainerView == null) {
            gameModesContainerView = LayoutInflater.from(context).inflate(R.layout.view_dashboard_buttons_v4, null);
        }

        return gameModesContainerView;
    }

    public DashboardItemView newItemView(Context context) {
        return new DashboardItemView(context);
    }

    public View newSectionView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.dashboard_section_layout, null);
    }

    /**
     * Each check is independent, so a view implementing several of these types gets every matching
     * cleanup, and other views are left alone.
     */
    public void onViewRecycled(View view) {
        if (view instanceof AnimationController) {
            ((AnimationController) view).stopAnimation();
        }
        if (view instanceof ICountDownListener) {
            countdownTimer.removeObserver((ICountDownListener) view);
        }
        if (view instanceof BannerSlideShow) {
            ((BannerSlideShow) view).stopAutoSlide();
        }
    }

    public void populateBanners(final DashboardListAdapter adapter, View view, ListBannerItem bannerItems) {
        // The cast throws for a view that is not a BannerSlideShow, while a null view leaves the
        // field null and skips the setup.
        this.mBannerSlideShow = (BannerSlideShow) view;
        if (mBannerSlideShow != null) {
            mBannerSlideShow.displayBanners(bannerItems);
            // When the slide show reports nothing to show, the banner rows are removed from the
            // adapter and the list is redrawn, so no empty banner slot remains.
            mBannerSlideShow.setOnNoBannersToShowListener(() -> {
                adapter.removeBannerItems();
                adapter.notifyDataSetChanged();
            });
            mBannerSlideShow.setBannerActionProvider(mBannerActionProvider);
            mBannerSlideShow.setBannerOnTouchListener(mBannerTouchListener);
            mBannerSlideShow.setOnInterceptTouchListener(mBannerOnInterceptTouchListener);
        }
    }

    public void populateDashboardNoGameAnimationListItem(DashboardNoGameAnimationListItem item,
                                                         Context context) {
        item.populateViews();
    }

    /**
     * The panel reads the populator's shared timer, so every panel counts down against the same
     * instance, and resetCountDown resets it for all of them.
     */
    public void populateGachaDashboardPanel(DashboardGachaPanel panel, int adapterPosition) {
        panel.populateDashboardGachaPanel(countdownTimer);
        panel.setPosition(adapterPosition);
    }

    public void populateItem(View item, ListItem<GameDTO> listItem) {
        // Rows that are not a DashboardItemView are ignored. For the rest, the game is bound
        // first, then the action button with its click listener.
        if (item instanceof DashboardItemView) {
            DashboardItemView dashboardItem = (DashboardItemView) item;
            dashboardItem.populateView(listItem.getItem(), mImageClickListener);
            dashboardItem.setActionButton(listItem.getItem(), actionButtonClickListener);
        }
    }

    public void populateSection(View section, ListSection<?> listSection) {
        int titleID;
        Drawable headerBackground;

        // The shared trash listener is attached on every bind, and the switch below decides
        // whether the button is shown.
        final View trashButton = section.findViewById(R.id.trash_button);
        trashButton.setOnClickListener(mTrashButtonClickListener);
        // Type 0 is your move, 1 is pending approval, 2 is their move and 3 is finished games. For
        // example, type 3 yields the finished-games title, the ended background and the only
        // visible trash button.
        switch (listSection.getSectionType()) {
            case 2:
                titleID = R.string.their_move;
                headerBackground =
                        ContextCompat.getDrawable(context, R.drawable.their_turn_header_background);
                trashButton.setVisibility(View.GONE);
                break;

            case 3:
                titleID = R.string.finished_games;
                headerBackground =
                        ContextCompat.getDrawable(context, R.drawable.ended_header_background);
                trashButton.setVisibility(View.VISIBLE);
                break;

            case 1:
                titleID = R.string.pending_approval;
                headerBackground = ContextCompat.getDrawable(context,
                        R.drawable.pending_aproval_header_background);
                trashButton.setVisibility(View.GONE);
                break;
            case 0:
                titleID = R.string.your_move;
                headerBackground =
                        ContextCompat.getDrawable(context, R.drawable.your_turn_header_background);
                trashButton.setVisibility(View.GONE);
                break;
            default:
                // Unknown section types keep the finished games title
                titleID = R.string.finished_games;
                headerBackground = ContextCompat.getDrawable(context,
                        R.drawable.their_turn_header_background);
                trashButton.setVisibility(View.GONE);
                break;

        }

        ((TextView) section.findViewById(R.id.section_text_view)).setText(titleID);
        final View container = section.findViewById(R.id.section_parent);
        container.setBackgroundColor(Color.TRANSPARENT);
        final View backgroundContainer = section.findViewById(R.id.section_container);
        backgroundContainer.setBackground(headerBackground);
    }

    public void resetCountDown() {
        countdownTimer.resetCountDown();
    }

    public void setBannerActionProvider(BannerActionProvider actionProvider) {
        mBannerActionProvider = actionProvider;
    }

    public void setBannerOnInterceptTouchListener(BannerAutoScrollViewPager.OnInterceptTouchEventListener onInterceptTouchEventListener) {
        mBannerOnInterceptTouchListener = onInterceptTouchEventListener;
    }

    public void setBannerTouchListener(View.OnTouchListener bannerTouchOnTouchListener) {
        mBannerTouchListener = bannerTouchOnTouchListener;
    }

    public void startBannerSlideShow() {
        // The isSliding check stops a second start from restarting a slide show that is already
        // running. With no populated banner, nothing happens.
        if (mBannerSlideShow != null && !mBannerSlideShow.isSliding()) {
            mBannerSlideShow.startAutoSlide();
        }
    }

    public void stopBannerSlideShow() {
        // Only stops the slide show of the last populated banner, and only if it is running.
        if (mBannerSlideShow != null && mBannerSlideShow.isSliding()) {
            mBannerSlideShow.stopAutoSlide();
        }
    }

    private void applyDefaultItemBackground(View view) {
        view.findViewById(R.id.container_dashboard_item).setBackground(
                AppCompatResources.getDrawable(context, R.drawable.common_list_item_background));
    }

    private void applyFooterBackground(View view) {
        view.findViewById(R.id.container_dashboard_item).setBackground(
                AppCompatResources.getDrawable(context, R.drawable.dashboard_item_footer_background));
    }

    /**
     * Extends the adapter's image click contract with a callback that carries the user whose image
     * was tapped. The populator hands it to each game row.
     */
    public interface IPopulatorImageClickListener extends DashboardListAdapter.IPopulatorImageClickListener {
        void onListItemImageClicked(UserDTO user);
    }

    /**
     * Adds the trash button callback that every section header triggers through the shared
     * listener.
     */
    public interface IPopulatorClickListener extends DashboardListAdapter.IPopulatorClickListener {
        void onTrashButtonClicked();
    }

    /**
     * Adds a nudge callback with the opponent's id. The populator passes this listener to each
     * row's action button.
     */
    public interface GameActionButtonClickListener extends DashboardListAdapter.GameActionButtonClickListener {
        void onNudge(long opponentId);
    }
}
