/*
 * Shows a profile banner with a cover image, name, level and country, either for the signed-in
 * user or for a friend. Construction inflates the layout, gets the data source and credentials
 * manager, finds the child views, creates a UserDTO that is passed through the credentials
 * manager, and wires the profile button to the listener given by setListener. displayUserInfo
 * takes the level from the locally stored dashboard, while displayFriendInfo takes it from a
 * ProfileDTO and hides the profile button. Covers load through Glide with a default image chosen
 * from the user's name, and Facebook link changes reload the cover on the main thread.
 */
package com.drabenex.preguntados.ui.dashboard.tabs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drabenex.errortracker.ErrorTracker;
import com.drabenex.gamescommon.dashboard.tabs.menu.UserMenuBanneable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.user.UserUtils;
import com.drabenex.gamescommon.view.UserBannerView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.datasource.dto.UserLevelDataDTO;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.social.facebook.FacebookObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileBannerView extends RelativeLayout implements UserMenuBanneable, FacebookObserver.IFacebookObserver {

    private ImageView userCover;
    private TextView userName;
    private TextView userLevel;
    private TextView userCountry;
    private Button profileButton;
    private UserBannerView.UserBannerViewListener listener;
    private UserDTO userDTO;
    private CredentialsManager credentialsManager;
    private List<Integer> defaultCoverImages;
    private PreguntadosDataSource preguntadosDataSource;

    public UserProfileBannerView(Context context) {
        super(context);
        initialize();
    }

    public UserProfileBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * The order matters: the layout must be inflated before findViews can find its children,
     * initDependencies must run before initUserDTO uses credentialsManager, and
     * setProfileButtonListener needs the profileButton found by findViews.
     */
    private void initialize() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_profile_banner, this, true);
        initDependencies();
        findViews();
        initUserDTO();
        setProfileButtonListener();
    }

    private void initDependencies() {
        preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        credentialsManager = CredentialsManager.getInstance();
    }

    public final void setProfileButtonListener() {
        profileButton.setOnClickListener(this::onProfileButtonClick);
    }

    @NonNull
    public final RequestOptions createCoverOptions(int randomCover) {
        return RequestOptions.placeholderOf(randomCover)
                .error(randomCover)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    }

    /**
     * For another player's profile the profile button is hidden and the country is shown. The
     * country text is set only when a nationality exists, and the level line (level label then the
     * number, e.g. the label and 12) appears only for a ProfileDTO; a plain UserDTO hides it.
     */
    public void displayFriendInfo(UserDTO userDTO) {
        profileButton.setVisibility(View.GONE);
        userCountry.setVisibility(View.VISIBLE);
        userName.setText(userDTO.getName());
        if (userDTO.getNationality() != null) {
            userCountry.setText(NationalityManager.getName(getContext(), userDTO.getNationality()));
        }
        if (userDTO instanceof ProfileDTO) {
            userLevel.setText(
                    String.format(
                            "%s %d",
                            getResources().getString(R.string.level),
                            ((ProfileDTO) userDTO).getLevel().getLevel()
                    )
            );
        } else {
            userLevel.setVisibility(View.GONE);
        }
        loadCover(userDTO);
    }

    @Override
    public void displayUserInfo(FragmentActivity activity) {
        credentialsManager.updateUserDTO(userDTO);
        userName.setText(userDTO.getName());
        DashboardDTO dashboardDTO = preguntadosDataSource.getLocalDashboard();
        if (dashboardDTO != null) {
            UserLevelDataDTO userLevelDataDTO = dashboardDTO.getLevelDataDTO();
            if (userLevelDataDTO != null) {
                userLevel.setText(
                        String.format(
                                "%s %d",
                                getResources().getString(R.string.level),
                                userLevelDataDTO.getLevel()
                        )
                );
            }
        }
        loadCover(userDTO);
    }


    @Override
    public void setAvatarOnClickListener(View.OnClickListener listener) {

    }

    /**
     * A stored photo URL wins; otherwise a Facebook picture URL is built only when the user allows
     * showing it and has a non-empty Facebook id, and null is returned when neither holds. Here it
     * only feeds the diagnostics in loadCover.
     */
    public final String getAvatarUrl(UserDTO userDTO, int size) {
        String url = null;
        if (!TextUtils.isEmpty(userDTO.getPhotoUrl())) {
            url = UserUtils.getUserPictureUrl(userDTO.getPhotoUrl(), size);
        } else if (userDTO.isFbShowPicture() && !TextUtils.isEmpty(userDTO.getFacebookId())) {
            url = UserUtils.getFacebookImageUrlTest(userDTO.getFacebookId(), size);
        }
        return url;
    }

    public final void initUserDTO() {
        userDTO = new UserDTO();
        credentialsManager.updateUserDTO(userDTO);
    }

    @Override
    public void setDefaultCoverImages(List<Integer> images) {
        this.defaultCoverImages = images;
    }

    // Picks a default cover from the user's name so the same user always gets the same one.
    public int getRandomCover(UserDTO userDTO) {
        int randomCover = 0;
        if (defaultCoverImages != null && !defaultCoverImages.isEmpty() && userDTO.getName() != null) {
            int index = Math.abs(userDTO.getName().hashCode() % defaultCoverImages.size());
            randomCover = defaultCoverImages.get(index);
        }
        return randomCover;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setListener(UserBannerView.UserBannerViewListener listener) {
        this.listener = listener;
    }

    public final void findViews() {
        userCover = findViewById(R.id.user_cover);
        userName = findViewById(R.id.user_name);
        userLevel = findViewById(R.id.user_level);
        userCountry = findViewById(R.id.user_country);
        profileButton = findViewById(R.id.profile_button);
    }

    public final void onProfileButtonClick(View view) {
        profileButtonClicked();
    }

    /**
     * Passes the shared userDTO through the credentials manager again, then reloads the cover from
     * it; since it touches views, postRefreshUser runs it on the main thread.
     */
    public final void refreshUser() {
        credentialsManager.updateUserDTO(userDTO);
        loadCover(userDTO);
    }

    public final void loadCover(UserDTO userDTO) {
        final int randomCover = getRandomCover(userDTO);
        // The UserDTO object itself is the Glide model, and a thumbnail at a tenth of the size is
        // requested first.
        try {
            Glide.with(getContext())
                    .load(userDTO)
                    .apply(createCoverOptions(randomCover))
                    .thumbnail(0.1f)
                    .into(userCover);
        } catch (OutOfMemoryError e) {
            // On an out-of-memory error the cover is left unset, and the social flag, photo URLs,
            // view sizes and chosen default cover are attached to the error tracker under
            // LoadAvatar; a missing photo URL is recorded as the literal empty.
            boolean socialUser = !TextUtils.isEmpty(userDTO.getFacebook_id());
            String imgURL = TextUtils.isEmpty(userDTO.getPhotoUrl()) ? "empty"
                    : userDTO.getPhotoUrl();
            String generatedURL = getAvatarUrl(userDTO, userCover.getWidth());

            String widthXHeight = userCover.getWidth() + "x" + userCover.getHeight();
            String measuredWidthXHeight = userCover.getMeasuredWidth() + "x" + userCover.getMeasuredHeight();
            Map<String, Object> metadata = new HashMap<>();

            metadata.put("social_user", socialUser);
            metadata.put("img_url", imgURL);
            metadata.put("generated_img_url", generatedURL);
            metadata.put("width_x_height", widthXHeight);
            metadata.put("measured_width_x_height", measuredWidthXHeight);
            metadata.put("random_cover", randomCover);

            ErrorTracker.addMetadata("LoadAvatar", metadata);
        }
    }

    public final void postRefreshUser() {
        // Posting through a main-looper Handler runs refreshUser on the UI thread whichever thread
        // calls the Facebook observer methods.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(this::refreshUser);
    }

    @Override
    public void onFacebookLinked() {
        postRefreshUser();
    }

    @Override
    public void onFacebookUnlinked() {
        postRefreshUser();
    }

    public void profileButtonClicked() {
        // Clicks do nothing until setListener has supplied a listener.
        if (listener != null) {
            listener.onViewProfile();
        }
    }

}
