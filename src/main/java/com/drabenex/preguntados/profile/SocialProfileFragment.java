/*
 * Shows a user's social profile: a header with name, username, nationality and avatar, then a
 * tabbed pager below it. The action buttons and the options menu differ between the signed-in
 * user's own profile and someone else's. onViewCreated binds the views and calls init, which sizes
 * the header and starts the first load through refreshSocialData. Subclasses fetch data in
 * loadProfileData and pass the result to setUser, which redraws the header, the blocked overlay,
 * the buttons and the menu. Friend and block actions run as async tasks that change local state
 * first and restore it on error; unfriend and block are confirmed first through a dialog whose
 * Bundle comes back to onAccept.
 */
package com.drabenex.preguntados.profile;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.Target;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analytics.CommonUserInfoKeys;
import com.drabenex.gamescommon.analytics.attribute.SocialFollowPlayerAttributes;
import com.drabenex.gamescommon.analyticsevent.AddFriendEvent;
import com.drabenex.gamescommon.analyticsevent.BlockFriendEvent;
import com.drabenex.gamescommon.analyticsevent.RemoveFriendEvent;
import com.drabenex.gamescommon.analyticsevent.UnblockFriendEvent;
import com.drabenex.gamescommon.dashboard.UserIconPopulator;
import com.drabenex.gamescommon.dashboard.tabs.OnTabChangedListener;
import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.profile.ui.IProfileUser;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageListener;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarImageLoader;
import com.drabenex.preguntados.avatar.presentation.provider.AvatarType;
import com.drabenex.tools.social.facebook.FacebookObserver;
import com.drabenex.preguntados.factory.CommonDataSourceFactory;
import com.drabenex.preguntados.profile.model.UserProfile;
import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.nationality.NationalityManager;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;

/**
 * K is the profile user type stored in mUser. T is the callbacks type, reached through mCallbacks
 * from NavigationFragment, which receives the settings, edit, share, chat and play requests.
 */
public abstract class SocialProfileFragment<K extends IProfileUser, T extends SocialProfileFragment.Callbacks> extends NavigationFragment<T> implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener, FacebookObserver.IFacebookObserver, OnTabChangedListener, EditPictureListener, ViewPager.OnPageChangeListener {

    /**
     * Bundle key holding ACTION_UNFRIEND or ACTION_BLOCK; the dialog hands the Bundle back to
     * onAccept, which reads this key to decide what to run.
     */
    private static final String DIALOG_ACTION = "action";
    /**
     * Child index in mAvatarSwitcher of the generated default icon; loadAvatar shows it first and
     * falls back to it when loading fails.
     */
    public static final int DEFAULT_AVATAR_INDEX = 1;
    /**
     * Child index in mAvatarSwitcher of the loaded avatar image; it is shown only once the loader
     * reports a ready drawable.
     */
    public static final int AVATAR_INDEX = 0;
    /**
     * Action codes stored under DIALOG_ACTION; onAccept maps 0 to removeFriend and 1 to blockUser.
     */
    private static final int ACTION_BLOCK = 1;
    private static final int ACTION_UNFRIEND = 0;
    protected AnalyticsLogger mAnalyticsLogger;
    protected CommonDataSource mCommonDataSource;
    protected CredentialsManager mCredentialsManager;
    protected AppBarLayout mAppBarLayout;
    protected CoordinatorLayout mCoordinatorLayout;
    protected Toolbar mToolbar;
    protected View mToolbarShadow;
    protected ViewPager mViewPager;
    protected TabLayout mTabLayout;
    protected ViewSwitcher mAvatarSwitcher;
    protected RelativeLayout mAvatarContainer;
    protected TextView mSocialName;
    protected TextView mUserName;
    protected TextView mCountry;
    protected ImageView mFlag;
    protected View mBlockedLayer;
    protected FrameLayout mChangePictureButton;
    protected Button mEditButton;
    protected ImageView mAvatar;
    protected View mDefaultAvatarView;
    /**
     * Set in init only when the default avatar view implements IDefaultIcon. Otherwise it stays
     * null and loadAvatar skips filling the icon.
     */
    private UserIconPopulator.IDefaultIcon mDefaultAvatar;
    /**
     * Full display size in pixels, taken from getRealSize in readScreenSize, so the system bars
     * are included.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * True when height divided by width lies strictly between 1.2 and 1.4. For example, 2048x1536
     * gives 1.33 and is true, while 1920x1080 gives 1.78 and is false.
     */
    private boolean mScreenMode_43;
    /**
     * Tracks whether the hosting tab is selected, through onSelected and onDeselected. onResume
     * reloads only while it is true.
     */
    private boolean mTabSelected;
    protected View mUserInfoContainer;
    protected Button mFollowButton;
    /**
     * Null until setUser is called. The friend, block and menu paths check for null, but
     * updateBlockedLayer, updateProfileInfo and loadAvatar expect it to be set.
     */
    private K mUser;
    protected Button mUnfollowButton;
    protected View mFriendButtons;
    protected TextButton mChatButton;
    protected TextButton mPlayButton;
    private long mUserId;
    private Target<Drawable> mImageTarget;

