package com.drabenex.gamescommon.animations;

import android.content.Context;

import com.drabenex.gamescommon.resources.ResourceManager;

/**
 * The animations bean: the resource manager and the application context that the animation loader
 * reads its frames through (AnimationsManager_ sets both).
 */
public class AnimationsManager {

    protected ResourceManager resourceManager;
    protected Context appContext;
}
