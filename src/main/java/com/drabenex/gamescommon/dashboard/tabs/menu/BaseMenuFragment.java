/*
 * Base class for dashboard menu tabs. It shows a ListView of MenuListItem rows through an adapter
 * it creates once, while subclasses supply the rows in getMenuItems and handle clicks in
 * onMenuItemClick and onAvatarClick. Facebook, Twitter and PRO rows are handled here by showing a
 * dialog fragment or opening a market URL. Selecting the tab and resuming both refresh the user
 * banner, and resuming also updates badge observers for each observed key. The context is set in
 * onAttach and menuList in onViewCreated, so the item factories and refreshMenuItems need those
 * calls to have run first.
 */
package com.drabenex.gamescommon.dashboard.tabs.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.social.TwitterActionsDialog;
import com.drabenex.gamescommon.view.UserBannerView.UserBannerViewListener;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.navigation.NavigationFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseMenuFragment<Callbacks> extends NavigationFragment<Callbacks> implements OnTabChangedListener,
        UserBannerViewListener {
    
    /**
     * Fixed ids for the built-in rows, passed to the item builder by the factories at the end of
     * the class; PROFILE_ID has no factory in this class.
     */
    public static final int SHOP_ID = -1, FACEBOOK_ID = -2, TWITTER_ID = -3, SETTINGS_ID = -4, HELP_ID = -5, PROFILE_ID = -6, PRO_ID = -7;
    protected ListView menuList;
    private MenuListItemAdapter adapter;
    private List<MenuListItem> menuItems;
    
    /**
     * Used in onResume only when observedKeys is non-null, so it must be set before a resume with
     * observed keys.
     */
    protected NotificationBadgeManager notificationBadgeManager;
    protected Context context;
    
    /**
     * Badge keys whose observers are refreshed on every resume; when this is null, that step is
     * skipped.
     */
    Set<String> observedKeys;
    /**
     * Checked for null in onResume, but onDestroyView, onSelected and the Facebook link callback
     * use it directly.
     */
    protected UserMenuBanneable userMenuBanner;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the item factories and the dialog helpers, which cast it to FragmentActivity.
        this.context = activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.observedKeys != null) {
            for (String key : this.observedKeys) {
                notificationBadgeManager.updateObservers(key);
            }
        }
        if (this.userMenuBanner != null) {
            this.userMenuBanner.displayUserInfo(BaseMenuFragment.this.getActivity());
        }
    }

    /**
     * Sets listeners to null and destroys the menu item views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the child views currently attached to the list are visited.
        int children = this.menuList.getChildCount();

        for (int i = 0; i < children; i++) {
            try {
                // A child that is not a MenuListItemView throws ClassCastException here and is
                // skipped, so the loop goes on to the rest.
                MenuListItemView view = (MenuListItemView)this.menuList.getChildAt(i);
                view.setOnClickListener(null);
                view.onDestroy();
            } catch (ClassCastException ex) {
            }
        }

        this.userMenuBanner.setAvatarOnClickListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated layout must contain menu_list, because refreshMenuItems and onDestroyView
        // use this field.
        this.menuList = (ListView)view.findViewById(R.id.menu_list);
    }

    public void refreshMenuItems() {
        // The adapter and its backing list are created on the first call only, and later calls
        // reuse them.
        if (this.adapter == null) {
            this.menuItems = new ArrayList<MenuListItem>();
            this.adapter = new MenuListItemAdapter(this, menuItems);
        }

        // Rows are rebuilt in place: the adapter's list is cleared, the subclass refills it, and
        // the adapter is notified; if getItems returns null, the refill is skipped.
        List<MenuListItem> items = adapter.getItems();
        if (items != null) {
            items.clear();
            getMenuItems(items);
            adapter.notifyDataSetChanged();
        }
        this.menuList.setAdapter(this.adapter);
    }

    /**
     * Fills the given list with the available menu items.
     *
     * @param items list to fill
     */
    public abstract void getMenuItems(List<MenuListItem> items);

    /**
     * Handles clicks on the default menu items: Facebook, Twitter and PRO.
     *
     * @param item the clicked item
     */
    public void onDefaultMenuItemClick(MenuListItem item) {

        // Only the FACEBOOK, TWITTER and PRO types act here; any other type does nothing.
        switch (item.getType()) {
            case FACEBOOK:
                showFacebookDialog();
                break;
            case TWITTER:
                showTwitterDialog();
                break;
            case PRO:
                openProMarket();
                break;
            default:
                break;
        }
    }

    @SuppressLint("InlinedApi")
    public boolean shouldDisplayBanner() {
        // Masks screenLayout down to its size bits, so a large tablet yields
        // SCREENLAYOUT_SIZE_LARGE.
        int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean isTabletSize = screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        float density = getResources().getDisplayMetrics().density;
        // True on large or extra-large screens, or at density 1.5 or more; a normal-size phone at
        // density 2.0 shows the banner, one at 1.0 does not.
        return isTabletSize | density >= 1.5;
    }

    public abstract void getDefaultCoverImages(List<Integer> resources);

    protected void showFacebookDialog() {
        FragmentActivity activity = (FragmentActivity)context;
        // An existing dialog is looked up by tag first, so repeated taps reuse it instead of
        // creating another.
        FacebookActionsDialog fragment = (FacebookActionsDialog)activity.getSupportFragmentManager().findFragmentByTag("facebook_dialog");

        if (fragment == null) {
            fragment = FacebookActionsDialog.newFragment("dashboard");
            // The callback is attached only to a newly created dialog; after a successful link it
            // redraws the banner with the user's info.
            fragment.setActionsCallbacks(new FacebookActionsDialog.ActionsCallbacks() {

                @Override
                public void onLinkSuccess() {
                    userMenuBanner.displayUserInfo(BaseMenuFragment.this.getActivity());
                }

            });

        }

        // A dialog already added to the manager is not shown a second time.
        if (!fragment.isAdded()) {
            fragment.show(activity.getSupportFragmentManager(), "facebook_dialog");
        }
    }

    protected void showTwitterDialog() {
        FragmentActivity activity = (FragmentActivity)context;
        // Same lookup by tag as the Facebook dialog, but with no callbacks set.
        TwitterActionsDialog fragment = (TwitterActionsDialog)activity.getSupportFragmentManager().findFragmentByTag("twitter_dialog");

        if (fragment == null) {
            fragment = TwitterActionsDialog.newFragment();
        }

        if (!fragment.isAdded()) {
            fragment.show(activity.getSupportFragmentManager(), "twitter_dialog");
        }
    }


    protected void openProMarket() {
        Activity activity = this.getActivity();
        // Returns without action when the fragment is not attached to an activity.
        if (activity == null) {
            return;
        }

        // The application object must implement IApplicationMarket, or this cast throws.
        IApplicationMarket market = (IApplicationMarket)activity.getApplication();
        String urlMarket = market.getPROMarketURL();
        Uri uri = Uri.parse(urlMarket);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }


    public abstract void onMenuItemClick(MenuListItem item);

    public abstract void onAvatarClick();

    @Override
    public void onSelected() {
        // Each time the tab is selected, the rows are rebuilt and the banner is redrawn.
        refreshMenuItems();
        userMenuBanner.displayUserInfo(BaseMenuFragment.this.getActivity());
    }

    @Override
    public void onDeselected() {
    }

    @Override
    public void onViewProfile() {
        // A profile request from the banner is routed to the subclass's avatar handler.
        onAvatarClick();
    }
    

    /**
     * Each factory builds a row with a fixed id, a localized label and an icon, plus the caller's
     * badge count and new flag; this one also sets the FACEBOOK type that onDefaultMenuItemClick
     * switches on.
     */
    public MenuListItem getFacebookItem(boolean newItem, int notificationCount){
    	return new MenuListItem.ItemBuilder().id(FACEBOOK_ID).text(context.getString(R.string.facebook)).imageResource(R.drawable.dashboard_facebook).itemCount(notificationCount).type(MenuListItem.ItemType.FACEBOOK).newItem(newItem).build();
    }

    public MenuListItem getTwitterItem(boolean newItem, int notificationCount){
        return new MenuListItem.ItemBuilder().id(TWITTER_ID).text(context.getString(R.string.twitter)).imageResource(R.drawable.dashboard_twitter).itemCount(notificationCount).type(MenuListItem.ItemType.TWITTER).newItem(newItem).build();
    }

    /**
     * Unlike the Facebook, Twitter and PRO rows, the shop, help and settings rows set no type.
     */
    public MenuListItem getShopItem(boolean newItem, int notificationCount){
        return new MenuListItem.ItemBuilder().id(SHOP_ID).text(context.getString(R.string.shop)).imageResource(R.drawable.dashboard_shop).itemCount(notificationCount).newItem(newItem).build();
    }

    public MenuListItem getHelpItem(boolean newItem, int notificationCount){
        return new MenuListItem.ItemBuilder().id(HELP_ID).text(context.getString(R.string.help)).imageResource(R.drawable.dashboard_help).itemCount(notificationCount).newItem(newItem).build();
    }

    public MenuListItem getSettingsItem(boolean newItem, int notificationCount){
        return new MenuListItem.ItemBuilder().id(SETTINGS_ID).text(context.getString(R.string.settings)).imageResource(R.drawable.dashboard_settings).itemCount(notificationCount).newItem(newItem).build();
    }


    public MenuListItem getProItem(boolean newItem, int notificationCount){
    	// The label uses the buy_premium string and the type is PRO, so onDefaultMenuItemClick
    	// opens the market URL for this row.
    	return new MenuListItem.ItemBuilder().id(PRO_ID).text(context.getString(R.string.buy_premium)).imageResource(R.drawable.dashboard_pro_version).itemCount(notificationCount).type(MenuListItem.ItemType.PRO).newItem(newItem).build();
    }

}
