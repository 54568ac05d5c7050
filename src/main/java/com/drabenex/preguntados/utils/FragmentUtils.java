package com.drabenex.preguntados.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;

/**
 * Fragment helpers of the game screens. The loading dialog is the one of ActivityUtils, kept under
 * its "loading" tag in the activity's fragment manager.
 */
public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** In the fragment's own manager: a fragment may ask while its activity's manager is adding it. */
    public static void showLoadingDialog(Fragment fragment, boolean show) {
        ActivityUtils.setShowLoadingDialog(fragment.isAdded() ? fragment.getChildFragmentManager() : null, show);
    }

    public static void showLoadingDialog(FragmentActivity activity, boolean show) {
        ActivityUtils.setShowLoadingDialog(activity, show);
    }

    public static void showLoadingDialog(FragmentManager fragmentManager, boolean show) {
        ActivityUtils.setShowLoadingDialog(fragmentManager, show);
    }

    public static void setLoading(Fragment fragment, boolean loading) {
        showLoadingDialog(fragment, loading);
    }

    public static void adjustSizeToWindow(DialogFragment dialog) {
        DialogFragmentUtils.adjustSizeToWindow(dialog);
    }

    public static void addFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId) {
        ActivityUtils.addFragment(activity, fragment, containerId);
    }

    public static void setStatusBarColor(Fragment fragment, @ColorRes int colorRes) {
        setStatusBarColor(fragment.getActivity(), colorRes);
    }

    public static void setStatusBarColor(Activity activity, @ColorRes int colorRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * Makes the toolbar the activity's action bar and hands it to the fragment when it configures
     * one (ToolbarFragment).
     */
    public static void setToolbar(FragmentActivity activity, Fragment fragment, Toolbar toolbar) {
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null && fragment instanceof ToolbarFragment) {
            ((ToolbarFragment) fragment).setupToolbar(actionBar);
        }
    }

    /** Shows the action bar's up indicator as a back arrow in the given colour. */
    public static void setToolbarBackArrowColor(Context context, ActionBar actionBar, @ColorRes int colorRes) {
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        arrow.setProgress(1f);
        arrow.setColor(ContextCompat.getColor(context, colorRes));
        actionBar.setHomeAsUpIndicator(arrow);
    }
}
