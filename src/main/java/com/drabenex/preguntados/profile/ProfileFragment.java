/*
 * Shows a user's profile, either the signed-in user's own or another player's. When the fragment
 * is created it reads the user id and user object from its arguments and looks up its data source,
 * achievements filter and persistence store. init then shows a placeholder or cached profile at
 * once, and loadProfileData fetches the full profile with a loading dialog and replaces it. The
 * profile is handed both to the header through applyUserState and to a fresh ProfilePagerAdapter.
 * The isOtherUser flag, set in init, decides which endpoint is called, whether the result is
 * cached, and whether chat is hidden for age-restricted users.
 */
package com.drabenex.preguntados.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.datasource.DtoPersistenceManager;
import com.drabenex.gamescommon.datasource.dto.AchievementListDTO;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.gamescommon.profile.ui.IUserState;
import com.drabenex.preguntados.achievements.ui.AchievementsManager;
import com.drabenex.preguntados.achievements.ui.AchievementsManagerFactory;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosAnalytics;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.factory.DtoPersistenceManagerInstanceProvider;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserActionsFactory;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.GetUserBirthDate;
import com.drabenex.preguntados.profile.model.InitialUserProfile;
import com.drabenex.preguntados.profile.model.UserProfile;
import com.drabenex.preguntados.profile.model.UserProfileDisplayable;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.preguntados.utils.toggle.FlagProvider;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

import java.util.Locale;

public class ProfileFragment extends SocialProfileFragment<UserProfileDisplayable, ProfileFragment.Callbacks> {

    /**
     * Both argument keys are written by newFragment and read back by restoreArguments.
     */
    private static final String USER_DTO_ARG = "USER_DTO";
    private static final String USER_ID_ARG = "USER_ID";
    /**
     * The signed-in user's last fetched profile is stored under this key, so init can show it
     * before the network load finishes.
     */
    public static final String PROFILE_KEY = "profile_key";

    /**
     * Stays null if the arguments lack USER_ID_ARG.
     */
    private Long mUserId;
    private UserDTO mUserDto;
    /**
     * True only when mUserId is non-zero and differs from the signed-in user's id, so an id of 0
     * means the user's own profile.
     */
    private boolean isOtherUser;

    private PreguntadosDataSource mPreguntadosDataSource;
    private AchievementsManager mAchievementsManager;
    private PreguntadosAnalytics mPreguntadosAnalytics;
    private CustomFontTextView mToolbarTextView;
    private DtoPersistenceManager mDtoPersistenceManager;

    /**
     * These positions match the tab indices in ProfilePagerAdapter (social 0, performance 1, album
     * 2), which onPageSelected relies on.
     */
    private static final int sProfileSocialPage = 0;
    private static final int sProfilePerformancePage = 1;
    private static final int sProfileAlbumPage = 2;

    @Override
    public Callbacks getDummyCallbacks() {
        // Each callback here does nothing.
        return new Callbacks() {
            public void onProfileShareClick(UserProfileDisplayable userState) {
            }

            public void onProfileChatClick(UserProfileDisplayable userState) {
            }

            public void onProfilePlayClick(UserProfileDisplayable userState) {
            }

            public void onProfileSettingsClick() {

            }

            public void onProfileEditClick() {

            }

            @Override
            public void onInviteClick() {

            }
        };
    }

    @Override
    public void configureOptionsMenu(Menu menu) {

    }