    public SocialProfileFragment() {
    }

    /**
     * GONE removes the overlay from layout entirely. Callers must have set mUser, which is read
     * here without a check.
     */
    public final void updateBlockedLayer() {
        if (mUser.isBlocked()) {
            mBlockedLayer.setVisibility(View.VISIBLE);
        } else {
            mBlockedLayer.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the signed-in id with the profile id to choose between own-profile controls and the
     * friend controls. Listeners are reassigned on every call, replacing earlier ones.
     */
    public final void updateActionButtons() {
        if (mUser != null) {
            if (mCredentialsManager.getUserId() == mUser.getId()) {
                // The provider returns a function; its invoke result is cast to Boolean and
                // unboxed by the if below.
                final Boolean shouldShowButton = (Boolean) ProfileModule.provideHasToShowChangePictureButton().invoke();
                if (shouldShowButton) {
                    mChangePictureButton.setVisibility(View.VISIBLE);
                    mChangePictureButton.setOnClickListener(v -> onChangePictureClick(v));
                } else {
                    mChangePictureButton.setVisibility(View.GONE);
                }
                // The own profile shows Edit and hides follow, unfollow and the chat/play group.
                mEditButton.setVisibility(View.VISIBLE);
                mUnfollowButton.setVisibility(View.GONE);
                mFollowButton.setVisibility(View.GONE);
                mFriendButtons.setVisibility(View.GONE);
                mEditButton.setOnClickListener(v -> onEditClick(v));
            } else {
                mChangePictureButton.setVisibility(View.GONE);
                mEditButton.setVisibility(View.GONE);
                mFriendButtons.setVisibility(View.VISIBLE);
                // Both listeners read mUser when clicked, so they act on whichever user is current
                // at that moment.
                mChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallbacks != null) {
                            mCallbacks.onProfileChatClick(mUser);
                        }
                    }
                });
                mPlayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCallbacks != null) {
                            mCallbacks.onProfilePlayClick(mUser);
                        }
                    }
                });

                // The friend flag shows exactly one of the two buttons. Unfollow asks for
                // confirmation first, while follow adds the friend straight away.
                if (mUser.isFriend()) {
                    mUnfollowButton.setVisibility(View.VISIBLE);
                    mFollowButton.setVisibility(View.GONE);
                    mUnfollowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRemoveFriendDialog();
                        }
                    });
                } else {
                    mUnfollowButton.setVisibility(View.GONE);
                    mFollowButton.setVisibility(View.VISIBLE);
                    mFollowButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addFriend();
                        }
                    });
                }
            }
        }
    }

    public abstract void configureOptionsMenu(Menu menu);

    /**
     * Returns early when detached, because NationalityManager needs the activity as context. Ends
     * by refreshing the avatar, the overlay and the buttons, all of which read mUser.
     */
    public final void updateProfileInfo() {
        if (getActivity() == null) {
            return;
        }
        mSocialName.setText(mUser.getName());
        // The @username line appears only when a Facebook id is present; for example, username
        // "ana" shows as "@ana".
        if (!TextUtils.isEmpty(mUser.getFacebookId())) {
            mUserName.setText("@" + mUser.getUsername());
            mUserName.setVisibility(View.VISIBLE);
        } else {
            mUserName.setVisibility(View.GONE);
        }
        if (mUser.getNationality() != null) {
            mCountry.setText(NationalityManager.getName(getActivity(), mUser.getNationality()));
            mFlag.setImageResource(NationalityManager.getFlagResource(getActivity(), mUser.getNationality()));
            mCountry.setVisibility(View.VISIBLE);
            mFlag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space for the country and flag in the header
            // layout.
            mCountry.setVisibility(View.INVISIBLE);
            mFlag.setVisibility(View.INVISIBLE);
        }

        refreshAvatar();

        updateBlockedLayer();
        updateActionButtons();
    }

    /**
     * Loads only for a signed-in user; otherwise the current state stays as it is.
     */
    public final void refreshSocialData() {
        if (mCredentialsManager.isUserSignedIn())
            loadProfileData();

    }

    public abstract void loadProfileData();

    /**
     * Uses mViewPager, so it only works after onViewCreated. setupWithViewPager builds the tabs
     * from the adapter's pages.
     */
    public void setViewPagerAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * The user must be non-null because getId is called on it right away. The menu is invalidated
     * so onCreateOptionsMenu runs again with a user.
     */
    public void setUser(K user) {
        mUser = user;
        mUserId = mUser.getId();
        updateProfileInfo();
        invalidateOptionsMenu();
    }

    public interface Callbacks<K extends IProfileUser> {
        void onProfileSettingsClick();

        void onProfileEditClick();

        void onProfileShareClick(K user);

        void onProfileChatClick(K user);

        void onProfilePlayClick(K user);
    }

    /**
     * Passes this fragment as the EditPictureListener, and the new picture URL arrives in
     * onPictureChanged.
     */
    public final void onChangePictureClick(View v) {
        ProfileModule.editPictureClicked(getActivity(), this);
    }

    public final void onEditClick(View v) {
        if (null != mCallbacks) {
            mCallbacks.onProfileEditClick();
        }
    }

    /**
     * Asks the activity to rebuild its menu, which reruns onCreateOptionsMenu and
     * onPrepareOptionsMenu. Does nothing while detached.
     */
    public final void invalidateOptionsMenu() {
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    public void removeFriend() {
        if (mUser == null) {
            return;
        }

        // Friend and block changes update local state in onPreExecute and undo it in
        // onError, so the buttons follow the server result. doInBackground reads mUser when it
        // runs. If setUser replaces the user meanwhile, the request goes to the new user.
        new AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                mUser.setFriend(false);
                updateActionButtons();
            }

            @Override
            public Void doInBackground() throws IOException {
                // If this throws IOException, the task routes to onError, which marks the user as
                // a friend again.
                mCommonDataSource.removeFavorite(mUser.getId());
                return null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(SocialProfileFragment<?, ?> data, Void result) {
                super.onSuccess(data, result);

                new RemoveFriendEvent().setFrom("profile");
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(SocialProfileFragment<?, ?> data, Exception error) {
                super.onError(data, error);
                mUser.setFriend(true);
                updateActionButtons();
            }
        }.execute(this);
    }

    /**
     * Unblocks without a confirmation dialog, unlike blockUser. Only the blocked overlay is
     * redrawn here, and the blocked flag is restored if the request fails.
     */
    public void unblockUser() {
        if (mUser == null) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                mUser.setBlocked(false);
                updateBlockedLayer();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.removeBlock(mUser.getId());
                return null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(SocialProfileFragment<?, ?> data, Void result) {
                super.onSuccess(data, result);

                new UnblockFriendEvent().setFrom("profile");
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(SocialProfileFragment<?, ?> data, Exception error) {
                super.onError(data, error);
                mUser.setBlocked(true);
                updateBlockedLayer();
            }
        }.execute(this);
    }

    /**
     * Needs the bound views and an attached activity. On a 1536x2048 screen the ratio 1.33 picks
     * 4:3 mode, and the avatar height becomes 1536*3/4 = 1152; on 1080x1920 it stays 1080.
     */
    public void init() {
        readScreenSize();
        float ratio = ((float) mScreenHeight) / ((float) mScreenWidth);
        mScreenMode_43 = ratio > 1.2f && ratio < 1.4f;

        if (mDefaultAvatarView instanceof UserIconPopulator.IDefaultIcon) {
            mDefaultAvatar = (UserIconPopulator.IDefaultIcon) mDefaultAvatarView;
        }
        int avatarSize = mScreenWidth;
        if (mScreenMode_43) avatarSize = (mScreenWidth * 3) / 4;
        // The cast requires the avatar container, and below it the toolbar, to be direct children
        // of a CollapsingToolbarLayout; otherwise a ClassCastException is thrown.
        FrameLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) mAvatarContainer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = avatarSize;
        mAvatarContainer.setLayoutParams(params);

        int toolbarSize = getContext().getResources().getDimensionPixelSize(R.dimen.toolbar_size_profile_fragment);
        params = (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Integer math makes the toolbar 1.75 times the dimension. For example, 56 px gives 56 +
        // 168/4 = 98 px.
        params.height = toolbarSize + toolbarSize * 3 / 4;
        mToolbar.setLayoutParams(params);

        // Lets onPageSelected react to page changes; onDestroy clears this listener again.
        mViewPager.addOnPageChangeListener(this);

        ViewCompat.setElevation(mToolbar, 0);
        // The first data load happens last, after the layout has been sized.
        refreshSocialData();
    }

    /**
     * A Bundle without the key, or with an unknown code, does nothing.
     */
    @Override
    public void onAccept(Bundle data) {
        if (data.containsKey(DIALOG_ACTION)) {
            int option = data.getInt(DIALOG_ACTION);
            switch (option) {
                case ACTION_UNFRIEND:
                    removeFriend();
                    break;

                case ACTION_BLOCK:
                    blockUser();
                    break;
            }
        }
    }

    @Override
    public void onCancel(Bundle data) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with FacebookObserver so linking and unlinking reload the data; onDestroy
        // unregisters.
        setHasOptionsMenu(true);
        FacebookObserver.register(this);
        super.onCreate(savedInstanceState);
        // These are fetched here so they exist before onViewCreated runs init, which may already
        // call loadProfileData.
        mCredentialsManager = CredentialsManager.getInstance();
        mCommonDataSource = CommonDataSourceFactory.provide();
        mAnalyticsLogger = AnalyticsLogger.getInstance();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Until a user is set no menu is inflated. setUser calls invalidateOptionsMenu so the
        // menu is rebuilt once the user is known. Your own profile and others' profiles use
        // different menu resources.
        if (mUser != null) {
            if (mCredentialsManager.getUserId() == mUser.getId())
                inflater.inflate(R.menu.my_social_profile_menu, menu);
            else
                inflater.inflate(R.menu.other_social_profile_menu, menu);

            configureOptionsMenu(menu);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.social_profile_fragment, container, false);
    }

    @Override
    public void onDeselected() {
        mTabSelected = false;
    }

    @Override
    public void onDestroy() {
        FacebookObserver.unregister(this);
        // The view may never have been created, so the pager can be null. This clears every page
        // listener, not just this fragment's.
        if (mViewPager != null) {
            mViewPager.clearOnPageChangeListeners();
        }
        super.onDestroy();
    }

    @Override
    public void onFacebookLinked() {
        refreshSocialData();
    }

    @Override
    public void onFacebookUnlinked() {
        refreshSocialData();
    }

    /**
     * Unfriend and block open confirmation dialogs, while add friend and unblock run at once.
     * Unknown items are passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.social_profile_settings) {
            mCallbacks.onProfileSettingsClick();

        } else if (id == R.id.social_profile_share) {
            mCallbacks.onProfileShareClick(mUser);

        } else if (id == R.id.social_profile_option_add_friend) {
            addFriend();

        } else if (id == R.id.social_profile_option_remove_friend) {
            showRemoveFriendDialog();

        } else if (id == R.id.social_profile_option_chat) {
            mCallbacks.onProfileChatClick(mUser);

        } else if (id == R.id.social_profile_option_challenge) {
            mCallbacks.onProfilePlayClick(mUser);

        } else if (id == R.id.social_profile_option_block_user) {
            showBlockUserDialog();

        } else if (id == R.id.social_profile_option_unblock_user) {
            unblockUser();

        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
//        ignore
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
//        ignore
    }

    /**
     * The ViewPager keeps neighbouring pages as children in the order they were added, not in page
     * order, so the current page's child is the one laid out at the page's place. A page that this
     * selection has just added is not laid out yet; its child is guessed from its position. The
     * first page is child 0, the last page is the last child, and any other page is the middle
     * child. For example, with three children, selecting a middle page picks child 3 / 2 = 1. This
     * guess assumes one page is kept on each side.
     */
    @Override
    public void onPageSelected(int position) {
        if (mViewPager != null) {
            RecyclerView rv = null;
            int i = 0;
            if (position == 0)
                i = 0;
            else if (position == mViewPager.getAdapter().getCount() - 1)
                i = mViewPager.getChildCount() - 1;
            else
                i = mViewPager.getChildCount() / 2;
            // Worked example: a 1080 px pager with no padding or margin gives a pageWidth of 1080,
            // so page 2 is expected at left 2160. A laid-out child whose left edge is within 540
            // of that replaces the guessed index.
            int pageWidth = mViewPager.getWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight() + mViewPager.getPageMargin();
            for (int c = 0; c < mViewPager.getChildCount(); c++) {
                View child = mViewPager.getChildAt(c);
                // Children with zero width are not laid out yet, so only measured children can
                // override the guess.
                if (child.getWidth() > 0 && Math.abs(child.getLeft() - mViewPager.getPaddingLeft() - position * pageWidth) < pageWidth / 2)
                    i = c;
            }

            // Takes the chosen child itself if it is a RecyclerView, or else its first direct
            // RecyclerView child. Deeper nesting is not searched, and rv stays null.
            View tmpView = mViewPager.getChildAt(i);
            if (tmpView instanceof RecyclerView)
                rv = (RecyclerView) tmpView;
            else if (tmpView instanceof ViewGroup) {
                ViewGroup tmpVG = (ViewGroup) tmpView;
                for (int j = 0; j < tmpVG.getChildCount(); j++) {
                    View tmpVG2 = tmpVG.getChildAt(j);
                    if (tmpVG2 instanceof RecyclerView) {
                        rv = (RecyclerView) tmpVG2;
                        break;
                    }

                }
            }
            // The cast assumes the app bar's CoordinatorLayout params carry an
            // AppBarLayout.Behavior. Calling onStopNestedScroll with the new page's list as target
            // ends the behavior's nested-scroll handling against that list.
            if (rv != null) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                ((AppBarLayout.Behavior) params.getBehavior()).onStopNestedScroll(mCoordinatorLayout, mAppBarLayout, rv);
            }
        }
    }


    /**
     * Only a UserProfile can store the new URL. loadAvatar(true) then bypasses the image cache so
     * the new picture appears.
     */
    @Override
    public void onPictureChanged(@NonNull String pictureUrl) {
        if (mUser instanceof UserProfile) {
            ((UserProfile) mUser).updatePhotoUrl(pictureUrl);
        }
        loadAvatar(true);
    }

    /**
     * Adjusts items only on another user's profile. Each pair shows exactly one of add/remove
     * friend and one of block/unblock, so these ids must exist in other_social_profile_menu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (mUser == null)
            return;

        if (mUser.getId() != mCredentialsManager.getUserId()) {
            if (mUser.isFriend()) {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(true);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(false);
            } else {
                menu.findItem(R.id.social_profile_option_remove_friend).setVisible(false);
                menu.findItem(R.id.social_profile_option_add_friend).setVisible(true);
            }

            if (mUser.isBlocked()) {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(false);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(true);
            } else {
                menu.findItem(R.id.social_profile_option_block_user).setVisible(true);
                menu.findItem(R.id.social_profile_option_unblock_user).setVisible(false);
            }

            menu.findItem(R.id.social_profile_option_challenge).setVisible(true);
            menu.findItem(R.id.social_profile_option_chat).setVisible(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while the tab is selected, so hidden tabs make no requests.
        if (mTabSelected)
            refreshSocialData();

    }

    @Override
    public void onSelected() {
        // A non-null mSocialName means the views are bound. Selection before that only records the
        // flag, and init performs the first load later.
        if (mSocialName != null)
            refreshSocialData();
        mTabSelected = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarShadow = view.findViewById(R.id.toolbar_shadow);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        mCoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);
        mAvatarSwitcher = (ViewSwitcher) view.findViewById(R.id.avatar_switcher);
        mAvatarContainer = (RelativeLayout) view.findViewById(R.id.avatar_container);
        mBlockedLayer = view.findViewById(R.id.blocked_layer);
        mAvatar = (ImageView) view.findViewById(R.id.avatar_image);
        mDefaultAvatarView = view.findViewById(R.id.default_avatar);
        mUserInfoContainer = view.findViewById(R.id.user_info_container);
        mSocialName = (TextView) view.findViewById(R.id.social_name);
        mUserName = (TextView) view.findViewById(R.id.username);
        mFlag = (ImageView) view.findViewById(R.id.flag);
        mCountry = (TextView) view.findViewById(R.id.country);
        mEditButton = (Button) view.findViewById(R.id.edit_button);
        mChangePictureButton = (FrameLayout) view.findViewById(R.id.change_picture_button);
        mFollowButton = (Button) view.findViewById(R.id.follow_button);
        mUnfollowButton = (Button) view.findViewById(R.id.unfollow_button);
        mFriendButtons = view.findViewById(R.id.friend_buttons);
        mChatButton = (TextButton) view.findViewById(R.id.chat_button);
        mPlayButton = (TextButton) view.findViewById(R.id.play_button);
        init();
    }

    /**
     * The Bundle tags the request as a block. This fragment is set as the dialog's target so the
     * answer reaches onAccept. Any exception while building or showing the dialog is printed and
     * not rethrown.
     */
    public void showBlockUserDialog() {
        if (mUser == null) {
            return;
        }

        try {

            Bundle data = new Bundle();
            data.putInt(DIALOG_ACTION, ACTION_BLOCK);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_block, mUser.getName()), getString(R.string.yes), getString(R.string.no), data);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "block_dialog_tag");
        } catch (Exception e) {
            System.out.println("Set 'username' from Profile");
            e.printStackTrace();
        }
    }

    /**
     * Same as showBlockUserDialog, but the Bundle tags the request as unfriend and the dialog uses
     * a different tag.
     */
    public void showRemoveFriendDialog() {
        if (mUser == null) {
            return;
        }

        try {

            Bundle data = new Bundle();
            data.putInt(DIALOG_ACTION, ACTION_UNFRIEND);
            AcceptCancelDialogFragment dialog = AcceptCancelDialogFragment.newFragment(getString(R.string.are_you_sure_unfriend, mUser.getName()), getString(R.string.yes), getString(R.string.no), data);
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "unfriend_dialog_tag");
        } catch (Exception e) {
            System.out.println("Set 'username' from Profile");
            e.printStackTrace();
        }
    }

    /**
     * Marks the user as a friend before the request and clears the flag again on error. On success
     * it also tracks a follow-player custom event with the source "third_profile".
     */
    public void addFriend() {
        if (mUser == null) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                mUser.setFriend(true);
                updateActionButtons();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.addFavorite(mUser.getId());
                return null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(SocialProfileFragment<?, ?> data, Void result) {
                super.onSuccess(data, result);

                new AddFriendEvent().setFrom("profile");

                SocialFollowPlayerAttributes followPlayerAttributes = new SocialFollowPlayerAttributes("third_profile");
                UserInfoAnalytics.trackCustomEvent(SocialProfileFragment.this.getContext(), CommonUserInfoKeys.SOCIAL_FOLLOW_PLAYER, followPlayerAttributes.getAttributes());
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(SocialProfileFragment<?, ?> data, Exception error) {
                super.onError(data, error);
                mUser.setFriend(false);
                updateActionButtons();
            }
        }.execute(this);
    }

    /**
     * Shows the blocked overlay before the request and hides it again if the request fails.
     */
    public void blockUser() {
        if (mUser == null) {
            return;
        }

        new AuthDialogErrorManagedAsyncTask<SocialProfileFragment<?, ?>, Void>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPreExecute(FragmentActivity activity) {
                super.onPreExecute(activity);
                mUser.setBlocked(true);
                updateBlockedLayer();
            }

            @Override
            public Void doInBackground() throws IOException {
                mCommonDataSource.addBlock(mUser.getId());
                return null;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(SocialProfileFragment<?, ?> data, Void result) {
                super.onSuccess(data, result);

                new BlockFriendEvent().setFrom("profile");
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onError(SocialProfileFragment<?, ?> data, Exception error) {
                super.onError(data, error);
                mUser.setBlocked(false);
                updateBlockedLayer();
            }
        }.execute(this);
    }

    /**
     * getRealSize includes system bars. The fragment must be attached, because getActivity is used
     * directly.
     */
    public final void readScreenSize() {
        final Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();

        defaultDisplay.getRealSize(size);
        mScreenWidth = size.x;
        mScreenHeight = size.y;
    }

    /**
     * Reloads without clearing the cache; onPictureChanged is the path that forces a fresh load.
     */
    public void refreshAvatar() {
        loadAvatar(false);
    }

    /**
     * Shows the default icon first and switches to the image only when it is ready. A failure
     * keeps the default child displayed.
     */
    public void loadAvatar(Boolean refreshAvatar) {
        if (mDefaultAvatar != null) {
            // The default icon is drawn from the user id as a string and the user's name.
            mDefaultAvatar.loadUser(mUser.getId().toString(), mUser.getName());
        }
        mAvatarSwitcher.setDisplayedChild(DEFAULT_AVATAR_INDEX);

        // Requests a square image as wide as the screen, such as 1080x1080, because the header
        // spans the full width.
        AvatarImageLoader loader = AvatarImageLoader.with(getActivity())
                .size(mScreenWidth, mScreenWidth)
                .type(AvatarType.BIG_IMAGE)
                .enableCustomAvatar()
                .addListener(new AvatarImageListener() {
                    @Override
                    public void onFailedToLoad() {
                        mAvatarSwitcher.setDisplayedChild(DEFAULT_AVATAR_INDEX);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource) {
                        mAvatarSwitcher.setDisplayedChild(AVATAR_INDEX);
                        // getCurrent returns the drawable currently in use, which for a plain
                        // drawable is the drawable itself.
                        mAvatar.setImageDrawable(resource.getCurrent());
                    }
                });

        // A forced refresh clears the cached image and shows a placeholder while the new one
        // loads.
        if (refreshAvatar) {
            loader.refreshCache();
            loader.placeholder(com.drabenex.preguntados.widgets.R.drawable.shop_avatar_frames);
        }

        // The loader receives id, username, Facebook id and photo URL, so it can pick among avatar
        // sources.
        loader.show(mUser.getId().toString(),
                mUser.getUsername(),
                mUser.getFacebookId(),
                mUser.getPhotoUrl());
    }

}
