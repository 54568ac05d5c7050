/*
 * Feeds a RecyclerView from one of two item lists, users or recent searches, chosen in
 * refreshDisplayedItems each time a list or flag changes. Each item's type ordinal becomes the
 * view type, which onCreateViewHolder maps back to a section header or a user row. The holders are
 * inner classes, so at bind time they read the adapter's chat flag and callback.
 */
package com.drabenex.gamescommon.user.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UsersListAdapter extends RecyclerView.Adapter<UsersListAdapter.BaseUserViewHolder> {
    private final UsersListItemView.Callback mCallback;

    /**
     * Points to mUsers or mRecentSearches, not a copy. It is null until a list is set, which makes
     * the count zero.
     */
    private List<BaseUserListItem> mDisplayedItems;
    private List<BaseUserListItem> mUsers;
    private List<BaseUserListItem> mRecentSearches;
    private boolean mDisplayRecentSearches = false;
    private boolean mustDisplayChatIcon = true;


    public UsersListAdapter(UsersListItemView.Callback callback) {
        mCallback = callback;
    }

    /**
     * Recent searches win only when their display is on and the list has entries. Otherwise users
     * are shown, even when null. The whole list is then rebound.
     */
    public final void refreshDisplayedItems() {
        if (mDisplayRecentSearches && (mRecentSearches != null && !mRecentSearches.isEmpty())) {
            mDisplayedItems = mRecentSearches;
        } else {
            mDisplayedItems = mUsers;
        }

        notifyDataSetChanged();
    }

    public BaseUserListItem getItem(int position) {
        return mDisplayedItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mDisplayedItems == null ? 0 : mDisplayedItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on the enum order, since onCreateViewHolder turns this number back with
        // fromOrdinal.
        return getItem(position).getItemType().ordinal();
    }

    @Override
    public UsersListAdapter.BaseUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UsersListAdapter.BaseUserViewHolder viewHolder = null;

        BaseUserListItem.ItemType itemType = BaseUserListItem.ItemType.fromOrdinal(viewType);
        switch (itemType) {
            case SECTION:
                viewHolder = new SectionViewHolder(
                        new SearchSectionListItemView(parent.getContext()));
                break;

            case USER:
                viewHolder = new UserViewHolder(new UsersListItemView(parent.getContext()));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseUserViewHolder holder, int position) {
        holder.update(getItem(position));
    }

    /**
     * Refreshes even when the value is unchanged, so bound user rows pick up the new chat icon
     * setting.
     */
    public void setDisplayChat(boolean mustDisplayChatIcon) {
        this.mustDisplayChatIcon = mustDisplayChatIcon;
        refreshDisplayedItems();
    }

    public void setDisplayRecentSearches(boolean displayRecentSearches) {
        if (displayRecentSearches != mDisplayRecentSearches) {
            mDisplayRecentSearches = displayRecentSearches;
            refreshDisplayedItems();
        }
    }

    public void setRecentSearches(List<BaseUserListItem> recentSearches) {
        mRecentSearches = recentSearches;
        refreshDisplayedItems();
    }

    /**
     * Compared by reference: passing the same list again after changing it in place does not
     * refresh.
     */
    public  void setUsers(List<BaseUserListItem> users) {
        if (mUsers != users) {
            mUsers = users;
            refreshDisplayedItems();
        }
    }

    public abstract class BaseUserViewHolder extends RecyclerView.ViewHolder {
        public BaseUserViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void update(BaseUserListItem friend);
    }

    public class SectionViewHolder extends BaseUserViewHolder {
        private final SearchSectionListItemView mSectionView;

        public SectionViewHolder(SearchSectionListItemView sectionItemView) {
            super(sectionItemView);
            mSectionView = sectionItemView;
        }

        @Override
        public void update(BaseUserListItem userItem) {
            UserListItemSection sectionItem = (UserListItemSection) userItem;
            String sectionName = mSectionView.getResources().getString(sectionItem.getSectionName());
            mSectionView.configure(sectionName, sectionItem.getColorResId());
        }
    }

    public class UserViewHolder extends BaseUserViewHolder {
        private final UsersListItemView mItemView;

        public UserViewHolder(UsersListItemView userItemView) {
            super(userItemView);
            mItemView = userItemView;
            // A view created from a context alone has no layout params, so the row gets full width
            // and content height here.
            mItemView.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void update(BaseUserListItem friend) {
            UserListItemUser userItem = (UserListItemUser) friend;
            // Follow and invite modes are both always on here. Which one applies depends on
            // whether the user is an app user.
            mItemView.populateView(userItem.getUserDto(), true, true, mustDisplayChatIcon);
            mItemView.setCallback(mCallback);
        }
    }
}
