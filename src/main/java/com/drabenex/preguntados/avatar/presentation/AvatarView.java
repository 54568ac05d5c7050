/*
 * A circular avatar view that loads one of three images into its image view with Glide. It can
 * show a fixed default drawable, a drawable chosen for the user name, or the user's Facebook
 * profile picture. displayUserAvatarImage cancels the previous load, shows the loading view, and
 * lets loadAvatar pick the source. The loading view is hidden again by each request's listener,
 * whether the load succeeds or fails, and failures are also logged. Both constructors call
 * initViews, so the views, the image provider and the logger are set before any public method
 * runs.
 */
package com.drabenex.preguntados.avatar.presentation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.avatar.presentation.utils.FacebookUtils;
import com.drabenex.preguntados.widgets.avatar.UserRandomImageProvider;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.model.validation.Preconditions;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import de.hdodenhof.circleimageview.CircleImageView;

@Deprecated
public class AvatarView extends PercentFrameLayout {

    private CircleImageView circleImageView;
    /**
     * Shown when a display starts and hidden only by a load listener.
     */
    private View loadingView;
    private UserRandomImageProvider userRandomImageProvider;
    private ExceptionLogger exceptionLogger;

    public AvatarView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AvatarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Returning false leaves Glide to put the loaded image or the error drawable from
     * createRequestOptions into the view.
     */
    @NonNull
    private RequestListener<Drawable> createFacebookImageListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingView.setVisibility(GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                loadingView.setVisibility(GONE);
                exceptionLogger.log(e);
                return false;
            }
        };
    }

    /**
     * Used for drawable-resource loads. It behaves the same as the Facebook listener, hiding the
     * loading view on both paths and logging failures.
     */
    @NonNull
    private RequestListener<Drawable> createRandomImageListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                loadingView.setVisibility(GONE);
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                loadingView.setVisibility(GONE);
                exceptionLogger.log(e);
                return false;
            }
        };
    }

    /**
     * For example, user id 0 shows the default image whatever the token. Id 42 with token "abc"
     * and the flag false shows the per-user image. Id 42 with "abc" and the flag true loads the
     * Facebook picture. A null or empty token also gives the per-user image.
     */
    private void loadAvatar(long userId, String userName, @Nullable String accessToken, boolean authenticatedWithFacebookEnabled) {
        if (isZero(userId)) {
            loadDefaultImage();
        } else if (isBlank(accessToken) || !authenticatedWithFacebookEnabled) {
            loadRandomImage(userName);
        } else {
            loadFacebookImage(userName, accessToken);
        }
    }

    /**
     * Shows the frame drawable while loading. If the request fails, the per-user drawable is shown
     * instead.
     */
    private void loadFacebookImage(String userName, String accessToken) {
        Glide.with(getContext())
            .load(FacebookUtils.profileUrlFrom(accessToken, "large"))
            .apply(createRequestOptions(userName))
            .listener(createFacebookImageListener())
            .into(circleImageView);
    }

    private void loadRandomImage(String userName) {
        loadResourceImage(userRandomImageProvider.randomImageForUser(userName));
    }


    private void loadDefaultImage() {
        loadResourceImage(R.drawable.dashboard_random);
    }

    /**
     * The error drawable comes from the same provider call as loadRandomImage, so a failed
     * Facebook load shows what the per-user path would have shown.
     */
    @NonNull
    private RequestOptions createRequestOptions(String userName) {
        return RequestOptions.placeholderOf(R.drawable.shop_avatar_frames)
                .error(userRandomImageProvider.randomImageForUser(userName));
    }

    /**
     * Inflating with this view as the parent attaches the layout as children, so the findViewById
     * calls below find profile_image and loading.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_user_avatar, this);
        circleImageView = (CircleImageView) findViewById(R.id.profile_image);
        loadingView = findViewById(R.id.loading);
        userRandomImageProvider = new UserRandomImageProvider();
        exceptionLogger = ExceptionLoggerFactory.provide();
    }

    /**
     * Only null or zero-length strings count; a token of spaces is treated as present.
     */
    private boolean isBlank(@Nullable String value) {
        return TextUtils.isEmpty(value);
    }

    private boolean isZero(long value) {
        return value == 0;
    }

    /**
     * Unlike the Facebook load, this request sets no error drawable.
     */
    private void loadResourceImage(int resourceId) {
        Glide.with(getContext())
                .load(resourceId)
                .placeholder(R.drawable.shop_avatar_frames)
                .listener(createRandomImageListener())
                .into(circleImageView);
    }

    /**
     * Cancels any pending load and empties the image view, without touching the loading view.
     */
    public void clearImage() {
        Glide.with(circleImageView).clear(this.circleImageView);
    }

    /**
     * userName goes through checkNotNull first, before any view changes. Clearing then cancels an
     * earlier request, so a late result for a previous user cannot land in the view.
     */
    public void displayUserAvatarImage(long userId, String userName, @Nullable String accessToken, boolean authenticatedWithFacebookEnabled) {
        Preconditions.checkNotNull(userName);
        Glide.with(circleImageView).clear(this.circleImageView);
        loadingView.setVisibility(VISIBLE);
        loadAvatar(userId, userName, accessToken, authenticatedWithFacebookEnabled);
    }

    public void removeBorder() {
        circleImageView.setBorderWidth(0);
    }

    public void setBorderColor(int borderColor) {
        circleImageView.setBorderColor(borderColor);
    }

    public void setBorderWidth(int borderWidth) {
        circleImageView.setBorderWidth(borderWidth);
    }
}
