/*
 * Static helpers that add, remove or replace a fragment in a container of an activity's support
 * FragmentManager, and that show or hide a shared loading dialog. Each fragment helper commits its
 * transaction and then calls executePendingTransactions, so the change has already taken effect
 * when the helper returns. The loading dialog is found by the tag in sLoadingTag, which makes
 * repeated show or hide calls harmless.
 */
package com.drabenex.preguntados.utils;

import androidx.annotation.AnimRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drabenex.preguntados.utils.toggle.PreguntadosLoading;

@Deprecated
public class ActivityUtils {

    /**
     * Add keeps any fragment already in the container, so two calls on one container stack two
     * fragments there.
     */
    public static void addFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        // A plain commit throws IllegalStateException once the activity's state has been saved, so
        // these helpers must run while the activity is active.
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * An empty container makes this a no-op. Only the one fragment that findFragmentById returns
     * is removed, so stacked fragments need repeated calls.
     */
    public static void removeFragment(@NonNull AppCompatActivity activity, @IdRes int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if (fragment == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /** Removes the fragment that the container holds, if any. */
    public static void clearContainer(@NonNull AppCompatActivity activity, @IdRes int containerId) {
        removeFragment(activity, containerId);
    }

    public static void setLoading(FragmentActivity fragmentActivity, boolean loading) {
        setShowLoadingDialog(fragmentActivity, loading);
    }

    public static void replaceFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    public static void replaceFragment(@NonNull AppCompatActivity activity, @NonNull Fragment fragment, @IdRes int containerId, @AnimRes int inAnimation, @AnimRes int outAnimation) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Unlike the other helpers it uses commitAllowingStateLoss, so it does not throw after
        // state is saved, but the change can be lost on restore.
        transaction.setCustomAnimations(inAnimation, outAnimation).replace(containerId, fragment).commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * With an AppCompatActivity argument Java picks the more specific overload above, so this one
     * runs only for callers typed as FragmentActivity.
     */
    public static void replaceFragment(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull int containerId) {
        replaceFragmentWithOptionalBackStack(activity, fragment, containerId, false);
    }

    private static void replaceFragmentWithOptionalBackStack(@NonNull FragmentActivity activity, @NonNull Fragment fragment, @NonNull int containerId, boolean addToBackStack) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }


    private static final String sLoadingTag = "loading";

    public static void setShowLoadingDialog(FragmentActivity fragmentActivity, boolean flag) {
        if (fragmentActivity != null) {
            setShowLoadingDialog(fragmentActivity.getSupportFragmentManager(), flag);
        }
    }

    public static void showLoadingDialog(AppCompatActivity activity, boolean show) {
        Loading.show(activity.getSupportFragmentManager(), show);
    }

    /**
     * A null manager is a no-op.
     */
    public static void setShowLoadingDialog(FragmentManager fm, boolean flag) {

        if (fm == null) {
            return;
        }

        // DialogFragment.show commits asynchronously, so this flush lets findFragmentByTag see a
        // dialog from a just-made call. That stops two quick show calls from adding two dialogs.
        fm.executePendingTransactions();

        // Any fragment holding the loading tag must be a DialogFragment, or this cast throws
        // ClassCastException.
        DialogFragment dialog = (DialogFragment) fm.findFragmentByTag(sLoadingTag);
        if (flag) {
            if (dialog == null) {
                PreguntadosLoading.newFragment(null).show(fm, sLoadingTag);
            }
        } else {
            if (dialog != null) {
                // Allowing state loss lets hiding succeed even after the activity state is saved.
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
