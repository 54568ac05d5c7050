/*
 * Recursive walk that hands each WebView in a view tree to WebViewFixer. It also installs a
 * WebViewFinderOnHierarchyChangeListener on every other group it passes, so children added later
 * are handled too.
 */
package com.drabenex.ads.core.space.domain.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drabenex.ads.core.utils.AdsLogger;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WebViewFinderOnHierarchyChangeListenerKt {

    // Installs the fix on every WebView in the tree and watches view groups for children added later.
    static final void attachToViewTree(View view, Function1<? super String, Unit> crashEventListener) {
        // WebView is itself a ViewGroup, so this test must come first; a WebView's own children
        // are not walked and it gets no hierarchy listener.
        if (view instanceof WebView) {
            AdsLogger.debug("WebViewFinder", "A WebView was found!");
            WebViewFixer.INSTANCE.install((WebView) view, crashEventListener);

        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Replaces any hierarchy listener the group already had.
            viewGroup.setOnHierarchyChangeListener(new WebViewFinderOnHierarchyChangeListener(crashEventListener));

            int childCount = viewGroup.getChildCount();

            if (childCount < 0) {
                return;
            }

            int index = 0;

            // The index runs from 0 through childCount inclusive; getChildAt returns null for the
            // final index, which the null check skips. Example: a group with two children visits
            // indices 0, 1 and 2.
            while (true) {
                View child = viewGroup.getChildAt(index);
                if (child != null) {
                    attachToViewTree(child, crashEventListener);
                }

                if (index == childCount) {
                    break;
                }

                ++index;
            }
        }

    }
}
