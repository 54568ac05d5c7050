package com.drabenex.preguntados.navigation.fragments;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.preguntados.utils.ActivityUtils;

/**
 * Written from its caller (single mode v3's older activity): shows a fragment under a tag, or puts
 * one in a container.
 */
public final class FragmentNavigator {

    private FragmentNavigator() {
    }

    public static void showWithTag(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull String tag) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId) {
        ActivityUtils.replaceFragment(activity, fragment, containerId);
    }
}
