/*
 * Shareable level-up card, built when the view is constructed from the logged-in user's
 * credentials and the level data passed in. The constructor stores its inputs, fetches the
 * credentials manager, inflates the layout, binds the child views and fills them in, so the view
 * is complete before anyone calls getShareText. The displayed name and the share text follow the
 * same rule: "@" plus the username when there is no Facebook id, otherwise the Facebook name. The
 * level picture cycles through a fixed number of drawables.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.utils.Utils;

import java.util.Locale;

public class LevelUpView extends ShareView {
	
	private TextView title;
	private TextView description;
	private TextView name;
	private TextView location;
	private ImageView icon;
	private AvatarView avatar;
	/**
	 * Read when the view is built and again in getShareText, so it must not be null.
	 */
	private final UserLevelDataDTO userLevelDataDTO;
	private final CredentialsManager credentialsManager;
	
	public LevelUpView(Context context, UserLevelDataDTO userLevelDataDTO) {
		super(context);
		this.userLevelDataDTO = userLevelDataDTO;
		// Fetched before inflateLayout, because populateViews and the avatar callback read it.
		credentialsManager = CredentialManagerFactory.provide();
		// Must come last: populating reads userLevelDataDTO and credentialsManager, which are set
		// above.
		inflateLayout();
	}

	private void populateViews() {
		// Each getter of this anonymous object reads credentialsManager when it is called, not
		// when the object is made, so the avatar sees the values current at that time.
		avatar.displayIconImage(new IUserPopulable() {

            private static final long serialVersionUID = 1053320386463033200L;

            @Override
            public String getFacebookId() {
                return credentialsManager.getFacebookId();
            }

            @Override
            public Long getId() {
                return credentialsManager.getUserId();
            }

            @Override
            public String getName() {
                // The avatar name uses the Facebook name only when the user allows it to be shown
                // and it is not empty; otherwise it falls back to the username.
                if(credentialsManager.getFbShowName()  && !TextUtils.isEmpty(credentialsManager.getFacebookName())) {
                    return credentialsManager.getFacebookName();
                }
                else {
                    return credentialsManager.getUsername();
                }
            }

            @Override
            public String getPhotoUrl() {
                return credentialsManager.getPhotoUrl();
            }

            @Override
            public boolean isFbShowPicture() {
                return credentialsManager.getFbShowPicture();
            }
        });
		
		//set data into the views
		String countryName = getContext().getString(NationalityManager.getNameResource(getContext(), credentialsManager.getNationality()));
		
		String name;
		// Unlike the avatar's getName, this label ignores the show-name setting and checks only
		// whether a Facebook id exists.
		if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
		  name = "@" + credentialsManager.getUsername();
		} else {
		  name = credentialsManager.getFacebookName();
		}
		
		this.name.setText(name);
		this.location.setText(countryName);
		// Can set a null drawable when no matching level image is found, which leaves the icon
		// empty.
		this.icon.setImageDrawable(getLevelDrawable(getContext(), userLevelDataDTO.getLevel()));
		// The level_number format string receives the level as its argument.
		this.title.setText(getContext().getResources().getString(com.drabenex.preguntados.sharing.R.string.level_number, userLevelDataDTO.getLevel()));
	     
	        // Two separate strings joined with one space, for example "<congratulations> <you made
	        // it>".
	        String congrats = getContext().getString(com.drabenex.preguntados.sharing.R.string.congratulations) + " " + getContext().getString(com.drabenex.preguntados.sharing.R.string.you_made_it);
		this.description.setText(congrats);
	}
	
	@Override
	public String getShareText() {
		String name;
		if (TextUtils.isEmpty(credentialsManager.getFacebookId())) {
		  name = "@" + credentialsManager.getUsername();
		} else {
		  name = credentialsManager.getFacebookName();
		}
		
		return getContext().getString(com.drabenex.preguntados.sharing.R.string.user_levelup_3p, name, userLevelDataDTO.getLevel());
	}

	private void inflateLayout() {
		// Passing this as the root attaches the inflated layout to this view, and the returned
		// view is the one used for lookups.
		final View v = RelativeLayout.inflate(getContext(), R.layout.popup_level_up_share_layout, this);
		bindViews(v);
		// Binding must come first, because populateViews writes into the fields set by bindViews.
		populateViews();
	}

	private void bindViews(final View v) {
		this.title = (TextView) v.findViewById(R.id.popup_level_up_share_layout_title);
		this.description = (TextView) v.findViewById(R.id.popup_level_up_share_layout_description);
		this.name= (TextView) v.findViewById(R.id.popup_level_up_share_layout_name);
		this.location = (TextView) v.findViewById(R.id.popup_level_up_share_layout_location);
		this.icon = (ImageView) v.findViewById(R.id.popup_level_up_share_layout_icon);
		this.avatar = (AvatarView) v.findViewById(R.id.popup_level_up_share_layout_avatar);
	}
	
	/**
	 * Maps a level to one of the numbered drawables "level_up_NN". With a count of 10: level 1
	 * gives 1, level 10 gives 10, and level 11 gives (10 % 10) + 1 = 1, so "level_up_01". Level 0
	 * gives (-1 % 10) + 1 = 0, which becomes "level_up_00".
	 */
	private Drawable getLevelDrawable(final Context context, int level) {
		Drawable levelDrawable = null;
		
		// level images repeat once the level exceeds the number of available images
		int levelImageId = (level - 1) % this.getResources().getInteger(R.integer.level_image_count) + 1;
		// Locale.US keeps the zero-padded digits in ASCII whatever the device locale is.
		int levelDrawableId = Utils.getDrawableResourceIdByName(context, "level_up" + "_" + String.format(Locale.US, "%02d", levelImageId));
		
		// A zero id is treated as not found, and the method then returns null.
		if (levelDrawableId != 0)
			levelDrawable = getResources().getDrawable(levelDrawableId);
		
		return levelDrawable;
	}

}
