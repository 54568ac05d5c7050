/*
 * Turns a user object into an avatar URL for Glide and passes that URL to Glide's
 * GlideUrl-to-InputStream loader, which does the actual download. The factory gets that delegate
 * loader from the registry when Glide builds the loader.
 */
package com.drabenex.gamescommon.glide.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.user.UserUtils;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

public class UserAvatarModelLoader extends BaseGlideUrlLoader<IUserPopulable> {
    @Override
    public boolean handles(@NonNull IUserPopulable iUserPopulable) {
        return true;
    }

    public UserAvatarModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    @Override
    public String getUrl(IUserPopulable user, int width, int height, Options options) {
        // The user's own photo URL takes precedence. The Facebook picture is used only when there
        // is no photo URL, the user allows showing it, and the Facebook id is non-empty. Otherwise
        // the result stays null. The requested width is passed to either URL builder.
        String url = null;
        if (!TextUtils.isEmpty(user.getPhotoUrl())) {
            url = UserUtils.getUserPictureUrl(user.getPhotoUrl(), width);
        } else if (user.isFbShowPicture() && !TextUtils.isEmpty(user.getFacebookId())) {
            url = UserUtils.getFacebookImageUrlTest(user.getFacebookId(), width);
        }
        return url;
    }

    public static class Factory implements ModelLoaderFactory<IUserPopulable, InputStream> {
        @Override
        @NonNull
        public ModelLoader<IUserPopulable, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UserAvatarModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
