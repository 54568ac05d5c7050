/*
 * Drives the age-selection screen. It keeps the chosen age and enables continue only for ages 1 to
 * 65. On confirmation it turns the age into a birth date, which is either saved before navigating
 * or used to create an anonymous user in local mode. Calls routed through notifyView do nothing
 * until onViewReady attaches a view, and are dropped while the view is inactive. onViewReleased
 * disposes any pending user-creation request.
 */
package com.drabenex.preguntados.privacy.rules.presenter;

import androidx.annotation.NonNull;

import com.annimon.stream.Optional;

import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.gamescommon.login.datasource.dto.UserDTO;
import com.drabenex.preguntados.privacy.rules.AgePrivacyRule;
import com.drabenex.preguntados.privacy.rules.UserAgeSelectionContract;
import com.drabenex.preguntados.privacy.rules.actions.birthdate.SaveUserBirthDate;
import com.drabenex.preguntados.privacy.rules.actions.create.CreateAnonymousUser;
import com.drabenex.preguntados.time.Time;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.toggle.FlagDomo;

import java.util.function.Consumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Date;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public class UserAgeSelectionPresenter implements UserAgeSelectionContract.Presenter {

    public static final String NO_AGE_VALUE = "--";
    public static final int MIN_AGE_VALUE = 0;
    public static final int MAX_AGE_VALUE = 65;
    /**
     * Holds every user-creation subscription so onViewReleased can cancel them together. After
     * dispose, any subscription added later is disposed at once.
     */
    private final CompositeDisposable compositeDisposable;

    private final CredentialsManager credentialsManager;
    private final ExceptionLogger exceptionLogger;

    private final SaveUserBirthDate saveBirthDateAction;
    private final CreateAnonymousUser createAnonymousUserAction;
    private final FlagDomo flagDomo;

    private final boolean userHasSession;

    /**
     * Empty until onViewReady. Passing null keeps it empty, so every view call becomes a no-op.
     */
    private Optional<UserAgeSelectionContract.View> viewOptional = Optional.empty();
    /**
     * Last value given to changeUserAge, stored even when invalid. It defaults to 0, so confirming
     * without a change gives a birth date of now.
     */
    private int userAge;

    public UserAgeSelectionPresenter(SaveUserBirthDate saveBirthDateAction,
                                     CreateAnonymousUser createAnonymousUserAction,
                                     CredentialsManager credentialsManager,
                                     FlagDomo flagDomo,
                                     boolean userHasSession,
                                     ExceptionLogger exceptionLogger) {
        this.saveBirthDateAction = saveBirthDateAction;

        this.createAnonymousUserAction = createAnonymousUserAction;
        this.credentialsManager = credentialsManager;
        this.flagDomo = flagDomo;

        this.userHasSession = userHasSession;
        this.exceptionLogger = exceptionLogger;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewReady(UserAgeSelectionContract.View view) {
        this.viewOptional = Optional.ofNullable(view);
    }

    @Override
    public void createAnonymousUser(Time time) {
        // doOnSubscribe shows the loading dialog, and doFinally hides it after success, error or
        // disposal. Success goes to onUserCreated and failure goes to handleError.
        Disposable disposable = createAnonymousUserAction.build(new Date(time.getTimeInMillis()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::showLoading)
                .doFinally(this::hideLoading)
                .subscribe(this::onUserCreated, this::handleError);
        this.compositeDisposable.add(disposable);
    }

    @Override
    public void privacyLinkClicked() {
        notifyView(UserAgeSelectionContract.View::openPrivacyWeb);
    }

    @Override
    public void changeUserAge(int userAge) {
        this.userAge = userAge;
        // The age is echoed straight to the view, without the isActive check that notifyView
        // applies.
        viewOptional.ifPresent(view -> applyUserAge(userAge, view));

        // Example: 0 disables continue, 1 and 65 enable it, and 66 disables it.
        if (isValidAge(userAge)) {
            notifyView(UserAgeSelectionContract.View::enableContinueButton);
        } else {
            notifyView(UserAgeSelectionContract.View::disableContinueButton);
        }
    }

    @Override
    public int maxUserAge() {
        return MAX_AGE_VALUE;
    }

    @Override
    public void onViewReleased() {
        this.compositeDisposable.dispose();
    }

    @Override
    public void successfulLogin() {
        // After a login, the birth date derived from the stored age is saved, and the user goes to
        // the dashboard whatever userHasSession holds.
        Time userBirthDay = calculateBirthTime();
        saveBirthDate(userBirthDay);
        notifyView(UserAgeSelectionContract.View::navigateToDashboard);
    }

    @Override
    public void userAgeConfirmed() {
        Time userBirthDay = calculateBirthTime();
        confirmBirthDate(userBirthDay);
    }

    public final void showLoading(Disposable disposable) throws Throwable {
        notifyView(UserAgeSelectionContract.View::showLoadingDialog);
    }

    public final void hideLoading() throws Throwable {
        notifyView(UserAgeSelectionContract.View::hideLoadingDialog);
    }


    public final void confirmBirthDate(Time userBirthDay) {
        // AgePrivacyRule.appliesForUser returns false, so with the shown rule the else branch
        // runs.
        if (appliesPrivacyRule(userBirthDay)) {
            enableLocalMode();
            createAnonymousUser(userBirthDay);
        } else {
            // The date is saved before navigating, and getNavigationAction picks the target.
            saveBirthDate(userBirthDay);
            notifyView(getNavigationAction());
        }
    }

    public final void notifyView(Consumer<UserAgeSelectionContract.View> action) {
        viewOptional.ifPresent(view -> notifyIfActive(action, view));
    }

    @NonNull
    public final Consumer<UserAgeSelectionContract.View> getNavigationAction() {
        // With a session the user goes straight to the dashboard; without one, to login.
        return userHasSession? UserAgeSelectionContract.View::navigateToDashboard : UserAgeSelectionContract.View::navigateToLogin;
    }

    public final void enableLocalMode() {
        credentialsManager.setLocalMode();
    }

    public final void saveBirthDate(Time userBirthDay) {
        saveBirthDateAction.execute(new Date(userBirthDay.getTimeInMillis()));
    }

    public final Time calculateBirthTime() {
        // Example: with userAge 30 the result is now shifted back 30 years through minusYear.
        return Time.now().minusYear(this.userAge);
    }

    public final boolean appliesPrivacyRule(Time time) {
        return AgePrivacyRule.appliesForUser(flagDomo, Optional.of(time));
    }

    public final boolean isValidAge(int userAge) {
        return userAge > MIN_AGE_VALUE && userAge <= MAX_AGE_VALUE;
    }

    public final void onUserCreated(UserDTO userDTO) throws Throwable {
        finishToDashboard();
    }

    public final void finishToDashboard() {
        // Continue is disabled before navigating, so the button stays off once a user has been
        // created.
        notifyView(UserAgeSelectionContract.View::disableContinueButton);
        notifyView(UserAgeSelectionContract.View::navigateToDashboard);
    }

    public final void handleError(Throwable throwable) {
        // Failures of the creation request are logged and then shown as an error; no birth date is
        // stored for them.
        exceptionLogger.log(throwable);
        notifyView(UserAgeSelectionContract.View::showErrorMessage);
    }

    public static void notifyIfActive(Consumer<UserAgeSelectionContract.View> action,
                                      UserAgeSelectionContract.View view) {
        // A call to an inactive view is dropped, not queued.
        if (view.isActive()) {
            action.accept(view);
        }
    }

    public static void applyUserAge(int userAge, UserAgeSelectionContract.View view) {
        view.setUserAge(userAge);
    }
}
