/*
 * Base atlas animation holding a name and id. Its maximum density is fixed at XXHDPI unless a
 * subclass overrides the getter.
 */
package com.drabenex.preguntados.animations.atlas;

import android.view.ViewGroup;

import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.ILocalAnimation;

public class LocalAtlasAnimation implements ILocalAnimation {

    private String mName;
    private long mId;

    /**
     * The constructor is package-private, so only code in this package can construct or subclass
     * through it.
     */
    LocalAtlasAnimation(String name, long id) {
        mName = name;
        mId = id;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public ResourceManager.ScreenDensity getMaxScreenDensity() {
        return ResourceManager.ScreenDensity.XXHDPI;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void show(ViewGroup container, AnimationsLoader loader, float dp) {
        // The loader receives this object and takes its atlas display path, so subclasses such as
        // the gacha tutorial reach the same call.
        loader.showAtlasAnimation(container, this, dp);
    }


}
