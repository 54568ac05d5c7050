/*
 * Builds a shareable profile card showing the current user's name, nationality, avatar, a cover
 * image and the percentage of correct answers per question category. The constructor stores its
 * inputs and calls initialize(), which inflates the layout, prepares the category-to-view map and
 * the user adapter, binds views and then populates them. Avatar and cover load asynchronously.
 * Each success sets its own flag and calls notifyIfLoaded(), so the listener fires only after both
 * have arrived. Equality and hash code depend only on the profile object.
 */
package com.drabenex.preguntados.sharing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.view.AvatarView;
import com.drabenex.preguntados.category.mapper.CategoryMapper;
import com.drabenex.preguntados.category.mapper.CategoryMapperFactory;
import com.drabenex.preguntados.category.mapper.IQuestionCategoryMapper;
import com.drabenex.preguntados.datasource.dto.CategoryQuestionDTO;
import com.drabenex.preguntados.datasource.dto.ProfileStatisticsDTO;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.factory.CredentialManagerFactory;
import com.drabenex.tools.nationality.NationalityManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Arrays;
import java.util.List;

public class ProfileView extends ShareView {


    private final UserProfileShareable profile;
    private final String coverUrl;
    private final IShareCoverImageListener listener;
    /**
     * Maps each question category to the id of the TextView that shows its percentage; filled in
     * initState() and read by fillCategories().
     */
    private final HashMap<QuestionCategory, Integer> mapper;

    private ImageView mCover;
    private TextView mName;
    private TextView mLocation;
    private AvatarView mAvatar;

    /**
     * Set by the cover and avatar callbacks; both must be true before the listener is notified.
     */
    private boolean mCoverLoaded;
    private boolean mAvatarLoaded;
    private final CredentialsManager credentialsManager;
    private final CategoryMapper categoryMapper;
    /**
     * Adapter handed to the avatar, built in initState() and forwarding every getter to the
     * credentials manager.
     */
    private IUserPopulable mUserInfo;

    public interface UserProfileShareable {
        ProfileStatisticsDTO getStatistics();

    }

    public interface IShareCoverImageListener {


        /**
         * Called when both the avatar and the cover image have finished loading.
         */
        void onCoverPictureLoaded();

    }


    public ProfileView(Context context, UserProfileShareable profileDTO, String cover, IShareCoverImageListener listener) {
        super(context);
        this.coverUrl = cover;
        this.profile = profileDTO;
        this.listener = listener;
        mapper = new HashMap<QuestionCategory, Integer>();
        credentialsManager = CredentialManagerFactory.provide();
        // These must be assigned before initialize(), since initState() uses the category mapper
        // and populate() uses the credentials manager.
        categoryMapper = CategoryMapperFactory.provide();
        initialize();
    }

