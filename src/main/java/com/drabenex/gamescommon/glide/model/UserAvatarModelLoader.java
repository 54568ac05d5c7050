package com.drabenex.gamescommon.glide.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.user.UserUtils;

import java.io.InputStream;

import k2.i_2;

import q2.h;
import q2.o_2;
import q2.p_2;
import q2.s_2;

public class UserAvatarModelLoader extends r2.a_2<IUserPopulable> {
    @Override
    public boolean handles(@NonNull IUserPopulable iUserPopulable) {
        return true;
    }

    public UserAvatarModelLoader(o_2<h, InputStream> concreteLoader) {
        super(concreteLoader);
    }

    /**
     * A photo URL wins over Facebook. Only width sizes the image, and height is ignored. The
     * result is null when the photo URL is empty and no shown Facebook id exists.
     */
    @Override
    public String getUrl(IUserPopulable user, int width, int height, i_2 options) {
        String url = null;
        if (!TextUtils.isEmpty(user.getPhotoUrl())) {
            url = UserUtils.getUserPictureUrl(user.getPhotoUrl(), width);
        } else if (user.isFbShowPicture() && !TextUtils.isEmpty(user.getFacebookId())) {
            url = UserUtils.getFacebookImageUrlTest(user.getFacebookId(), width);
        }
        return url;
    }

    public static class Factory implements p_2<IUserPopulable, InputStream> {
        @Override
        @NonNull
        public o_2<IUserPopulable, InputStream> build(@NonNull s_2 multiFactory) {
            return new UserAvatarModelLoader(multiFactory.d(h.class, InputStream.class));
        }

        /**
         * Nothing is held, so there is nothing to release.
         */
        @Override
        public void teardown() {
        }
    }
}
