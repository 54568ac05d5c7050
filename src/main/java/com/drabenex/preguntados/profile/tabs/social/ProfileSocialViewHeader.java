/*
 * Header row of the social grid: a title with the pluralised friend or mutual-friend count, plus
 * an optional "view more" link that opens the full friends list for a user. All values are fixed
 * when the fragment builds it, and populate binds them to a header view holder.
 */
package com.drabenex.preguntados.profile.tabs.social;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.profile.social.adapter.ISocialProfileItem;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.profile.ProfileAdapter;
import com.drabenex.preguntados.profile.tabs.social.friendslist.FriendsListActivity;

public class ProfileSocialViewHeader implements ISocialProfileItem {
    private final Context mContext;
    private final int mSpanSize;
    private final boolean mIsAppUserProfile;
    /**
     * User whose list the link opens; the fragment passes 0 when the profile id is null.
     */
    private final long mUserId;
    private final boolean mShowViewMorelabel;
    private final int mFriendsCount;

    public ProfileSocialViewHeader(Context context, int spanSize, boolean isAppUserProfile,
                                   long userId, boolean showViewMorelabel, int friendsCount) {
        mContext = context;
        mSpanSize = spanSize;
        mIsAppUserProfile = isAppUserProfile;
        mUserId = userId;
        mShowViewMorelabel = showViewMorelabel;
        mFriendsCount = friendsCount;
    }


    @Override
    public void populate(RecyclerView.ViewHolder holder) {
        // Leaves holders of any other type untouched rather than failing on the cast.
        if ( !(holder instanceof ProfileAdapter.ProfileSocialHeaderViewHolder) ) {
            return;
        }

        ProfileAdapter.ProfileSocialHeaderViewHolder viewHolder =
                (ProfileAdapter.ProfileSocialHeaderViewHolder) holder;

        // Visibility is set in both branches because holders are recycled. A reused holder would
        // otherwise keep an earlier link.
        if (mShowViewMorelabel) {
            viewHolder.getViewMoreLabel().setVisibility(View.VISIBLE);

            viewHolder.getViewMoreLabel().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes whether this is one's own profile, so the list can show friends or
                    // mutual friends.
                    mContext.startActivity(FriendsListActivity.getIntent(mContext, mUserId, mIsAppUserProfile));
                }
            });

        } else {
            viewHolder.getViewMoreLabel().setVisibility(View.GONE);
        }

        String label;
        if (mIsAppUserProfile) {
            // The count both chooses the plural form and fills the format argument, so 1 and 5 can
            // read differently.
            label = mContext.getResources().getQuantityString(R.plurals.x_friend, mFriendsCount, mFriendsCount);
        } else {
            label = mContext.getResources().getQuantityString(R.plurals.x_mutual_friend, mFriendsCount, mFriendsCount);
        }
        
        viewHolder.getTitleLabel().setText(label);
        viewHolder.getTitleLabel().setContentDescription(label);
        // Joins the two strings directly, with no separator added here.
        viewHolder.getViewMoreLabel().setContentDescription(mContext.getString(R.string.view_more) + mContext.getString(R.string.friend_plural));
    }

    @Override
    public int getItemViewType() {
        // Every header reports view type 0.
        return 0;
    }

    @Override
    public int getSpanSize() {
        // The fragment passes its column count here, so the header spans the full grid row.
        return mSpanSize;
    }
}
