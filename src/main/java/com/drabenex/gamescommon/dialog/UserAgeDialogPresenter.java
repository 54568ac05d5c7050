/*
 * Keeps the age chosen in the dialog and enables the confirm button only when that age is
 * positive. On confirmation it stores a birthday derived from that age. The view calls viewCreated
 * first to reset the display, then userAgeChanged on each slider change, then userAgeSelected when
 * the user accepts.
 */
package com.drabenex.gamescommon.dialog;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.drabenex.gamescommon.datasource.CommonDataSource;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.util.Calendar;
import java.util.Date;

public class UserAgeDialogPresenter implements UserAgeDialogContract.Actions {

    private UserAgeDialogContract.View userAgeDialogView;
    private int maxAge;
    /**
     * Stays 0 until userAgeChanged runs. The background task reads it when it executes, not when
     * it is created.
     */
    private int userAge;

    public UserAgeDialogPresenter(@NonNull UserAgeDialogContract.View userAgeDialogView, int maxAge) {
        this.userAgeDialogView = userAgeDialogView;
        this.maxAge = maxAge;
    }

    @Override
    public void userAgeChanged(int newValue) {
        this.userAge = newValue;

        // An age of 0 keeps the button disabled, so a positive age is needed before confirming.
        if (newValue > 0) {
            userAgeDialogView.enableButton();
        } else {
            userAgeDialogView.disableButton();
        }

        userAgeDialogView.setAgeText(newValue);
    }

    @Override
    public void userAgeSelected() {
        new AuthDialogErrorManagedAsyncTask<Fragment, UserDTO>() {

            @Override
            public Object doInBackground() throws Exception {
                // The birthday is today minus the age in whole years. For example, an age of 25
                // gives the same month and day twenty-five years back.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.YEAR, -userAge);

                CommonDataSource.getInstance().setUserBirthday(calendar.getTime());
                // Nothing is returned here, so onSuccess receives no user data.
                return null;
            }

            @Override
            public void onSuccess(Fragment context, UserDTO result) {
                super.onSuccess(context, result);
            }
        }.execute(userAgeDialogView.getFragment());
    }

    @Override
    public void viewCreated() {
        // Views start at age 0 with the button off, matching userAge's initial value.
        userAgeDialogView.setAgeText(0);
        userAgeDialogView.setMaxAge(maxAge);
        userAgeDialogView.disableButton();
    }
}