    @Override
    public void loadProfileData() {
        // execute returns whether the task started. If it did not, the host activity is finished
        // at once rather than left showing an empty profile.
        boolean started = new AuthDialogErrorManagedAsyncTask<ProfileFragment, ProfileDTO>() {

            @Override
            public void onPreExecute(FragmentActivity context) {
                super.onPreExecute(context);
                FragmentUtils.showLoadingDialog(ProfileFragment.this, true);
            }

            @Override
            public ProfileDTO doInBackground() {
                ProfileDTO userState;
                // Another player's profile is fetched by id, and the user's own profile comes from
                // a separate call.
                if (isOtherUser) {
                    userState = mPreguntadosDataSource.getProfile(mUserId);
                } else {
                    userState = mPreguntadosDataSource.getMyProfile();
                }

                // The received achievements are copied into a new list and filtered through
                // AchievementsManager. The profile is then given only the filtered list, so the
                // tabs and the cache never see the unfiltered achievements.
                AchievementListDTO allAchievements = new AchievementListDTO();
                allAchievements.addAll(userState.getAchievements());
                AchievementListDTO achievements = new AchievementListDTO();
                achievements.addAll(mAchievementsManager.filterAchievements(allAchievements));
                userState.setAchievements(achievements);
                // Only the user's own profile is cached, and the copy saved already has its
                // achievements filtered.
                if (!isOtherUser) {
                    mDtoPersistenceManager.persistDto(PROFILE_KEY, userState);
                }
                return userState;
            }

            @Override
            public void onError(ProfileFragment context, Exception ex) {
                super.onError(context, ex);
                FragmentUtils.showLoadingDialog(ProfileFragment.this, false);
                // A failed load closes the host activity once the loading dialog is dismissed.
                context.requireActivity().finish();
            }

            @Override
            public void onSuccess(ProfileFragment context, ProfileDTO profileDTO) {
                super.onSuccess(context, profileDTO);

                FragmentUtils.showLoadingDialog(ProfileFragment.this, false);
                // The header is updated, and a new adapter built from the same DTO replaces any
                // adapter set from the cache in init.
                context.applyUserState(context.getFinalUserState(profileDTO));
                ProfilePagerAdapter adapter = new ProfilePagerAdapter(context.getAppContext(), context.getChildFragmentManager(), profileDTO);
                context.mViewPager.setCurrentItem(adapter.getDefaultPage());
                context.setViewPagerAdapter(adapter);

                PreguntadosAnalytics.trackProfile(context.getContext(), profileDTO);
            }
        }.execute(ProfileFragment.this);
        if (!started) {
            requireActivity().finish();
        }

    }

    /**
     * Either argument may be absent, and a missing bundle leaves both fields untouched.
     */
    public final void restoreArguments() {
        if (getArguments() == null) {
            return;
        }

        if (getArguments().containsKey(USER_DTO_ARG)) {
            mUserDto = (UserDTO) getArguments().getSerializable(USER_DTO_ARG);
        }

        if (getArguments().containsKey(USER_ID_ARG)) {
            mUserId = getArguments().getLong(USER_ID_ARG);
        }
    }

