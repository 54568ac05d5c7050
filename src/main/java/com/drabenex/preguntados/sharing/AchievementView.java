/*
 * Builds a share card for an unlocked achievement: it inflates a layout into itself and fills in
 * the current user's avatar, display name and nationality, plus the achievement's title,
 * description and large image. It also supplies the share text. All user details come from the
 * credentials manager. The constructor stores its arguments, then inflates, binds and populates in
 * that order. The ready listener is told only after the achievement image loads successfully.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.achievements.ui.assets.dynamic.AchievementImageViewLoaderFactory;
import com.drabenex.preguntados.assets.dynamic.loader.ImageViewLoader;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.tools.nationality.NationalityManager;

public class AchievementView extends ShareView {

    private final AchievementDTO achievement;
    private final CredentialsManager credentialsManager;
    /**
     * Receives this view once the achievement image has loaded.
     */
    private final OnShareReadyListener listener;

    private AvatarView avatar;
    private TextView description;
    private ImageView icon;
    private TextView location;
    private TextView name;
    private TextView title;

    public AchievementView(Context context, AchievementDTO achievement, OnShareReadyListener listener) {
        super(context);
        this.achievement = achievement;
        this.listener = listener;
        // All arguments and the credentials manager are set before initialize(), because
        // populate() reads them and the image callback uses the listener.
        this.credentialsManager = CredentialManagerFactory.provide();
        initialize();
    }

    @Override
    public String getShareText() {
        // Inserts the achievement title into the badge-unlocked string resource through
        // String.format.
        return String.format(getContext().getString(R.string.user_unlocked_badge), achievement.getTitle());
    }

    private void initialize() {
        // The layout is inflated with this view as parent so its children attach here; views must
        // be bound before populate() writes to them.
        bindViews(RelativeLayout.inflate(getContext(), com.drabenex.preguntados.R.layout.share_achievement, this));
        populate();

    }

    private void populate() {
        // The avatar reads user data through this adapter, which forwards each getter to the
        // credentials manager at the moment it is called.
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
                // The Facebook name is used only when showing it is allowed and it is non-empty;
                // otherwise the username is returned, so an empty Facebook name falls back to the
                // username.
                if (credentialsManager.getFbShowName() && !TextUtils.isEmpty(credentialsManager.getFacebookName())) {
                    return credentialsManager.getFacebookName();
                } else {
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

        final String location = getContext().getString(
                NationalityManager.getNameResource(getContext(), credentialsManager.getNationality()));

        // Without a Facebook id the label is the username with an @ prefix, e.g. "ana" becomes
        // "@ana"; with an id it is the Facebook name.
        final String userName = TextUtils.isEmpty(credentialsManager.getFacebookId()) ?
                        "@" + credentialsManager.getUsername() : credentialsManager.getFacebookName();

        title.setText(achievement.getTitle());
        description.setText(achievement.getDescription());
        name.setText(userName);
        this.location.setText(location);
        loadAchievementImage(icon, achievement);
    }

    private void bindViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(com.drabenex.preguntados.R.id.description);
        name = (TextView) view.findViewById(com.drabenex.preguntados.pro.R.id.name);
        location = (TextView) view.findViewById(com.drabenex.preguntados.R.id.location);
        icon = (ImageView) view.findViewById(R.id.icon);
        avatar = (AvatarView) view.findViewById(com.drabenex.chat.R.id.avatar);
    }

    /**
     * The factory supplies a big-size loader bound to the image view; only a successful load
     * reaches the listener, and after an error no callback is made.
     */
    private void loadAchievementImage(ImageView imageView, AchievementDTO achievement){
        AchievementImageViewLoaderFactory factory = new AchievementImageViewLoaderFactory(imageView, achievement);
        ImageViewLoader imageViewLoader = factory.createBigAchievementImageViewLoader();

        imageViewLoader.load(new ImageViewLoader.Listener() {
            @Override
            public void onLoadSuccessful() {
                listener.onShareReady(AchievementView.this);
            }

            @Override
            public void onError() {
            }
        });
    }


}
