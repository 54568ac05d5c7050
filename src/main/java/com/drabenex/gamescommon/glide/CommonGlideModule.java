package com.drabenex.gamescommon.glide;

import a3.b_2;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.glide.model.UserAvatarModelLoader;

import java.io.InputStream;

/**
 * Pairs IUserPopulable models with InputStream data through UserAvatarModelLoader.Factory.
 */
public class CommonGlideModule extends b_2 {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.b(IUserPopulable.class, InputStream.class, new UserAvatarModelLoader.Factory());
    }
}
