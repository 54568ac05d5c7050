/*
 * Fills the row shown when the profile has no friends. It switches between a login button and an
 * invite button depending on whether the credentials hold a linked account id. Each button's click
 * hands the activity given at construction to the social actions helper.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.social.FacebookActions;

public class SocialProfileNoFriendsItem implements ISocialProfileItem {

	/**
	 * Indices into the holder's ViewSwitcher; they must follow the child order in the row layout.
	 */
	private static final int FACEBOOK_LOGIN_VIEW = 0;
	private static final int FACEBOOK_INVITE_VIEW = 1;

	private CredentialsManager mCredentialsManager;
	private FacebookActions mFacebookActions;
	private FragmentActivity mActivity;
	private int mSpan;

	public SocialProfileNoFriendsItem(FragmentActivity activity, CredentialsManager credentialsManager, FacebookActions facebookActions, int span) {
		mActivity = activity;
		mCredentialsManager = credentialsManager;
		mFacebookActions = facebookActions;

		mSpan = span;
	}

	@Override
	public int getItemViewType() {
		return SocialProfileItemType.NO_FRIENDS_ITEM.ordinal();
	}

	@Override
	public int getSpanSize() {
		return mSpan;
	}

	@Override
	public void populate(RecyclerView.ViewHolder holder) {
		// Holders of any other type are left untouched.
		if (!(holder instanceof SocialProfileAdapter.NoFriendsViewHolder)) {
			return;
		}

		SocialProfileAdapter.NoFriendsViewHolder viewHolder = (SocialProfileAdapter.NoFriendsViewHolder)holder;

		// TextUtils.isEmpty treats null and "" alike, so a missing id shows the login child; any
		// other value shows the invite child.
		if (TextUtils.isEmpty(mCredentialsManager.getFacebookId())) {
			viewHolder.buttonSelector.setDisplayedChild(FACEBOOK_LOGIN_VIEW);

			// Only the visible button gets a listener on each bind; a recycled holder keeps
			// whatever listener the hidden button had before.
			viewHolder.loginButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Linking goes through the helper with the activity captured at construction.
					getFacebookActions(SocialProfileNoFriendsItem.this).LinkAndExecuteAction(getActivity(SocialProfileNoFriendsItem.this), new FacebookActions.FacebookActionCallback() {
						@Override
						public void onLinkCancelled() {

						}

						@Override
						public void onLinkError() {

						}

						@Override
						public void onLinkSuccess() {

						}
					});
				}
			});

		} else {
			viewHolder.buttonSelector.setDisplayedChild(FACEBOOK_INVITE_VIEW);

			viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Inviting is also delegated to the helper with the stored activity.
					getFacebookActions(SocialProfileNoFriendsItem.this).checkLinkAndInviteFriends(getActivity(SocialProfileNoFriendsItem.this));
				}
			});
		}

	}

	public static FacebookActions getFacebookActions(SocialProfileNoFriendsItem item) {
		return item.mFacebookActions;
	}

	public static FragmentActivity getActivity(SocialProfileNoFriendsItem item) {
		return item.mActivity;
	}

}
