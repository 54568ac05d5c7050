/*
 * Abstract dashboard menu tab that shows a ListView with a user banner as its header and
 * MenuListItem rows supplied by the subclass through getMenuItems. onAttach keeps the host context
 * and callbacks, and onCreate fetches the badge, credentials and Facebook managers. onViewCreated
 * then finds the list and runs init, which builds the banner, fills the rows and wires the click
 * listeners. refreshMenuItems rebuilds the rows in place each time the tab is selected. The
 * adapter records every notification key it renders so that onResume can ask the badge manager to
 * refresh those keys again. onDefaultMenuItemClick acts only on rows typed Facebook, Twitter or
 * Pro.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItem;
import com.drabenex.gamescommon.dashboard.tabs.menu.MenuListItemView;
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActionsDialog;
import com.drabenex.gamescommon.social.TwitterActionsDialog;
import com.drabenex.gamescommon.view.UserBannerView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.preguntados.factory.NotificationBadgeManagerFactory;
import com.drabenex.tools.IApplicationMarket;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMenuFragment<Callbacks> extends NavigationFragment<Callbacks> implements OnTabChangedListener,
        UserBannerView.UserBannerViewListener {

    /**
     * Ids of the shared rows are all negative, so a subclass can number its own rows from zero
     * without clashing; the adapter's getItemId returns these values.
     */
    public static final int FACEBOOK_ID = -2;
    public static final int TWITTER_ID = -3;
    public static final int SETTINGS_ID = -4;
    public static final int HELP_ID = -5;
    public static final int PROFILE_ID = -6;
    public static final int PRO_ID = -7;
    public static final int SHOP_ID = -1;

    /**
     * Assigned in onViewCreated and null before the view exists, so init, refreshMenuItems and
     * onSelected must run only after that.
     */
    protected ListView listView;

    protected CredentialsManager credentialsManager;

    /**
     * Created by createBanner in init and added as the list header; onResume checks it for null
     * because it is set only once a view has been built.
     */
    protected UserMenuBanneable banner;
    protected FacebookManager facebookManager;
    protected NotificationBadgeManager notificationBadgeManager;
    /**
     * The activity passed to onAttach; the dialog helpers cast it to FragmentActivity, so the host
     * must be one.
     */
    protected Context context;
    /**
     * The host's callbacks while attached, the dummy ones otherwise (NavigationFragment's
     * mCallbacks): the subclasses send their clicks to them.
     */
    protected Callbacks callbacks;

    /**
     * Holds each distinct notification key the adapter has rendered. It is created on the first
     * keyed row and is null until then, which onResume allows for.
     */
    private Set<String> notificationKeys;
    /**
     * Created once by refreshMenuItems and kept across view recreation, so the same row list is
     * reused.
     */
    private MenuListAdapter adapter;

    /**
     * The same list instance the adapter wraps; refreshMenuItems clears and refills it in place.
     */
    private List<MenuListItem> menuItems;


    /**
     * Reuses a dialog already registered under the tag, and only a newly built one gets the
     * callbacks attached. show is skipped when the dialog is already added, so a second tap does
     * not stack another copy.
     */
    protected void showFacebookDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        FacebookActionsDialog fragment = (FacebookActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("facebook_dialog");
        if (fragment == null) {
            fragment = FacebookActionsDialog.newFragment("dashboard");
            fragment.setActionsCallbacks(new FacebookDialogCallbacks(this));
        }

        if (!fragment.isAdded()) {
            fragment.show(fragmentActivity.getSupportFragmentManager(), "facebook_dialog");
        }
    }

    protected UserMenuBanneable createBanner() {
        return new UserBannerView(context);
    }

    /**
     * Opens the application's market URL as a VIEW intent and does nothing when detached; the
     * application must implement IApplicationMarket or the cast throws.
     */
    protected void openProMarket() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Application application = activity.getApplication();
        String marketURL = ((IApplicationMarket) application).getPROMarketURL();
        Uri uri = Uri.parse(marketURL);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    /**
     * Same reuse-by-tag pattern as showFacebookDialog, but without action callbacks.
     */
    protected void showTwitterDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        TwitterActionsDialog fragment = (TwitterActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("twitter_dialog");
        if (fragment == null) {
            fragment = TwitterActionsDialog.newFragment();
        }

        if (!fragment.isAdded()) {
            fragment.show(fragmentActivity.getSupportFragmentManager(), "twitter_dialog");
        }
    }

    /**
     * The row builders pass newItem and itemCount straight through. Only the Facebook, Twitter and
     * Pro rows set a type, which is what onDefaultMenuItemClick switches on; the help, settings
     * and shop rows set none.
     */
    public MenuListItem getFacebookItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(FACEBOOK_ID)
                .text(context.getString(R.string.facebook))
                .imageResource(R.drawable.dashboard_facebook)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.FACEBOOK)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getHelpItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(HELP_ID)
                .text(context.getString(R.string.help))
                .imageResource(R.drawable.dashboard_help)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getProItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(PRO_ID)
                .text(context.getString(R.string.buy_premium))
                .imageResource(R.drawable.dashboard_pro_version)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.PRO)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getSettingsItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(SETTINGS_ID)
                .text(context.getString(R.string.settings))
                .imageResource(R.drawable.dashboard_settings)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getShopItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(SHOP_ID)
                .text(context.getString(R.string.shop))
                .imageResource(R.drawable.dashboard_shop)
                .itemCount(itemCount)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getTwitterItem(boolean newItem, int itemCount) {
        return new MenuListItem.ItemBuilder()
                .id(TWITTER_ID)
                .text(context.getString(R.string.twitter))
                .imageResource(R.drawable.dashboard_twitter)
                .itemCount(itemCount)
                .type(MenuListItem.ItemType.TWITTER)
                .newItem(newItem)
                .build();
    }

    /**
     * The header is added before refreshMenuItems sets the adapter, the order older ListView
     * versions require for headers. init runs on each onViewCreated, so every new view gets a
     * fresh banner and fresh listeners.
     */
    protected void init() {
        banner = createBanner();
        listView.addHeaderView(banner.getView());
        refreshMenuItems();

        listView.setOnItemClickListener(new OnMenuItemClickListener(this));

        // Profile
        ArrayList<Integer> defaultImages = new ArrayList<Integer>();
        // The subclass fills the list before it is handed to the banner.
        getDefaultCoverImages(defaultImages);
        banner.setDefaultCoverImages(defaultImages);
        banner.setAvatarOnClickListener(new OnAvatarClickListener(this));
        banner.getView().setOnClickListener(new OnBannerClickListener(this));
        banner.displayUserInfo(getActivity());
        // Registers this fragment so that the banner can call onViewProfile.
        banner.setListener(this);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
        this.callbacks = mCallbacks;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Read again after super.onDetach, so the field follows whatever mCallbacks holds once
        // detached.
        this.callbacks = mCallbacks;
    }

    /**
     * Returns the same value as context, which is null before onAttach.
     */
    protected Context getHostContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The managers are fetched once per fragment instance, before any view exists, so init and
        // the adapter can use them.
        this.notificationBadgeManager = NotificationBadgeManagerFactory.create();
        this.credentialsManager = CredentialManagerFactory.provide();
        this.facebookManager = FacebookManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.menu_fragment, container, false);
    }

    /**
     * Acts only on rows typed FACEBOOK, TWITTER or PRO; any other type falls through the switch
     * and nothing happens.
     */
    public void onDefaultMenuItemClick(MenuListItem menuItem) {
        switch (menuItem.getType()) {
            case FACEBOOK:
                showFacebookDialog();
                break;
            case TWITTER:
                showTwitterDialog();
                break;
            case PRO:
                openProMarket();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The child count covers only the rows currently laid out, not every item.
        int childCount = listView.getChildCount();

        for (int i = 0; i < childCount; i++) {
            try {
                // For a child that is not a MenuListItemView the cast throws, and the empty catch
                // skips that child so the loop goes on.
                MenuListItemView listItemView = (MenuListItemView) listView.getChildAt(i);
                listItemView.setOnClickListener(null);
                listItemView.onDestroy();
            } catch (ClassCastException exception) {
            }
        }
        // The fragment still references the banner, so its avatar listener is cleared here.
        banner.setAvatarOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the badge state again for each key seen in getView, so counts that changed while
        // paused show on return.
        if (notificationKeys != null) {
            for (String key : notificationKeys) {
                notificationBadgeManager.updateObservers(key);
            }
        }
        // banner is null when the fragment resumes before any view has run init.
        if (banner != null) {
            banner.displayUserInfo(getActivity());
        }
    }

    @Override
    public void onSelected() {
        // Rebuilds the rows because the subclass's conditions may give a different list each time,
        // then refreshes the banner's user info.
        refreshMenuItems();
        banner.displayUserInfo(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(R.id.menu_list);
        init();
    }

    @Override
    public void onViewProfile() {
        onAvatarClick();
    }

    /**
     * The list is cleared before getMenuItems runs. For example, a subclass adding ten rows leaves
     * ten entries after every call rather than twenty after the second.
     */
    public void refreshMenuItems() {

        if (adapter == null) {
            menuItems = new ArrayList<MenuListItem>();
            adapter = new MenuListAdapter(menuItems);
        }

        List<MenuListItem> list = adapter.getItems();
        if (list != null) {
            list.clear();
            getMenuItems(list);
            adapter.notifyDataSetChanged();
        }

        // Set on every call, which also attaches the kept adapter to a newly created ListView.
        listView.setAdapter(adapter);
    }

    /**
     * Returns true for a large or xlarge screen, or for a density of at least 1.5. For example, a
     * normal screen at density 2.0 gives true, and a normal screen at 1.0 gives false.
     */
    @SuppressLint("InlinedApi")
    public boolean shouldDisplayBanner() {
        boolean mayUseBanner = false;
        int screenLayout = getResources().getConfiguration().screenLayout;
        if ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE
                || (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            mayUseBanner = true;
        }
        float density = getResources().getDisplayMetrics().density;
        if (density >= 1.5) {
            // Or-ing with true simply sets the flag.
            mayUseBanner |= true;
        }

        return mayUseBanner;

    }

    /**
     * The subclass appends drawable ids, and init passes the filled list to
     * banner.setDefaultCoverImages.
     */
    public abstract void getDefaultCoverImages(List<Integer> defaultImages);

    /**
     * The subclass appends rows to the already cleared list, and rows show in the order they are
     * added.
     */
    public abstract void getMenuItems(List<MenuListItem> items);

    /**
     * Called from onViewProfile.
     */
    public abstract void onAvatarClick();

    @Override
    public void onDeselected() {
    }

    public abstract void onMenuItemClick(MenuListItem item);

    /**
     * Adapter over the fragment's row list; it reads context, notificationKeys and
     * notificationBadgeManager from the enclosing fragment.
     */
    private class MenuListAdapter extends BaseAdapter {

        private final List<MenuListItem> items;

        public MenuListAdapter(List<MenuListItem> items) {
            this.items = items;
        }

        public List<MenuListItem> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the MenuListItem id, so the negative base ids and the subclass ids
            // both pass through.
            return items.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuListItem menuItem = (MenuListItem) getItem(position);

            MenuListItemView menuListItemView;
            // A recycled convertView comes from rows this method built, so it is cast back to
            // MenuListItemView.
            if (convertView == null) {
                menuListItemView = new MenuListItemView(context);
            } else {
                menuListItemView = (MenuListItemView) convertView;
            }

            menuListItemView.loadItem((MenuListItem) getItem(position));

            if (menuItem.getNotificationKey() != null) {

                // The set is created on first need. A HashSet keeps one entry per key even though
                // getView runs again on every rebind or scroll.
                if (notificationKeys == null) {
                    notificationKeys = new HashSet<String>();
                }

                notificationKeys.add(menuItem.getNotificationKey());

                // Asks the badge manager to refresh this key each time the row is bound.
                notificationBadgeManager.updateObservers(menuItem.getNotificationKey());
            }

            return menuListItemView;
        }
    }
}
