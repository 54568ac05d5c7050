/*
 * Splits the age dialog into two sides: a presenter side that reacts to age changes, confirmation
 * and view creation, and a view side that the presenter drives to update the screen.
 */
package com.drabenex.gamescommon.dialog;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface UserAgeDialogContract {

    interface Actions {
        void userAgeChanged(int newAge);

        void userAgeSelected();

        void viewCreated();
    }

    interface View {
        void disableButton();

        void enableButton();

        Context getContext();

        Fragment getFragment();

        void setAgeText(int newAge);

        void setMaxAge(int newMax);
    }
}
