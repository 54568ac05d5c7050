/*
 * Places a fragment in a container by forwarding to ActivityUtils.replaceFragment, either plainly
 * or with enter and exit animation resources.
 */
package com.drabenex.preguntados.utils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Written from its callers (single mode's older activities): puts a fragment in a container,
 * over ActivityUtils.
 */
public final class FragmentNavigator {

    /**
     * The class only holds static helpers, so it has no instances.
     */
    private FragmentNavigator() {
    }

    public static void replaceFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId) {
        ActivityUtils.replaceFragment(activity, fragment, containerId);
    }

    public static void replaceFragmentAnimated(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId,
                                               @AnimRes int inAnimation, @AnimRes int outAnimation) {
        ActivityUtils.replaceFragment(activity, fragment, containerId, inAnimation, outAnimation);
    }
}
