/*
 * Shows a user's avatar either as a photo loaded with Glide or as a generated default tile, with
 * both kept in one layout and switched by visibility. displayIconImage stores the user and
 * listener and then chooses one of three outcomes. It shows a random tile for id 0. It shows a
 * default tile when there is no photo source. Otherwise it shows a waiting tile and starts a photo
 * load into one cached Glide target, and a failed load falls back to the default tile.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.drabenex.gamescommon.AvatarUser;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.user.LoadingDefaultUserAvatar;
import com.drabenex.tools.widget.RoundedRelativeLayout;

import java.io.File;

public class AvatarView extends RoundedRelativeLayout {

    IUserPopulable mUser;
    ImageView mUserAvatar;
    LoadingDefaultUserAvatar mDefaultAvatar;
    SimpleTarget<Bitmap> mImageTarget;

    private IAvatarListener mListener;
    /**
     * Incremented at the start of each photo load; clearPendingImage captures it and skips its
     * deferred clear if it has changed since.
     */
    private int mLoadGeneration;


    public AvatarView(Context context) {
        super(context);
        initViews();
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        RelativeLayout.inflate(getContext(), R.layout.avatar_view, this);
        mUserAvatar = (ImageView) findViewById(R.id.tile_image_icon);
        mDefaultAvatar =  (LoadingDefaultUserAvatar) findViewById(R.id.tile_default);
    }

    /**
     * Falls back to the default tile only when both sources are missing; for example, an empty
     * photo URL with the Facebook picture switched on and a Facebook id set still goes to the
     * waiting tile and a photo load.
     */
    private void loadAvatarImage() {
        if(TextUtils.isEmpty(mUser.getPhotoUrl()) &&
                (!mUser.isFbShowPicture() || TextUtils.isEmpty(mUser.getFacebookId()))) {
            showDefaultImage(mUser.getName());
        } else {
            showWaitingImage(mUser.getName());
            loadPhotoImage();
        }
    }

    private void loadPhotoImage() {
        mLoadGeneration++;
        // A photo URL that names an existing local file is loaded as a file with the memory cache
        // skipped; every other case passes the user object itself to Glide as the model and caches
        // source data on disk.
        if (!TextUtils.isEmpty(mUser.getPhotoUrl()) && new File(mUser.getPhotoUrl()).exists()) {
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(new File(mUser.getPhotoUrl()))
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            showDefaultImage(mUser.getName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(getTarget());
        } else {
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(mUser)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            showDefaultImage(mUser.getName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(getTarget());
        }
    }

    /**
     * Used for id 0: the tile comes from loadRandomUser rather than the user's name, and the
     * listener is told at once that loading is done.
     */
    private void showRandomAvatar() {
        clearPendingImage();
        setDisplayedChild(1);
        mDefaultAvatar.loadRandomUser();
        if(mListener != null) {
            mListener.onAvatarLoaded();
        }
    }

    private SimpleTarget<Bitmap> getTarget()   {
        // The size is fixed when the target is first built: the default tile's width if it has
        // been laid out, otherwise the original size. Later width changes do not affect it.
        if (mImageTarget == null) {
            final int imageSize = (mDefaultAvatar != null && mDefaultAvatar.getWidth() > 0) ?
                    mDefaultAvatar.getWidth() : Target.SIZE_ORIGINAL;

            mImageTarget = new SimpleTarget<Bitmap>(imageSize, imageSize) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> glideAnimation) {
                    setDisplayedChild(0);
                    mUserAvatar.setImageBitmap(bitmap);
                    if(mListener != null) {
                        mListener.onAvatarLoaded();
                    }
                }
            };
        }

        return mImageTarget;
    }

    public void clearColorFilter() {
        mUserAvatar.clearColorFilter();
        mDefaultAvatar.clearColorFilter();
    }

    public void displayIconImage(IUserPopulable user) {
        displayIconImage(user, null);
    }

    public void displayAvatar(AvatarUser user) {
        displayIconImage(user);
    }

    public void setColorFilter(ColorMatrixColorFilter colorMatrixColorFilter) {
        if(colorMatrixColorFilter == null) {
            mUserAvatar.clearColorFilter();
            mDefaultAvatar.clearColorFilter();
        } else {
            mUserAvatar.setColorFilter(colorMatrixColorFilter);
            mDefaultAvatar.setColorFilter(colorMatrixColorFilter);
        }
    }

    /**
     * Index 0 shows the photo and any other value shows the default tile; INVISIBLE keeps both
     * children taking up layout space.
     */
    public void setDisplayedChild(int index){
        if(index ==0){ // Load image avatar tile
            mUserAvatar.setVisibility(VISIBLE);
            mDefaultAvatar.setVisibility(INVISIBLE);
        }
        else{ // Load default avatar tile
            mDefaultAvatar.setVisibility(VISIBLE);
            mUserAvatar.setVisibility(INVISIBLE);
        }
    }

    /**
     * The tile is keyed on the stored user's id, so mUser must be set first. Any photo request
     * still pending is cleared before the tile is shown.
     */
    public void showDefaultImage(String userName) {
        clearPendingImage();
        setDisplayedChild(1);
        mDefaultAvatar.loadUser(String.valueOf(mUser.getId()), userName);
        if(mListener != null) {
            mListener.onAvatarLoaded();
        }
    }

    public void showWaitingImage(String userName) {
        setDisplayedChild(1);
        mDefaultAvatar.loadWaitingUser(userName);
    }


    /**
     * The clear is posted to the current thread's handler and is dropped if another photo load has
     * begun in the meantime, so it cannot cancel that newer request sharing the same target.
     */
    private void clearPendingImage() {
        if (mImageTarget != null) {
            final int generation = mLoadGeneration;
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (generation == mLoadGeneration) {
                        Glide.with(getContext().getApplicationContext()).clear(mImageTarget);
                    }
                }
            });
        }
    }

    /**
     * A null user returns after being stored, leaving the current tile unchanged and never calling
     * the listener. The null check on the id guards the unboxing in the comparison with 0; a null
     * id takes the photo path.
     */
    public void displayIconImage(IUserPopulable user, IAvatarListener listener) {
        mUser = user;
        mListener = listener;

        if(mUser == null) {
            return;
        }

        if(mUser.getId() != null && mUser.getId() == 0) {
            showRandomAvatar();
        } else {
            loadAvatarImage();
        }

    }


    public interface IAvatarListener {
        void onAvatarLoaded();
    }

}
