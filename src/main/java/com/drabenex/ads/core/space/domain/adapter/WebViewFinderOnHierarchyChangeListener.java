/*
 * Keeps the WebView fix following a changing view tree: each child added to a watched group is
 * walked by attachToViewTree, which fixes WebViews and watches nested groups. On removal it clears
 * the listener from the removed group itself. That group stops reporting later additions, while
 * its nested groups keep their listeners.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class WebViewFinderOnHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    private final Function1<String, Unit> crashEventListener;

    public WebViewFinderOnHierarchyChangeListener(Function1<? super String, Unit> crashEventListener) {
        this.crashEventListener = (Function1<String, Unit>) crashEventListener;
    }

    public void onChildViewAdded(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");
        WebViewFinderOnHierarchyChangeListenerKt.attachToViewTree(child, this.crashEventListener);
    }

    public void onChildViewRemoved(View parent, View child) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(child, "child");

        if (child instanceof ViewGroup)
            ((ViewGroup) child).setOnHierarchyChangeListener(null);
    }
}
