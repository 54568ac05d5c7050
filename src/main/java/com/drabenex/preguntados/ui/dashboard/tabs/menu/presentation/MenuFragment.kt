/*
 * Supplies the dashboard menu tab to BaseMenuFragment: the entry list, default covers, profile
 * banner and Facebook/Twitter dialogs, and it routes entry clicks to activities, dialogs or the
 * gifts inbox. onCreate fills every lateinit dependency, so click handlers and lifecycle hooks
 * that use them must run after it. Between onStart and onStop the fragment is subscribed to the
 * news feed, and each FeedUpdatedEvent writes its unread count into the "NEWS" badge. Opening the
 * inbox first requires a Facebook link, then shows either an empty-inbox dialog or, after a
 * background gifts fetch, the inbox dialog.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.braze.events.FeedUpdatedEvent
import com.braze.events.IEventSubscriber
import com.drabenex.gamescommon.analyticsevent.EffectiveFacebookConnection
import com.drabenex.gamescommon.analyticsevent.ProfileEvent
import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable
import com.drabenex.gamescommon.datasource.CommonDataSource
import com.drabenex.gamescommon.gifting.IDialogEndedListener
import com.drabenex.gamescommon.gifting.dto.GiftsDTO
import com.drabenex.gamescommon.login.datasource.dto.UserDTO
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics
import com.drabenex.preguntados.appboy.AppboyTracker
import com.drabenex.preguntados.appboy.AppboyTrackerFactory
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import com.drabenex.preguntados.factory.CommonDataSourceFactory
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory
import com.drabenex.preguntados.friends.FriendsSearchActivity
import com.drabenex.preguntados.gifting.EmptyInboxDialogFragment
import com.drabenex.preguntados.gifting.InboxDialogFragment
import com.drabenex.preguntados.menu.di.MenuModule
import com.drabenex.preguntados.menu.domain.service.EventsNotifier
import com.drabenex.preguntados.profile.ProfileActivity
import com.drabenex.preguntados.questionsfactory.presentation.QuestionsFactoryActivity
import com.drabenex.preguntados.shop.presentation.window.ShopActivity
import com.drabenex.preguntados.social.PreguntadosFacebookActions
import com.drabenex.preguntados.social.PreguntadosFacebookActionsFactory
import com.drabenex.preguntados.ui.achievements.AchievementsActivity
import com.drabenex.preguntados.ui.dashboard.tabs.UserProfileBannerView
import com.drabenex.preguntados.ui.dashboard.tabs.menu.BottomSheetFacebookDialog
import com.drabenex.preguntados.ui.dashboard.tabs.menu.BottomSheetTwitterDialog
import com.drabenex.preguntados.ui.help.HelpActivity
import com.drabenex.preguntados.ui.newfeeds.AppboyFeedActivity
import com.drabenex.preguntados.ui.settings.SettingsActivity
import com.drabenex.tools.social.facebook.FacebookObserver
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask
import com.drabenex.tools.utils.AppUtils
import java.io.IOException

/**
 * Implements IEventSubscriber so the tracker can deliver news feed updates to trigger while
 * registered in onStart.
 */
class MenuFragment : BaseMenuFragment(), IEventSubscriber<FeedUpdatedEvent> {

    /**
     * Used both for news feed subscription and for the custom event sent from openProMarket.
     */
    private lateinit var tracker: AppboyTracker

    private lateinit var preguntadosFacebookActions: PreguntadosFacebookActions
    private lateinit var commonDataSource: CommonDataSource
    private lateinit var dataSource: PreguntadosDataSource
    private lateinit var analytics: PreguntadosAnalytics
    private lateinit var eventsNotifier: EventsNotifier

    /**
     * Attached only to the empty-inbox dialog: when it closes, the data source records the inbox
     * as opened, and the dashboard is flagged for update only if the dialog asks for it.
     */
    private val mDialogEndedListener = object : IDialogEndedListener {
        override fun onDialogEnded(updateDashboard: Boolean) {
            dataSource.onInboxOpened()
            if (updateDashboard) {
                dataSource.setUpdateDashboard()
            }
        }
    }

    override fun showTwitterDialog() {
        val twitterDialogFragment = BottomSheetTwitterDialog()
        twitterDialogFragment.show(childFragmentManager, "dialog")
    }

    /**
     * Appends six drawables to the caller's list without clearing it, so calling twice on one list
     * would leave twelve entries.
     */
    override fun getDefaultCoverImages(coverImages: MutableList<Int>) {
        coverImages.add(R.drawable.img_default_1)
        coverImages.add(R.drawable.img_default_2)
        coverImages.add(R.drawable.img_default_3)
        coverImages.add(R.drawable.img_default_4)
        coverImages.add(R.drawable.img_default_5)
        coverImages.add(R.drawable.img_default_6)
    }

