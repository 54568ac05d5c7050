/*
 * Concrete dashboard menu tab that lists news, friends and achievements rows, an optional
 * questions factory row and an optional coupon row, then gifts, Facebook, Twitter, settings, help
 * and, when the build is not Pro, a buy-Pro row. Row clicks are routed by id to the host's
 * Callbacks, except the coupon row, which starts CouponActivity itself. Facebook and Twitter open
 * bottom-sheet dialogs, and these, the Pro row and menu selection each log an analytics event.
 * While started, the fragment subscribes to the news feed and copies its unread card count onto
 * the NEWS badge, the key the news row carries. The banner is a UserProfileBannerView, registered
 * with FacebookObserver in init and unregistered when the view is destroyed.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.os.Bundle;

import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.appboy.AppboyTracker;
import com.drabenex.preguntados.appboy.AppboyTrackerFactory;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.ui.coupon.CouponActivity;
import com.drabenex.preguntados.ui.dashboard.tabs.UserProfileBannerView;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.drabenex.tools.social.facebook.FacebookObserver;
import com.drabenex.tools.utils.AppUtils;
import com.braze.events.FeedUpdatedEvent;
import com.braze.events.IEventSubscriber;

import java.util.List;

public class MenuFragment extends BaseMenuFragment<MenuFragment.Callbacks> implements IEventSubscriber<FeedUpdatedEvent> {

    /**
     * This tab's row ids run from zero upward, so they never clash with the base rows' negative
     * ids; onMenuItemClick switches on them.
     */
    public static final int NEWS_ID = 5;
    public static final int FRIENDS_ID = 4;
    public static final int COUPON_ID = 3;
    public static final int INBOX_ID = 2;
    public static final int ACHIEVEMENTS_ID = 1;
    public static final int FACTORY_ID = 0;
    /**
     * These three fields are set in onCreate and used by later lifecycle calls and by
     * getMenuItems.
     */
    protected AppboyTracker appboyTracker;
    protected PreguntadosDataSource dataSource;
    private PreguntadosAnalytics analytics;

    public static MenuFragment getNewFragment() {
        return new MenuFragment();
    }

    /**
     * Builds the birth-date action from the credentials manager and lets AgePrivacyRule decide
     * using the current flags; a true result hides the questions factory row.
     */
    private boolean isAgeRestricted() {
        GetUserBirthDate getUserBirthDateAction = UserActionsFactory.buildGetUserBirthDateAction(credentialsManager);
        return AgePrivacyRule.appliesForUser(FlagProvider.get(), getUserBirthDateAction.execute());
    }

    @Override
    protected void showFacebookDialog() {
        BottomSheetFacebookDialog dialog = new BottomSheetFacebookDialog();
        dialog.show(getChildFragmentManager(), "dialog");
        analytics.trackSamplingViewFacebook();
    }

    @Override
    protected UserMenuBanneable createBanner() {
        return new UserProfileBannerView(getHostContext());
    }

    @Override
    protected void openProMarket() {
        // Both tracking calls run after the base method's attempt to open the market.
        super.openProMarket();
        appboyTracker.trackCustomEvent(getActivity(), "Click Buy Pro Version");
        analytics.trackSamplingViewBuyPro();
    }

    @Override
    protected void showTwitterDialog() {
        // Shares the tag "dialog" with the Facebook sheet, and both go to the child fragment
        // manager.
        BottomSheetTwitterDialog twitterDialog = new BottomSheetTwitterDialog();
        twitterDialog.show(getChildFragmentManager(), "dialog");
        analytics.trackSamplingViewTwitter();
    }

    /**
     * This tab's row builders follow the base ones, using ic_ drawables and passing newItem and
     * itemCount through unchanged.
     */
    public MenuListItem getAchievementsItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(ACHIEVEMENTS_ID)
                .text(context.getString(R.string.player_achievements))
                .imageResource(R.drawable.ic_dashboard_achievements)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getCouponItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(COUPON_ID)
                .text(context.getString(R.string.redeem_coupon))
                .imageResource(R.drawable.ic_dashboard_coupon)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    @Override
    public void getDefaultCoverImages(List<Integer> defaultImages) {
        defaultImages.add(R.drawable.img_default_1);
        defaultImages.add(R.drawable.img_default_2);
        defaultImages.add(R.drawable.img_default_3);
        defaultImages.add(R.drawable.img_default_4);
        defaultImages.add(R.drawable.img_default_5);
        defaultImages.add(R.drawable.img_default_6);
    }

    @Override
    public MenuListItem getFacebookItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(FACEBOOK_ID)
                .text(context.getString(R.string.facebook))
                .imageResource(R.drawable.ic_dashboard_facebook)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.FACEBOOK)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getFriendsItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(FRIENDS_ID)
                .text(context.getString(R.string.friend_plural))
                .imageResource(R.drawable.ic_dashboard_friends)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    @Override
    public MenuListItem getHelpItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(HELP_ID)
                .text(context.getString(R.string.help))
                .imageResource(R.drawable.ic_dashboard_help)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    /**
     * The INBOX notification key makes the adapter record this row and refresh its badge.
     */
    public MenuListItem getInboxItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(INBOX_ID)
                .text(context.getString(R.string.gifts))
                .imageResource(R.drawable.ic_dashboard_gift)
                .itemCount(itemCount)
                .newItem(newItem)
                .notificationKey("INBOX")
                .build();
    }

    @Override
    public void getMenuItems(List<MenuListItem> items) {
        items.add(getNewsItem(false, 0));
        items.add(getFriendsItem(false, 0));
        items.add(getAchievementsItem(false, 0));

        if (!isAgeRestricted()) {
            items.add(getQuestionsFactoryItem(false, 0));
        }

        // The app config comes from the data source set in onCreate.
        if (dataSource.getAppConfig().getCodesEnabled()) {
            items.add(getCouponItem(false, 0));
        }

        items.add(getInboxItem(false, 0));
        items.add(getFacebookItem(false, 0));
        items.add(getTwitterItem(false, 0));
        items.add(getSettingsItem(false, 0));
        items.add(getHelpItem(false, 0));

        // Needs an attached activity whose application implements AppUtils.IApplicationVersion;
        // otherwise the call or the cast throws.
        AppUtils.IApplicationVersion application = ((AppUtils.IApplicationVersion) getActivity().getApplication());
        if (!application.isProVersion()) {
            items.add(getProItem(false, 0));
        }

    }

    /**
     * Carries the NEWS key that trigger writes the unread count to.
     */
    public MenuListItem getNewsItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(NEWS_ID)
                .text(context.getString(R.string.news))
                .imageResource(R.drawable.ic_dashboard_news)
                .itemCount(itemCount)
                .newItem(newItem)
                .notificationKey("NEWS")
                .build();
    }

    @Override
    public MenuListItem getProItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(PRO_ID)
                .text(context.getString(R.string.buy_premium))
                .imageResource(R.drawable.ic_dashboard_pro_version)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.PRO)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getQuestionsFactoryItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(FACTORY_ID)
                .text(context.getString(R.string.questions_factory))
                .imageResource(R.drawable.ic_dashboard_factory)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    @Override
    public MenuListItem getSettingsItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(SETTINGS_ID)
                .text(context.getString(R.string.settings))
                .imageResource(R.drawable.ic_dashboard_settings)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    @Override
    public MenuListItem getShopItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(SHOP_ID)
                .text(context.getString(R.string.shop))
                .imageResource(R.drawable.ic_dashboard_shop)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    @Override
    public MenuListItem getTwitterItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(TWITTER_ID)
                .text(context.getString(R.string.twitter))
                .imageResource(R.drawable.ic_dashboard_twitter)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.TWITTER)
                .newItem(newItem)
                .build();
    }

    @Override
    protected void init() {
        // Registered after super.init, because the banner exists only once createBanner has run
        // there.
        super.init();
        FacebookObserver.register((UserProfileBannerView) this.banner);
    }

    @Override
    public void onAvatarClick() {
        callbacks.onProfileClicked();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the base managers exist before these fields are set.
        super.onCreate(savedInstanceState);
        this.appboyTracker = AppboyTrackerFactory.provide();
        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        analytics = new PreguntadosAnalytics(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView, pairing with the registration in init.
        FacebookObserver.unregister((UserProfileBannerView) this.banner);
        super.onDestroyView();
    }

    @Override
    public void onMenuItemClick(MenuListItem item) {
        // The Facebook, Twitter and Pro ids and any unknown id hit the default case and do nothing
        // here. The coupon row opens its activity directly rather than through the host.
        switch (item.getId()) {
            case PROFILE_ID:
                callbacks.onProfileClicked();
                break;
            case SHOP_ID:
                callbacks.onShopClicked();
                break;
            case FRIENDS_ID:
                callbacks.onFriendsClicked();
                break;
            case INBOX_ID:
                callbacks.onInboxClicked();
                break;
            case HELP_ID:
                callbacks.onHelpClicked();
                break;
            case SETTINGS_ID:
                callbacks.onSettingsClicked();
                break;
            case ACHIEVEMENTS_ID:
                callbacks.onAchievementsClicked();
                break;
            case FACTORY_ID:
                callbacks.onQuestionsFactoryClicked();
                break;
            case NEWS_ID:
                callbacks.onNewsClicked();
                break;
            case COUPON_ID:
                startActivity(CouponActivity.getIntent(context));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelected() {
        // The analytics event fires after the base refresh.
        super.onSelected();
        analytics.trackSamplingViewMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on start and unregistered on stop, so feed events reach trigger only while
        // the fragment is started. The cached feed is requested right after registering, so its
        // result has a subscriber.
        appboyTracker.registerForNewsFeed(getContext(), this);
        appboyTracker.requestNewsFeedFromCache(getContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        appboyTracker.unregisterForNewsFeed(getContext(), this);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new DummyMenuCallbacks(this);
    }

    @Override
    public void trigger(FeedUpdatedEvent event) {
        // For example, a feed with 3 unread cards sets the NEWS badge to 3, the key the news row
        // carries.
        notificationBadgeManager.setNotifications("NEWS", event.getUnreadCardCount());
    }

    /**
     * Host-side handlers for menu clicks. Each method matches one id case in onMenuItemClick, and
     * onProfileClicked also serves onAvatarClick.
     */
    public interface Callbacks {

        void onProfileClicked();

        void onShopClicked();

        void onInboxClicked();

        void onHelpClicked();

        void onSettingsClicked();

        void onAchievementsClicked();

        void onQuestionsFactoryClicked();

        void onNewsClicked();

        void onFriendsClicked();
    }
}
