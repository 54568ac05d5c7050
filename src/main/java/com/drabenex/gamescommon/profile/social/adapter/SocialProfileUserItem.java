/*
 * Binds one user row with name and avatar, and reports a tap on the whole row through Callbacks
 * with the user the item was built with.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;

public class SocialProfileUserItem implements ISocialProfileItem {

	private UserDTO mUser;
	private Callbacks mCallbacks;
	private int mSpan;

	/**
	 * callbacks must be non-null, because the row's click handler calls it without checking.
	 */
	public SocialProfileUserItem(UserDTO user, Callbacks callbacks, int span) {
		mUser = user;
		mCallbacks = callbacks;
		mSpan = span;
	}

	@Override
	public int getItemViewType() {
		return SocialProfileItemType.USER_ITEM.ordinal();
	}

	@Override
	public int getSpanSize() {
		return mSpan;
	}

	@Override
	public void populate(RecyclerView.ViewHolder holder) {
		if (holder instanceof SocialProfileAdapter.UserViewHolder) {
			SocialProfileAdapter.UserViewHolder userViewHolder = (SocialProfileAdapter.UserViewHolder)holder;
			userViewHolder.username.setText(mUser.getName());
			// The avatar view is handed the whole user object rather than a single image field.
			userViewHolder.avatar.displayIconImage(mUser);
			userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Static accessors read the item's fields from inside the anonymous listener;
					// callbacks is used unchecked here.
					SocialProfileUserItem.getCallbacks(SocialProfileUserItem.this).onProfileUserClick(SocialProfileUserItem.getUser(SocialProfileUserItem.this));
				}
			});
		}
	}

	public static Callbacks getCallbacks(SocialProfileUserItem profileUserItem) {
		return profileUserItem.mCallbacks;
	}

	public static UserDTO getUser(SocialProfileUserItem profileUserItem) {
		return profileUserItem.mUser;
	}

	public static interface Callbacks {

		void onProfileUserClick(UserDTO user);
	}

}