    /**
     * Items shared with the base class use negative ids (-1 shop, -2 Facebook, -3 Twitter, -4
     * settings, -5 help, -7 pro), which keeps them apart from the non-negative companion ids in
     * onMenuItemClick. context!! throws if the fragment is detached, as in every builder below.
     */
    override fun getFacebookItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-2).text(context!!.getString(R.string.facebook))
                .imageResource(R.drawable.ic_dashboard_facebook).itemCount(itemCount)
                .type(MenuListItem.ItemType.FACEBOOK).newItem(isNew).build()
    }

    override fun getHelpItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-5).text(context!!.getString(R.string.help))
                .imageResource(R.drawable.ic_dashboard_help).itemCount(itemCount)
                .newItem(isNew).build()
    }

    /**
     * Every entry starts as not new with a count of 0; the shop item is not added here. The cast
     * throws if the Application does not implement IApplicationVersion, and the pro entry is added
     * only when isProVersion is false.
     */
    override fun getMenuItems(menuItems: MutableList<MenuListItem>) {
        menuItems.add(createNewsItem(false, 0))
        menuItems.add(createFriendsItem(false, 0))
        menuItems.add(createAchievementsItem(false, 0))
        menuItems.add(createQuestionsFactoryItem(false, 0))
        menuItems.add(createInboxItem(false, 0))

        menuItems.add(getFacebookItem(false, 0))
        menuItems.add(getTwitterItem(false, 0))

        menuItems.add(getSettingsItem(false, 0))
        menuItems.add(getHelpItem(false, 0))

        if (!(activity!!.application as AppUtils.IApplicationVersion).isProVersion) {
            menuItems.add(getProItem(false, 0))
        }
    }

    override fun getProItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-7).text(context!!.getString(R.string.buy_premium))
                .imageResource(R.drawable.ic_dashboard_pro_version)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.PRO).newItem(isNew).build()
    }

    override fun getSettingsItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-4).text(context!!.getString(R.string.settings))
                .imageResource(R.drawable.ic_dashboard_settings).itemCount(itemCount)
                .newItem(isNew).build()
    }

    override fun getShopItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-1).text(context!!.getString(R.string.shop))
                .imageResource(R.drawable.ic_dashboard_shop).itemCount(itemCount)
                .newItem(isNew).build()
    }

    override fun getTwitterItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(-3).text(context!!.getString(R.string.twitter))
                .imageResource(R.drawable.ic_dashboard_twitter).itemCount(itemCount)
                .type(MenuListItem.ItemType.TWITTER).newItem(isNew).build()
    }

    /**
     * The cast relies on banner being the UserProfileBannerView that createBanner returns; this
     * registration is undone in onDestroyView.
     */
    override fun init() {
        super.init()
        FacebookObserver.register(banner as UserProfileBannerView)
    }

    fun onAchievementsClicked() {
        eventsNotifier.notifyItemNavigation("achievements", false)
        startActivity(AchievementsActivity.getIntent(activity))
    }

    override fun onAvatarClick() {
        openProfile()
    }

    /**
     * The fragment is attached by now, so activity is available for PreguntadosAnalytics; every
     * lateinit field used by the handlers is assigned here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tracker = AppboyTrackerFactory.provide()
        preguntadosFacebookActions = PreguntadosFacebookActionsFactory.create()
        commonDataSource = CommonDataSourceFactory.provide()
        dataSource = PreguntadosDataSourceFactory.provideDataSource()
        analytics = PreguntadosAnalytics(activity)
        eventsNotifier = MenuModule.INSTANCE.provideEventsNotifier()
    }

    /**
     * Unregistering before super keeps the banner reachable while it is removed from
     * FacebookObserver.
     */
    override fun onDestroyView() {
        FacebookObserver.unregister(banner as UserProfileBannerView)
        super.onDestroyView()
    }

    /**
     * Ids without a branch here, such as -2, -3 and -7, do nothing when clicked through this
     * method; -6 opens the profile although no entry with that id is built in this class.
     */
    override fun onMenuItemClick(menuItem: MenuListItem) {
        when (menuItem.id) {
            FACTORY_ID -> openQuestionsFactory()
            ACHIEVEMENTS_ID -> onAchievementsClicked()
            INBOX_ID -> onInboxClicked()
            NEWS_ID -> openNews()
            FRIENDS_ID -> openFriendsSearch()
            -1 -> openShop()
            -4 -> openSettings()
            -5 -> openHelp()
            -6 -> openProfile()
        }
    }

    /**
     * Registering before the cache request means a feed event caused by that request can reach
     * trigger; the context check skips both calls when detached.
     */
    override fun onStart() {
        super.onStart()
        context?.let {
            tracker.registerForNewsFeed(it, this)
            tracker.requestNewsFeedFromCache(it)
        }
    }

    /**
     * Mirrors onStart so the tracker stops calling trigger once the fragment is no longer started.
     */
    override fun onStop() {
        super.onStop()
        context?.let {
            tracker.unregisterForNewsFeed(it, this)
        }
    }

    /**
     * Overwrites the "NEWS" badge, the key the news entry declares with notificationKey, e.g. 3
     * unread cards shows a count of 3, which openNews later reads.
     */
    override fun trigger(feedUpdatedEvent: FeedUpdatedEvent) {
        mBadgeNotificationManager.setNotifications("NEWS", feedUpdatedEvent.unreadCardCount)
    }

    override fun showFacebookDialog() {
        eventsNotifier.notifyItemNavigation("facebook", false)
        val facebookDialog = BottomSheetFacebookDialog()
        facebookDialog.show(childFragmentManager, "dialog")
    }

    /**
     * Runs the base market opening first, then sends the navigation, tracker and sampling events.
     */
    override fun openProMarket() {
        super.openProMarket()
        eventsNotifier.notifyItemNavigation("buy_pro", false)
        tracker.trackCustomEvent(activity, "Click Buy Pro Version")
        analytics.trackSamplingViewBuyPro()
    }

    override fun createBanner(): UserMenuBanneable {
        return UserProfileBannerView(activity)
    }

    private fun createAchievementsItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(ACHIEVEMENTS_ID).text(context!!.getString(R.string.player_achievements))
                .imageResource(R.drawable.ic_dashboard_achievements).itemCount(itemCount).newItem(isNew).build()
    }

    private fun createFriendsItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(FRIENDS_ID).text(context!!.getString(R.string.friend_plural))
                .imageResource(R.drawable.ic_dashboard_friends).itemCount(itemCount).newItem(isNew).build()
    }

    private fun createInboxItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(INBOX_ID).text(context!!.getString(R.string.gifts))
                .imageResource(R.drawable.ic_dashboard_gift).itemCount(itemCount).newItem(isNew)
                .notificationKey("INBOX").build()
    }

    private fun createNewsItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(NEWS_ID).text(context!!.getString(R.string.news))
                .imageResource(R.drawable.ic_dashboard_news).itemCount(itemCount).newItem(isNew)
                .notificationKey("NEWS").build()
    }

    private fun createQuestionsFactoryItem(isNew: Boolean, itemCount: Int): MenuListItem {
        return MenuListItem.ItemBuilder().id(FACTORY_ID).text(context!!.getString(R.string.questions_factory))
                .imageResource(R.drawable.ic_dashboard_factory).itemCount(itemCount).newItem(isNew).build()
    }

    private fun openInboxWithFacebookLink() {
        // Returns without linking or loading when childFragmentManager already holds an
        // InboxDialogFragment under the tag used to show the inbox.
        val fragment = childFragmentManager.findFragmentByTag("inbox_dialog_fragment")
        if (fragment is InboxDialogFragment) {
            return
        }
        // Only onLinkSuccess continues to the inbox; a cancelled or failed link leaves the menu
        // unchanged with no message.
        preguntadosFacebookActions.checkLinkAndExecuteAction(activity,
                object : PreguntadosFacebookActions.FacebookActionCallback {
                    override fun onLinkSuccess() {
                        EffectiveFacebookConnection().setReasonPopup("click_inbox")
                        loadAndShowInbox()
                    }

                    override fun onLinkCancelled() {
                    }

                    override fun onLinkError() {
                    }
                }
        )
    }

    private fun openHelp() {
        eventsNotifier.notifyItemNavigation("help", false)
        startActivity(HelpActivity.getIntent(requireActivity()))
    }

    private fun onInboxClicked() {
        openInboxWithFacebookLink()
    }

    /**
     * Uses the cached inbox summary to avoid a network call: a non-null inbox with news 0 and
     * total 0 goes straight to the empty dialog, while a null inbox or any non-zero count falls
     * through to fetching gifts.
     */
    private fun loadAndShowInbox() {

        if (dataSource.getInbox() != null &&
                dataSource.getInbox().news == 0 &&
                dataSource.getInbox().total == 0) {

            showEmptyInboxDialog()
            return
        }

        val loading = resources.getString(R.string.loading)

        // The loading string is passed to the task; getGifts runs in doInBackground and may throw
        // IOException, which goes to onException, where handling is left to the base class.
        object : AuthDialogErrorManagedAsyncTask<FragmentActivity, GiftsDTO>(loading) {
            @Throws(IOException::class)
            override fun doInBackground(): GiftsDTO {
                return commonDataSource.getGifts()
            }

            override fun onException(currentHost: FragmentActivity, exception: Exception) {
                super.onException(currentHost, exception)
            }

            override fun onPostExecute(activity: FragmentActivity, giftsDTO: GiftsDTO?) {
                super.onPostExecute(activity, giftsDTO)

                // Null DTOs or lists count as 0, e.g. gifts null and two asks gives 0 and 2, so
                // the inbox dialog is shown; only both at 0 leads to the empty dialog.
                val giftsSize = if (giftsDTO != null && giftsDTO.gifts != null) giftsDTO.gifts.size else 0
                val asksSize = if (giftsDTO != null && giftsDTO.asks != null) giftsDTO.asks.size else 0

                if (giftsSize <= 0 && asksSize <= 0) {
                    showEmptyInboxDialog()
                } else {
                    val dialog = InboxDialogFragment.getNewFragment()
                    dialog.setMessages(giftsDTO)
                    // This tag is the one openInboxWithFacebookLink looks up, so a second tap
                    // while this dialog is held does nothing.
                    dialog.show(childFragmentManager, "inbox_dialog_fragment")
                }

            }
        }.execute(activity)
    }

    private fun openFriendsSearch() {
        startActivity(FriendsSearchActivity.getIntent(activity))
        eventsNotifier.notifyItemNavigation("friends", false)
    }

    /**
     * The badge count is read after starting the feed activity, and the navigation event reports
     * whether any unread news was pending.
     */
    private fun openNews() {
        startActivity(AppboyFeedActivity.getIntent(requireActivity()))
        val newsNotifications = mBadgeNotificationManager.getNotifications("NEWS")
        eventsNotifier.notifyItemNavigation("news", (newsNotifications > 0))
    }

    /**
     * Builds the profile DTO from the stored credentials of the current user, so the profile
     * opened from the menu is always the logged-in player's.
     */
    private fun openProfile() {
        val userDTO = UserDTO(mCredentialsManager.userId).apply {
            fb_show_picture = mCredentialsManager.fbShowPicture
            fb_show_name = mCredentialsManager.fbShowName
            facebook_name = mCredentialsManager.facebookName
            username = mCredentialsManager.username
            facebook_id = mCredentialsManager.facebookId
        }
        startActivity(ProfileActivity.getIntent(activity, userDTO, ProfileEvent.ProfileEventFrom.MENU.toString()))
        eventsNotifier.notifyProfileNavigation()
    }

    private fun openQuestionsFactory() {
        startActivity(QuestionsFactoryActivity.getIntent(activity))
        eventsNotifier.notifyItemNavigation("question_factory", false)
    }

    /**
     * Both analytics calls run before the settings activity is started.
     */
    private fun openSettings() {
        eventsNotifier.notifyItemNavigation("settings", false)
        analytics.trackSamplingViewSettings("menu")
        startActivity(SettingsActivity.getIntent(activity))
    }

    private fun openShop() {
        startActivity(ShopActivity.newIntent(activity, "FEATURED_TAB"))
    }

    /**
     * Unlike the full inbox dialog, this one gets mDialogEndedListener, so only closing it marks
     * the inbox as opened.
     */
    private fun showEmptyInboxDialog() {
        val dialog = EmptyInboxDialogFragment.getNewFragment()
        dialog.setDialogEndedListener(mDialogEndedListener)
        dialog.show(childFragmentManager, EMPTY_INBOX_DIALOG_FRAGMENT)
    }

    /**
     * These ids are all non-negative, so they cannot clash with the negative ids of the base-class
     * items.
     */
    companion object {

        const val ACHIEVEMENTS_ID = 1
        private const val EMPTY_INBOX_DIALOG_FRAGMENT = "empty_inbox_dialog_fragment"
        const val FACTORY_ID = 0
        const val FRIENDS_ID = 4
        const val INBOX_ID = 2
        const val NEWS_ID = 5

        /**
         * Returns a new instance each call; no arguments are set.
         */
        fun getNewFragment(): MenuFragment {
            return MenuFragment()
        }
    }
}
