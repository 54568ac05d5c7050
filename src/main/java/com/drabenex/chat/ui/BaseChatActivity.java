/*
 * Abstract base activity for chat screens. It supplies a new ChatFragment as the main fragment and
 * sets up an action bar with up navigation and no title. It also stores the ChatFragment once that
 * fragment attaches.
 */
package com.drabenex.chat.ui;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.tools.navigation.BaseFragmentActivity;

public abstract class BaseChatActivity extends BaseFragmentActivity {

    /**
     * Stays null until a ChatFragment attaches through onAttachFragment.
     */
    protected ChatFragment fragment;

    @Override
    public Fragment createMainFragment() {
        return ChatFragment.newFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Fragments of any other type reach the parent without changing the stored reference.
        if (fragment instanceof ChatFragment) {
            this.fragment = (ChatFragment) fragment;
        }
        super.onAttachFragment(fragment);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public enum ChatType {
        PERSONAL,
        GROUP,
        BROADCAST
    }

}
