/*
 * Fragment operations a hosted fragment can ask of its activity: replacing the main content,
 * adding or removing fragments with optional fade and back-stack entry, and swapping one fragment
 * for another.
 */
package com.drabenex.tools.navigation;

import androidx.fragment.app.Fragment;

public interface IFragmentActivity {

	void replaceContent(Fragment fragment);

	void replaceContent(Fragment fragment, boolean clearFragments);

	void replaceContent(Fragment fragment, boolean clearFragments, String tag);

	void addFragment(Fragment fragment, String tag, boolean addToStack);

	void addFragmentWithAnimation(Fragment fragment, String tag, boolean addToStack);

	void removeFragment(Fragment fragment);

	void removeFragmentWithAnimation(Fragment fragment);

	void replaceFragment(Fragment fragmentToReplace, Fragment fragmentReplacement, String tag, boolean clearFragments);
}
