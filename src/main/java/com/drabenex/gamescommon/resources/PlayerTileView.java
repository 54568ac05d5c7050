/*
 * Image view for a player tile that answers the icon populator's callbacks for random, known and
 * waiting players. It picks the avatar size from the eterResourcesType attribute.
 */
package com.drabenex.gamescommon.resources;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageLoader;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarType;

/**
 * Componente visual que gestiona la imagen de perfil o la imagen de avatar dependiendo del valor de 
 * eterResourcesType, se mostrara una u otra.
 */
public class PlayerTileView extends AppCompatImageView implements UserIconPopulator.IDefaultIcon {

	/**
	 * Values of eterResourcesType; when the attribute is absent, ICON_TYPE is used.
	 */
	private static final int PROFILE_TYPE = 0;
	private static final int ICON_TYPE = 1;
	
	private int mResourcesType;
	
	public PlayerTileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public PlayerTileView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	
	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PlayerTileView);
      
		mResourcesType 	= a.getInt(R.styleable.PlayerTileView_eterResourcesType, ICON_TYPE);
			
        a.recycle();  	
	}

	@Override
	public void loadRandomUser() {
		setImageResource(com.drabenex.preguntados.widgets.R.drawable.dashboard_random);
	}

	@Override
	public void loadUser(String id, String facebookId) {
		final AvatarType TYPE;
		// Only 0 selects the big image; any other value, not just ICON_TYPE, gives the small icon.
		if (mResourcesType == PROFILE_TYPE) {
			TYPE = AvatarType.BIG_IMAGE;
		} else {
			TYPE = AvatarType.SMALL_ICON;
		}

		// The avatar loader is bound to this view and draws the avatar for the given id and
		// Facebook id into it.
		AvatarImageLoader.with(this)
				.displayIn(this)
				.type(TYPE)
				.show(id, facebookId);
	}
	
	@Override
	public void loadWaitingUser(String myId) {
		// myId is not used; a waiting slot shows a plain colour resource.
		setImageResource(R.color.dashboard_avatar_waiting);
	}
}
