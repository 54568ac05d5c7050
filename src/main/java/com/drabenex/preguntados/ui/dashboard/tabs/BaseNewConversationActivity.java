package com.drabenex.preguntados.ui.dashboard.tabs;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

/**
 * Base of the screen that starts a new conversation from the chat list: its main fragment is the
 * content fragment that the subclass gives (written from NewConversationActivity, its one user).
 */
public abstract class BaseNewConversationActivity extends BaseFragmentActivity {

    protected abstract Fragment createContentFragment();

    @Override
    public Fragment createMainFragment() {
        return createContentFragment();
    }
}
