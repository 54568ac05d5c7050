package com.drabenex.gamescommon.dialog;

/**
 * The support dialog of the older login build, which is in no file: only the callbacks that its
 * host, gamescommon.login.ui.LoginActivity, implements are known. The host removes the dialog,
 * added under the tag "fragment_support", when it is closed.
 */
public class SupportDialog {

    public interface Callbacks {
        void onSupportClose();
    }
}