    /**
     * Called from onViewCreated. It builds a centred, single-line, end-ellipsized title view and
     * puts it first in the toolbar. It then ties its visibility to the app bar's collapse offset.
     */
    public final void setupToolbarTitle() {
        mToolbarTextView = new CustomFontTextView(getActivity());
        mToolbarTextView.setTextAppearance(getActivity(), com.drabenex.preguntados.R.style.Profile_Toolbar_Text);
        mToolbarTextView.setCustomFont(getActivity(), getResources().getString(com.drabenex.preguntados.R.string.SecondaryFont));
        mToolbarTextView.setSingleLine(true);
        mToolbarTextView.setGravity(Gravity.CENTER);
        mToolbarTextView.setEllipsize(TextUtils.TruncateAt.END);
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mToolbarTextView.setLayoutParams(params);
        mToolbar.addView(mToolbarTextView, 0);

        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> updateToolbarTitleVisibility(appBarLayout, verticalOffset));
    }

    /**
     * Until setupToolbarTitle has created the title view, only setUser runs. The name then appears
     * in the toolbar upper-cased with the device's default locale.
     */
    public void applyUserState(UserProfileDisplayable userState) {
        setUser(userState);
        if (mToolbarTextView != null) {
            mToolbarTextView.setText(userState.getName().toUpperCase(Locale.getDefault()));
        }
    }

    /**
     * Does nothing unless the user is age-restricted and the fragment's view already exists.
     */
    public final void hideChatButton() {
        View view = getView();
        if (isAgeRestricted() && view != null) {
            View chatButton = view.findViewById(com.drabenex.gamescommon.R.id.chat_button);
            chatButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the signed-in user's birth date through an action built from the credentials manager.
     * AgePrivacyRule then decides, using the current feature flags, whether the age rule applies.
     */
    public final boolean isAgeRestricted() {
        GetUserBirthDate getAgeAction = UserActionsFactory.buildGetUserBirthDateAction(mCredentialsManager);
        return AgePrivacyRule.appliesForUser(FlagProvider.get(), getAgeAction.execute());
    }

    // Shows the toolbar title only once the app bar is almost fully collapsed
    public final void updateToolbarTitleVisibility(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the app bar is fully expanded and falls to minus the scroll
        // range when collapsed. For example, with a range of 200 the trigger is 10. An offset of
        // -195 gives 5 and the title is shown, while -180 gives 20 and it is hidden.
        int scrollValue = appBarLayout.getTotalScrollRange() + verticalOffset;
        double toolbarTriggerValue = appBarLayout.getTotalScrollRange() * 0.05;

        if (scrollValue <= toolbarTriggerValue) {
            mToolbarTextView.setVisibility(View.VISIBLE);
        } else {
            mToolbarTextView.setVisibility(View.INVISIBLE);
        }
    }

    public UserProfileDisplayable getFinalUserState(@NonNull ProfileDTO userState) {
        return new UserProfile(userState);
    }

    /**
     * Built only from the id and user object passed in the arguments, as a placeholder until the
     * full profile arrives.
     */
    public UserProfileDisplayable getInitialUserState() {
        return new InitialUserProfile(mUserId, mUserDto);
    }

    @Override
    public void init() {
        mPreguntadosAnalytics = new PreguntadosAnalytics(getActivity());
        // Set before super.init(), and later read by loadProfileData, onPrepareOptionsMenu and the
        // branches below.
        isOtherUser = mUserId != 0 && !mUserId.equals(mCredentialsManager.getUserId());
        super.init();

        final UserProfileDisplayable initialUserState = getInitialUserState();
        // For the user's own profile, a cached DTO is shown right away with its tabs, with the
        // social tab selected first. Without a cache only the argument-based placeholder is shown.
        if (!isOtherUser) {
            final ProfileDTO profileDTO = mDtoPersistenceManager.getDtoIfPresent(PROFILE_KEY, ProfileDTO.class);
            if (profileDTO != null) {
                UserProfileDisplayable profileState = getFinalUserState(profileDTO);
                applyUserState(profileState);
                ProfilePagerAdapter adapter = new ProfilePagerAdapter(getAppContext(), getChildFragmentManager(), profileDTO);
                setViewPagerAdapter(adapter);
                mViewPager.setCurrentItem(adapter.getDefaultPage());
                // Tracked as true only when the cached profile carries a Facebook id. With no
                // cache it is always tracked as false.
                mPreguntadosAnalytics.trackSamplingViewProfileOwn(profileState.getFacebookId() != null);
            } else {
                applyUserState(initialUserState);
                mPreguntadosAnalytics.trackSamplingViewProfileOwn(false);
            }
        } else {
            applyUserState(initialUserState);
            // Another player's view is tagged "friend" or "no_friend" from the placeholder's
            // friend flag. The chat button is hidden for age-restricted users.
            String friendStatus = initialUserState.isFriend() ? "friend" : "no_friend";
            mPreguntadosAnalytics.trackSamplingViewProfileThird(friendStatus);
            hideChatButton();
        }
    }

    /**
     * The host confirmed the picture edit: the picture change starts as from the change button.
     */
    public final void onEditPictureConfirmed() {
        ProfileModule.editPictureClicked(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are restored here so mUserId and mUserDto are set before init reads them.
        restoreArguments();
        mAchievementsManager = AchievementsManagerFactory.create(getAppContext());
        mPreguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        mDtoPersistenceManager = DtoPersistenceManagerInstanceProvider.provide();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.drabenex.gamescommon.R.layout.social_profile_fragment, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();

        // The invite branch does not return, so the call goes on to the settings check and then to
        // the superclass.
        if (id == com.drabenex.preguntados.R.id.social_profile_invite) {
            mPreguntadosAnalytics.trackSamplingViewProfileMenuInvite();
            mCallbacks.onInviteClick();
        }

        // Selecting settings is reported as handled by returning true.
        if (id == com.drabenex.preguntados.R.id.social_profile_settings) {
            mPreguntadosAnalytics.trackSamplingViewSettings("profile");
            mCallbacks.onProfileSettingsClick();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The chat menu item is hidden only when viewing another player while the age rule
        // applies.
        if (isOtherUser && isAgeRestricted()) {
            MenuItem chatItem = menu.findItem(com.drabenex.gamescommon.R.id.social_profile_option_chat);
            chatItem.setVisible(false);
        }
    }

    /**
     * Packs both values into the arguments so they can be rebuilt by restoreArguments after the
     * fragment is recreated.
     */
    public static ProfileFragment newFragment(UserDTO userDto, long userID) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_DTO_ARG, userDto);
        bundle.putLong(USER_ID_ARG, userID);
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // Each tab position sends its own analytics event, and positions outside 0 to 2 send none.
        if (position == sProfilePerformancePage) {
            mPreguntadosAnalytics.trackSamplingViewProfileStats();
        } else if (position == sProfileSocialPage) {
            mPreguntadosAnalytics.trackSamplingViewProfileSocial();
        } else if (position == sProfileAlbumPage) {
            mPreguntadosAnalytics.trackSamplingViewProfileAlbum();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbarTitle();
    }

    /**
     * Adds the invite action, fired from the options menu, to the base profile callbacks.
     */
    public interface Callbacks extends SocialProfileFragment.Callbacks<UserProfileDisplayable> {
        void onInviteClick();
    }

}
