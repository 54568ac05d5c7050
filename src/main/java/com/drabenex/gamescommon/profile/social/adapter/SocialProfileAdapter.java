/*
 * Base RecyclerView adapter for the social profile grid. It holds a list of ISocialProfileItem
 * rows and hands view type, span and binding to each row, so the list alone decides what is shown.
 * onCreateViewHolder first asks the subclass hook createTypedViewHolder and inflates a built-in
 * layout only when that returns null, so subclasses can replace or add row types. Each item's
 * populate then casts the holder it gets to the matching nested holder class. A GridLayoutManager,
 * built once per adapter, uses a span lookup that reads the same item list.
 */
package com.drabenex.gamescommon.profile.social.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.view.AvatarView;

import java.util.List;

public abstract class SocialProfileAdapter<T extends SocialProfileItemType> extends RecyclerView.Adapter<RecyclerView.ViewHolder> 
{
	/**
	 * Must be set through setItems before the adapter is attached, because count, type, bind and
	 * span calls all read it directly.
	 */
	private List<ISocialProfileItem> mItems;
	private GridLayoutManager mGridLayoutManager;

	public static List getItems(SocialProfileAdapter adapter) {
		return adapter.mItems;
	}

	/**
	 * Swaps the list reference without notifying observers, so callers have to trigger the refresh
	 * themselves.
	 */
	public void setItems(List<ISocialProfileItem> items) {
		mItems = items;
	}

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int viewPosition) 
    {
        ISocialProfileItem item = mItems.get(viewPosition);
        return item.getItemViewType();
    }

    /**
     * The manager is created on the first call only; later calls ignore their context and span and
     * just install a fresh lookup. Example: a first call with span 3 lets a row of span 3 fill a
     * line, while rows of span 1 sit three per line.
     */
    public RecyclerView.LayoutManager getLayoutManager(Context context, int span) {
        if (mGridLayoutManager == null) {
            mGridLayoutManager = new GridLayoutManager(context, span);
        }

        mGridLayoutManager.setSpanSizeLookup(new SocialProfileSpanSizeLookup());

        return mGridLayoutManager;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericViewHolder, int position) 
    {
        // Binding is left to the item, and each item ignores holders of any other class.
        mItems.get(position).populate(genericViewHolder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) 
    {
    	// An unregistered type id maps to null, and this method then returns null.
    	SocialProfileItemType type = SocialProfileItemType.valueOf(viewType);
    	
        if (type == null) return null;

        // The subclass hook runs first; a non-null holder from it replaces the built-in layout for
        // that type.
        RecyclerView.ViewHolder genericViewHolder = createTypedViewHolder(parent, type);
        if (genericViewHolder == null) {
        	if (type == SocialProfileItemType.SECTION_HEADER) {
        		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_section_view, parent, false);
        		genericViewHolder = new SectionViewHolder(view);

        	} else if (type == SocialProfileItemType.USER_ITEM) {
        		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_user_view, parent, false);
        		genericViewHolder = new UserViewHolder(view);

			} else if (type == SocialProfileItemType.NO_FRIENDS_ITEM) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_no_friends_view, parent, false);
				genericViewHolder = new NoFriendsViewHolder(view);
        	} else if (type == SocialProfileItemType.USER_INFO_ITEM) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_user_info_view, parent, false);
        		genericViewHolder = new UserInfoViewHolder(view);

        	} else if (type == SocialProfileItemType.ACHIEVEMENT_ITEM) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_profile_achievement_view, parent, false);
        		genericViewHolder = new AchievementViewHolder(view);
			}
        }        
        
        return genericViewHolder;
    }
    
    public class SocialProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    	
    	@Override
    	public int getSpanSize(int position) {
    		// GridLayoutManager rejects a span larger than its span count, so each item's span
    		// must fit the count passed to getLayoutManager.
    		return mItems.get(position).getSpanSize();
    	}
    }
    
    /**
     * Holds the header title and the optional action label that SocialProfileSectionItem shows or
     * hides.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
		public TextView action;

        public SectionViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
			action = (TextView) view.findViewById(R.id.action);
        }

    }
    
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public AvatarView avatar;

        public UserViewHolder(View view) {
            super(view);
	        avatar = (AvatarView)view.findViewById(R.id.avatar);
	        username = (TextView)view.findViewById(R.id.username);
        }
    }

	/**
	 * The switcher's child order must match the indices SocialProfileNoFriendsItem passes to
	 * setDisplayedChild: login first, invite second.
	 */
	public static class NoFriendsViewHolder extends RecyclerView.ViewHolder{
		public ViewSwitcher buttonSelector;
		public View loginButton;
		public View inviteButton;

		public NoFriendsViewHolder(View view) {
			super(view);
			buttonSelector = (ViewSwitcher)view.findViewById(R.id.button_selector);
			loginButton = view.findViewById(R.id.facebook_login_button);
			inviteButton = view.findViewById(R.id.facebook_invite_button);
		}
    }

    /**
     * View lookups for the profile header; which buttons show is decided by
     * SocialProfileUserInfoItem on every bind.
     */
    public static class UserInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public TextView country;
        public ImageView flag;

        public Button followButton;
        public Button unfollowButton;
        public Button editButton;

        public View friendButtons;

        public View chatButton;
        public View playButton;

        public UserInfoViewHolder(View view) {
            super(view);
	        username = (TextView)view.findViewById(R.id.username);
	        country = (TextView)view.findViewById(R.id.country);
	        flag = (ImageView)view.findViewById(R.id.flag);
	        followButton = (Button)view.findViewById(R.id.follow_button);
	        unfollowButton = (Button)view.findViewById(R.id.unfollow_button);
	        editButton = (Button)view.findViewById(R.id.edit_button);
	        friendButtons = view.findViewById(R.id.friend_buttons);
	        chatButton = view.findViewById(R.id.chat_button);
	        playButton = view.findViewById(R.id.play_button);
        }
    }

	public static class AchievementViewHolder extends RecyclerView.ViewHolder {
		public ImageView icon;
		public ProgressBar progress;
		public TextView title;

		public AchievementViewHolder(View view) {
			super(view);
			icon = (ImageView)view.findViewById(R.id.achievement_icon);
			progress = (ProgressBar)view.findViewById(R.id.achievement_progress_bar);
			title = (TextView)view.findViewById(R.id.title);
		}
	}
    
    /**
     * Return a holder for the types a subclass handles, or null to fall back to the built-in
     * layouts above.
     */
    public abstract RecyclerView.ViewHolder createTypedViewHolder(ViewGroup parent, SocialProfileItemType itemType);

}
