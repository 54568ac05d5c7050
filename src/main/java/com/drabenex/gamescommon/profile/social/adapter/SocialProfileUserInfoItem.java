/*
 * Binds the profile header row with the name, a country and flag, and a button set that depends on
 * whether the profile is the viewer's own and whether it is followed. populate fills the text
 * fields, then bindActionButtons sets button visibility and wires clicks, each passing the user to
 * Callbacks. Both flags are fixed at construction, so a change in follow state needs a new item
 * bound to the row.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.nationality.NationalityManager;

public class SocialProfileUserInfoItem implements ISocialProfileItem {

	private UserDTO mUser;
	private boolean mOwnProfile;
	private boolean mFollowing;
	private Callbacks mCallbacks;
	private int mSpan;

	public SocialProfileUserInfoItem(UserDTO user, boolean ownProfile, boolean following, Callbacks callbacks, int span) {
		mUser = user;
		mOwnProfile = ownProfile;
		mFollowing = following;
		mCallbacks = callbacks;
		mSpan = span;
	}

	@Override
	public int getItemViewType() {
		return SocialProfileItemType.USER_INFO_ITEM.ordinal();
	}

	@Override
	public int getSpanSize() {
		return mSpan;
	}

	@Override
	public void populate(RecyclerView.ViewHolder holder) {
		if (holder instanceof SocialProfileAdapter.UserInfoViewHolder) {
			SocialProfileAdapter.UserInfoViewHolder userViewHolder = (SocialProfileAdapter.UserInfoViewHolder)holder;
			userViewHolder.username.setText(mUser.getName());
			// Without a nationality, country and flag are hidden rather than left showing a
			// recycled row's values.
			if ( mUser.getNationality() != null) {
				userViewHolder.country.setText(NationalityManager.getName(holder.itemView.getContext(), mUser.getNationality()));
				userViewHolder.flag.setImageResource(NationalityManager.getFlagResource(holder.itemView.getContext(), mUser.getNationality()));
				userViewHolder.country.setVisibility(View.VISIBLE);
				userViewHolder.flag.setVisibility(View.VISIBLE);
			} else {
				userViewHolder.country.setVisibility(View.GONE);
				userViewHolder.flag.setVisibility(View.GONE);
			}
			bindActionButtons(userViewHolder);
		}
	}

	/**
	 * Every button's visibility is set on both branches because holders are recycled. The own
	 * profile shows only edit; any other profile shows the friend buttons plus exactly one of
	 * follow or unfollow.
	 */
	public final void bindActionButtons(SocialProfileAdapter.UserInfoViewHolder holder) {
		if (mOwnProfile) {
			holder.editButton.setVisibility(View.VISIBLE);
			holder.unfollowButton.setVisibility(View.GONE);
			holder.followButton.setVisibility(View.GONE);
			holder.friendButtons.setVisibility(View.GONE);

			holder.editButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Callbacks are checked at click time, so a null object makes every button
					// here do nothing.
					if(getCallbacks(SocialProfileUserInfoItem.this) != null) {
						getCallbacks(SocialProfileUserInfoItem.this).onProfileEditClick();
					}
				}
			});

		} else {
			holder.editButton.setVisibility(View.GONE);
			holder.friendButtons.setVisibility(View.VISIBLE);

			holder.chatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getCallbacks(SocialProfileUserInfoItem.this) != null) {
						getCallbacks(SocialProfileUserInfoItem.this).onProfileChatClick(getUser(SocialProfileUserInfoItem.this));
					}
				}
			});

			holder.playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (getCallbacks(SocialProfileUserInfoItem.this) != null) {
						getCallbacks(SocialProfileUserInfoItem.this).onProfilePlayClick(getUser(SocialProfileUserInfoItem.this));
					}
				}
			});

			// Example: ownProfile false and following true shows chat, play and unfollow;
			// following false swaps unfollow for follow.
			if (mFollowing){
				holder.unfollowButton.setVisibility(View.VISIBLE);
				holder.followButton.setVisibility(View.GONE);

				holder.unfollowButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getCallbacks(SocialProfileUserInfoItem.this) != null) {
							getCallbacks(SocialProfileUserInfoItem.this).onProfileUnfollowClick(getUser(SocialProfileUserInfoItem.this));
						}
					}
				});
			} else {
				holder.unfollowButton.setVisibility(View.GONE);
				holder.followButton.setVisibility(View.VISIBLE);

				holder.followButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getCallbacks(SocialProfileUserInfoItem.this) != null) {
							getCallbacks(SocialProfileUserInfoItem.this).onProfileFollowClick(getUser(SocialProfileUserInfoItem.this));
						}
					}
				});
			}
		}
	}

	public static Callbacks getCallbacks(SocialProfileUserInfoItem socialProfileUserInfoItem) {
		return socialProfileUserInfoItem.mCallbacks;
	}

	public static UserDTO getUser(SocialProfileUserInfoItem socialProfileUserInfoItem) {
		return socialProfileUserInfoItem.mUser;
	}

	/**
	 * Receives the header button clicks; every method except onProfileEditClick gets the user this
	 * item was built with.
	 */
	public static interface Callbacks {

		void onProfileChatClick(UserDTO user);

		void onProfilePlayClick(UserDTO user);

		void onProfileUnfollowClick(UserDTO user);

		void onProfileFollowClick(UserDTO user);

		void onProfileEditClick();
	}

}
