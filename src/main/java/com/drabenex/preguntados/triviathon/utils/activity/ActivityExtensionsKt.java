/*
 * Static helpers that take an AppCompatActivity as their first argument and work with its support
 * fragment manager. One checks whether a fragment with a given tag is attached. The two
 * replaceFragment overloads swap the fragment in a container view and run the transaction at once,
 * so the new fragment is attached when the call returns. The overloads differ only in whether the
 * fragment gets a tag, and that tag is what isFragmentWithTagPresent looks up.
 */
package com.drabenex.preguntados.triviathon.utils.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityExtensionsKt {

    public static final boolean isFragmentWithTagPresent(AppCompatActivity isFragmentWithTagPresent, String tag) {
        Intrinsics.checkParameterIsNotNull(isFragmentWithTagPresent, "$this$isFragmentWithTagPresent");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        // True when the manager holds a fragment under this tag, for example one added through the
        // tagged replaceFragment overload.
        return isFragmentWithTagPresent.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    public static final void replaceFragment(AppCompatActivity replaceFragment, Fragment fragment, int frameId) {
        Intrinsics.checkParameterIsNotNull(replaceFragment, "$this$replaceFragment");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        FragmentManager supportFragmentManager = replaceFragment.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        FragmentTransaction replace = beginTransaction.replace(frameId, fragment);
        Intrinsics.checkExpressionValueIsNotNull(replace, "replace(frameId, fragment)");
        // commit() throws once the activity state has been saved, so callers must not use this
        // after that point.
        replace.commit();
        // Runs the queued commit synchronously, so the fragment can be looked up by id or tag
        // straight after; commit() alone only schedules it.
        supportFragmentManager.executePendingTransactions();
    }

    public static final void replaceFragment(AppCompatActivity replaceFragment, Fragment fragment, int frameId, String tag) {
        Intrinsics.checkParameterIsNotNull(replaceFragment, "$this$replaceFragment");
        Intrinsics.checkParameterIsNotNull(fragment, "fragment");
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        FragmentManager supportFragmentManager = replaceFragment.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "beginTransaction()");
        // The tag is what lets isFragmentWithTagPresent find this fragment later.
        FragmentTransaction replace = beginTransaction.replace(frameId, fragment, tag);
        Intrinsics.checkExpressionValueIsNotNull(replace, "replace(frameId, fragment, tag)");
        replace.commit();
        supportFragmentManager.executePendingTransactions();
    }
}
