/*
 * Opens an atlas animation's files from the app assets, resolving each requested path under
 * animation/ followed by the animation's name.
 */
package com.drabenex.preguntados.animations.atlas;

import android.content.res.AssetManager;

import com.drabenex.animation.resourcemanager.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;

public class AtlasAnimationAssetLoader implements ResourceLoader {

    private AssetManager mAssetManager;
    private String mFilePrefix;

    public AtlasAnimationAssetLoader(AssetManager assetManager, LocalAtlasAnimation localAtlasAnimation) {
        mAssetManager = assetManager;
        mFilePrefix = "animation/" + localAtlasAnimation.getName();
    }

    @Override
    public InputStream open(String filePath) throws IOException {
        // For an animation named intro, open("atlas.png") reads animation/intro/atlas.png. Any
        // IOException from the AssetManager propagates to the caller.
        return mAssetManager.open(mFilePrefix + "/" + filePath);
    }
}
