/*
 * Base dashboard menu tab: a list whose header is a user banner and whose rows are menu items
 * supplied by a subclass. The lifecycle fixes the order of setup. onAttach stores the context,
 * onCreate obtains the badge, credentials and Facebook managers, and onViewCreated finds the list
 * and calls init, which builds the banner and fills the list. Subclasses provide the items, cover
 * images and click handling through the abstract methods, while Facebook, Twitter and PRO items
 * also get default handling here. Notification keys seen while binding rows are remembered, so
 * onResume can ask the badge manager to refresh them.
 */
package com.drabenex.preguntados.ui.dashboard.tabs.menu.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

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
import com.drabenex.tools.social.facebook.FacebookManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseMenuFragment extends Fragment implements OnTabChangedListener, UserBannerView.UserBannerViewListener {

    private static final String TAG = "BaseMenuFragment";

    /**
     * Fixed negative ids for the built-in items; MenuItemAdapter.getItemId reports them back to
     * the list.
     */
    public static final int SHOP_ID = -1;
    public static final int FACEBOOK_ID = -2;
    public static final int TWITTER_ID = -3;
    public static final int SETTINGS_ID = -4;
    public static final int HELP_ID = -5;
    public static final int PROFILE_ID = -6;
    public static final int PRO_ID = -7;

    /**
     * Set in onAttach. The item builders, the adapter and the dialog helpers need it, and the
     * dialog helpers cast it to FragmentActivity.
     */
    protected Context context;

    protected UserMenuBanneable banner;
    /**
     * Created lazily by MenuItemAdapter.getView and filled as rows with notification keys are
     * bound; onResume re-notifies every key in it.
     */
    private Set<String> notificationKeys;
    protected NotificationBadgeManager mBadgeNotificationManager;
    protected FacebookManager mFacebookManager;

    protected ListView menuList;
    protected CredentialsManager mCredentialsManager;

    /**
     * mItems is the same list object the adapter holds, so refreshMenuItems refills it in place
     * instead of replacing it.
     */
    private List<MenuListItem> mItems;
    private MenuItemAdapter mAdapter;

    protected UserMenuBanneable createBanner() {
        return new UserBannerView(context);
    }

    /**
     * Does nothing once the fragment is detached. Otherwise the application must implement
     * IApplicationMarket, and its PRO market URL is opened with an ACTION_VIEW intent.
     */
    protected void openProMarket() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String uri = ((IApplicationMarket) activity.getApplication()).getPROMarketURL();
        Uri marketUri = Uri.parse(uri);

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);

        activity.startActivity(marketIntent);
    }

    protected void showTwitterDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity)context;
        // Looking up the tag first reuses a dialog already held by the fragment manager, and the
        // isAdded check keeps the same dialog from being shown twice.
        TwitterActionsDialog dialog = (TwitterActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("twitter_dialog");
        if(dialog==null){
            dialog = TwitterActionsDialog.newFragment();
        }
        if (!dialog.isAdded()){
            dialog.show(fragmentActivity.getSupportFragmentManager(), "twitter_dialog");
        }
    }

    public MenuListItem getFacebookItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.facebook);
        return new MenuListItem.ItemBuilder()
                .id(FACEBOOK_ID)
                .text(text)
                .imageResource(R.drawable.dashboard_facebook)
                .itemCount(badgeCount)
                .type(MenuListItem.ItemType.FACEBOOK)
                .newItem(newItem)
                .build();
    }

    /**
     * Unlike the Facebook, Twitter and PRO items, the help, settings and shop items set no type
     * here, so their click handling is left to onMenuItemClick.
     */
    public MenuListItem getHelpItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.help);
        return new MenuListItem.ItemBuilder()
                .id(HELP_ID).text(text)
                .imageResource(R.drawable.dashboard_help)
                .itemCount(badgeCount)
                .newItem(newItem)
                .build();

    }

    public MenuListItem getProItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.buy_premium);
        return new MenuListItem.ItemBuilder()
                .id(PRO_ID)
                .text(text)
                .itemCount(badgeCount)
                .imageResource(R.drawable.dashboard_pro_version)
                .type(MenuListItem.ItemType.PRO)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getSettingsItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.settings);
        return new MenuListItem.ItemBuilder()
                .id(SETTINGS_ID)
                .text(text)
                .itemCount(badgeCount)
                .imageResource(R.drawable.dashboard_settings)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getShopItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.shop);
        return new MenuListItem.ItemBuilder()
                .id(SHOP_ID)
                .text(text)
                .itemCount(badgeCount)
                .imageResource(R.drawable.dashboard_shop)
                .newItem(newItem)
                .build();
    }

    public MenuListItem getTwitterItem(boolean newItem, int badgeCount) {
        String text = context.getString(R.string.twitter);
        return new MenuListItem.ItemBuilder()
                .id(TWITTER_ID)
                .text(text)
                .itemCount(badgeCount)
                .imageResource(R.drawable.dashboard_twitter)
                .type(MenuListItem.ItemType.TWITTER)
                .newItem(newItem)
                .build();
    }

    protected void init() {
        banner = createBanner();
        // The banner becomes the list header before refreshMenuItems installs the adapter. List
        // positions therefore include it, and getItemAtPosition accounts for that offset.
        menuList.addHeaderView(banner.getView());

        refreshMenuItems();

        menuList.setOnItemClickListener((adapterView, view, position, id) -> {
            // The subclass sees every click first, then the type-based default action runs.
            MenuListItem item = (MenuListItem) adapterView.getItemAtPosition(position);
            onMenuItemClick(item);
            onDefaultMenuItemClick(item);
        });

        // The subclass fills this list with cover image resource ids for the banner.
        List<Integer> avatars = new ArrayList<>();
        getDefaultCoverImages(avatars);
        banner.setDefaultCoverImages(avatars);
        banner.setAvatarOnClickListener(v -> onAvatarClick());

        // Tapping anywhere on the banner, not only on the avatar, triggers the same avatar action.
        banner.getView().setOnClickListener(v ->  onAvatarClick());

        banner.displayUserInfo(getActivity());
        banner.setListener(this);
    }

    public abstract void getDefaultCoverImages(List<Integer> avatars);

    public abstract void onAvatarClick();

    public abstract void onMenuItemClick(MenuListItem item);

    public abstract void getMenuItems(List<MenuListItem> items);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBadgeNotificationManager = NotificationBadgeManagerFactory.create();
        mCredentialsManager = CredentialManagerFactory.provide();
        mFacebookManager = FacebookManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.menu_fragment, container, false);
    }

    public void onDefaultMenuItemClick(MenuListItem item) {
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
        }
    }

    @Override
    public void onDeselected() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each row view is released: its click listener is cleared and its onDestroy is called.
        for (int i = 0, count = menuList.getChildCount(); i < count; ++i) {
            try{
                MenuListItemView child = (MenuListItemView) menuList.getChildAt(i);
                child.setOnClickListener(null);
                child.onDestroy();
            }catch (ClassCastException exception){
                // children that are not menu item views (such as the header) are skipped
            }
        }
        // Drops the avatar listener, whose lambda refers back to this fragment through
        // onAvatarClick.
        banner.setAvatarOnClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until some row with a notification key has been bound. After that, each recorded
        // key is pushed again on every resume so the badges are refreshed.
        if (notificationKeys != null) {
            for (String key : notificationKeys) {
                mBadgeNotificationManager.updateObservers(key);
            }
        }
        // banner is set only in init, so it stays null if the view was never created.
        if (banner != null) {
            banner.displayUserInfo(getActivity());
        }
    }

    @Override
    public void onSelected() {
        // Rebuilding the items on selection picks up any change in what getMenuItems returns; the
        // banner user info is then redrawn.
        refreshMenuItems();
        banner.displayUserInfo(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuList = view.findViewById(R.id.menu_list);
        init();
    }

    @Override
    public void onViewProfile() {
        onAvatarClick();
    }

    public void refreshMenuItems() {
        // The adapter and its backing list are created once; later calls reuse them.
        if (mAdapter == null) {
            mItems = new ArrayList<MenuListItem>();
            mAdapter = new MenuItemAdapter(mItems);
        }

        List<MenuListItem> items = mAdapter.getItems();
        // Never null here, since the adapter is always built with mItems. The list is cleared and
        // refilled by the subclass, then the adapter is told its data changed.
        if (items != null) {
            items.clear();
            getMenuItems(items);
            mAdapter.notifyDataSetChanged();
        }
        // The adapter is set again on every call, even when the same adapter is already installed.
        menuList.setAdapter(mAdapter);
    }

    private class MenuItemAdapter extends BaseAdapter {

        private final List<MenuListItem> menuItems;

        public MenuItemAdapter(List<MenuListItem> menuItems) {
            this.menuItems = menuItems;
        }

        public List<MenuListItem> getItems() {
            return menuItems;
        }

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return menuItems.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuListItemView itemView;
            MenuListItem menuItem = (MenuListItem) getItem(position);

            // Recycled rows are reused; any non-null convertView is assumed to be a
            // MenuListItemView.
            if (convertView == null) {
                itemView = new MenuListItemView(context);
            } else {
                itemView = (MenuListItemView) convertView;
            }

            itemView.loadItem((MenuListItem) getItem(position));

            // Binding a row with a notification key records the key for onResume and asks the
            // badge manager to update that key's observers right away. Because the keys are kept
            // in a set, repeated binds add no duplicates.
            if (menuItem.getNotificationKey() != null) {
                if (notificationKeys == null) {
                    notificationKeys = new HashSet<>();
                }
                notificationKeys.add(menuItem.getNotificationKey());
                mBadgeNotificationManager.updateObservers(menuItem.getNotificationKey());
            }
            return itemView;
        }
    }

    protected void showFacebookDialog(){
        FragmentActivity fragmentActivity = (FragmentActivity)context;
        FacebookActionsDialog dialog = (FacebookActionsDialog) fragmentActivity.getSupportFragmentManager().findFragmentByTag("facebook_dialog");
        if(dialog==null){
            dialog = FacebookActionsDialog.newFragment("dashboard");
            // The callback is attached only to a newly created dialog; when the dialog invokes it,
            // the banner user info is redrawn.
            dialog.setActionsCallbacks(()-> {
                banner.displayUserInfo(getActivity());
            });
        }
        if (!dialog.isAdded()){
            dialog.show(fragmentActivity.getSupportFragmentManager(), "facebook_dialog");
        }
    }
}
