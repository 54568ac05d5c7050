/*
 * getInstance_ builds a new AnimationsManager on every call and does not cache it. initialize
 * fills the inherited resourceManager and appContext from the given context. rebind replaces the
 * context and runs initialize again, so both fields then follow the new context.
 */
package com.drabenex.gamescommon.animations;

import android.content.Context;

import com.drabenex.gamescommon.resources.ResourceManager_;

public final class AnimationsManager_
    extends AnimationsManager
{

    private Context context;

    private AnimationsManager_(Context context) {
        this.context = context;
        initialize();
    }

    public static AnimationsManager_ getInstance_(Context context) {
        return new AnimationsManager_(context);
    }

    private void initialize() {
        resourceManager = ResourceManager_.getInstance_(context);
        appContext = context;
    }

    public void rebind(Context context) {
        this.context = context;
        initialize();
    }

}