    private void populate() {
        // getStatistics() is dereferenced directly, so it must not return null; a null category
        // list, however, leaves every category at 0%.
        fillCategories(profile.getStatistics().getCategory_question());

        final String location = getContext().getString(
                NationalityManager.getNameResource(getContext(), credentialsManager.getNationality()));
        // Same label rule as the share text: @username without a Facebook id, the Facebook name
        // otherwise.
        final String userName = TextUtils.isEmpty(credentialsManager.getFacebookId()) ?

                "@" + credentialsManager.getUsername() : credentialsManager.getFacebookName();

        mName.setText(userName);
        mLocation.setText(location);
        mAvatar.displayIconImage(mUserInfo, new AvatarView.IAvatarListener() {
            @Override
            public void onAvatarLoaded() {
                mAvatarLoaded = true;
                notifyIfLoaded();
            }
        });

        // The cover is fetched without the memory cache into a target sized snapshotWidth by
        // snapshotHeight. Only the success callback is handled, so a failed load leaves
        // mCoverLoaded false and the listener is not called.
        Glide.with(getContext())
                .load(coverUrl)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .into(new SimpleTarget<Drawable>(snapshotWidth, snapshotHeight) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mCover.setImageDrawable(resource);
                        mCoverLoaded =true;
                        notifyIfLoaded();
                    }
                });
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;

        }

        // Requires the exact same class, so a ProfileView never equals an instance of a subclass.
        Class<?> otherClass = obj.getClass();

        if (ProfileView.class != otherClass) {
            return false;
        }

        ProfileView other = (ProfileView) obj;
        // Profiles are compared null-safely; two views with null profiles are equal.
        if (profile == null) {
            if (other.profile != null)
                return false;
        } else if (!profile.equals(other.profile))
            return false;

        return true;
    }

    public void fillCategories(List<CategoryQuestionDTO> categories) {


        // Every category the mapper knows gets a value even without statistics, so each of them
        // must have an entry in mapper for the id lookup below.
        List<IQuestionCategoryMapper> allQuestionCategories = Arrays.asList(categoryMapper.getValues());

        for (IQuestionCategoryMapper questionCategoryMapper : allQuestionCategories) {

            int correctPercent = 0;
            if(categories != null){
                // If several entries share a category, the last one wins.
                for (CategoryQuestionDTO categoryDto : categories) {
                    if (questionCategoryMapper.getCategory() == categoryDto.getCategory()) {
                        // The percentage uses integer division and truncates: 7 correct and 2
                        // incorrect give 700 / 9 = 77, shown as "77%".
                        int total = categoryDto.getCorrect() + categoryDto.getIncorrect();
                        // A category without answered questions stays at 0%
                        correctPercent = total != 0 ? (categoryDto.getCorrect() * 100) / total : 0;
                    }
                }

            }

            ((TextView) findViewById(mapper.get(questionCategoryMapper.getCategory()))).setText(correctPercent + "%");

        }

    }

    @Override
    public String getShareText() {
        final String userName = TextUtils.isEmpty(credentialsManager.getFacebookId()) ?
                "@" + credentialsManager.getUsername() : credentialsManager.getFacebookName();
        return getContext().getString(R.string.user_share_profile, userName);
    }

    @Override
    public int hashCode() {
        // Uses only profile, matching equals(): the result is 31 plus the profile's hash, or 31
        // when profile is null.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((profile == null) ? 0 : profile.hashCode());
        return result;
    }

    private void initState() {
        mCoverLoaded = false;
        mAvatarLoaded = false;
        // Indexes 0 to 5 map to views category_0 to category_5; if two indexes return the same
        // category, the later put, which is the lower index, replaces the earlier id.
        mapper.put(categoryMapper.getCategoryAtIndex(5), com.drabenex.preguntados.R.id.category_5);
        mapper.put(categoryMapper.getCategoryAtIndex(4), com.drabenex.preguntados.R.id.category_4);
        mapper.put(categoryMapper.getCategoryAtIndex(3), com.drabenex.preguntados.R.id.category_3);
        mapper.put(categoryMapper.getCategoryAtIndex(2), com.drabenex.preguntados.R.id.category_2);
        mapper.put(categoryMapper.getCategoryAtIndex(1), com.drabenex.preguntados.R.id.category_1);
        mapper.put(categoryMapper.getCategoryAtIndex(0), com.drabenex.preguntados.R.id.category_0);

        mUserInfo = new IUserPopulable() {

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
        };

    }

    private void bindViews(View view) {
        mCover = (ImageView) view.findViewById(com.drabenex.preguntados.R.id.user_cover);
        mName = (TextView) view.findViewById(com.drabenex.preguntados.pro.R.id.name);
        mLocation = (TextView) view.findViewById(com.drabenex.preguntados.R.id.location);
        mAvatar = (AvatarView) view.findViewById(com.drabenex.chat.R.id.avatar);
    }

    private void initialize() {
        final View view = RelativeLayout.inflate(getContext(), com.drabenex.preguntados.R.layout.share_profile, this);

        // initState() must run before populate(), which needs mapper and mUserInfo, and
        // bindViews() must run before populate() writes to the views.
        initState();
        bindViews(view);
        populate();
    }

    private void notifyIfLoaded() {
        // Fires only when both flags are set; a null listener is allowed.
        if (mAvatarLoaded && mCoverLoaded && listener != null) {
            listener.onCoverPictureLoaded();
        }

    }


}
