/*
 * Describes a locally bundled animation by id, name and maximum screen density, and lets it
 * display itself through an AnimationsLoader.
 */
package com.drabenex.preguntados.animations;

import android.view.ViewGroup;

import com.drabenex.gamescommon.resources.ResourceManager;

public interface ILocalAnimation {

    long getId();

    ResourceManager.ScreenDensity getMaxScreenDensity();

    String getName();

    void show(ViewGroup container, AnimationsLoader loader, float dp);
}
