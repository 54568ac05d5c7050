/*
 * Lets Glide accept IUserPopulable objects directly as image models, loading them to InputStreams
 * through UserAvatarModelLoader. append places this loader after any already registered for that
 * model type instead of replacing them.
 */
package com.drabenex.gamescommon.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.LibraryGlideModule;
import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.glide.model.UserAvatarModelLoader;

import java.io.InputStream;

public class CommonGlideModule extends LibraryGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.append(IUserPopulable.class, InputStream.class, new UserAvatarModelLoader.Factory());
    }
}
