/*
 * Holds the account screen's state and runs its two requests. The constructor disables cash-out
 * and loads the account at once, posting IN_PROGRESS, then FAILED, or SUCCESS with balance,
 * currency and cash-out minimum. Each email edit is stored and re-checked against format and
 * balance to toggle cashOutEnabled. submitCashOut sends the stored email; the outcome goes to
 * cashOutStatus and analytics, and success zeroes the balance, disables cash-out and sets
 * processingVisible. Every subscription goes into one CompositeDisposable that onCleared disposes.
 */
package com.drabenex.preguntados.trivialive.v2.account.presentation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v2.account.core.action.CashOutUseCase;
import com.drabenex.preguntados.trivialive.v2.account.core.action.GetAccountUseCase;
import com.drabenex.preguntados.trivialive.v2.account.core.domain.Account;
import com.drabenex.preguntados.trivialive.v2.common.extensions.GameScheduleRequests;
import com.drabenex.preguntados.trivialive.v2.core.tracker.AccountAnalytics;
import com.drabenex.utils.Utils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.KotlinNullPointerException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AccountViewModel extends ViewModel {

    /**
     * All of these are updated through postValue, so a getValue right after a post still returns
     * the old value until the main thread applies it.
     */
    private final MutableLiveData<AccountInfo> accountInfo;
    private final MutableLiveData<Double> cashOutMinimum;
    private final MutableLiveData<Boolean> cashOutEnabled;
    /**
     * Last text typed in the email field, kept even when invalid; submitCashOut sends whatever is
     * stored here.
     */
    private final MutableLiveData<String> currentEmail;
    private final MutableLiveData<Boolean> processingVisible;
    private final MutableLiveData<Status> accountStatus;
    private final MutableLiveData<Status> cashOutStatus;
    /**
     * Holds both request subscriptions so onCleared can cancel them.
     */
    private final CompositeDisposable disposables;
    private final GetAccountUseCase getAccountUseCase;
    private final CashOutUseCase cashOutUseCase;
    private final AccountAnalytics accountAnalytics;

    public final LiveData<Status> getAccountStatus() {
        return (LiveData) this.accountStatus;
    }

    public final LiveData<Status> getCashOutStatus() {
        return (LiveData) this.cashOutStatus;
    }

    /**
     * These getters hand out the mutable holders themselves, unlike the two status getters above.
     */
    public final MutableLiveData<AccountInfo> getAccountInfo() {
        return this.accountInfo;
    }

    public final MutableLiveData<Double> getCashOutMinimum() {
        return this.cashOutMinimum;
    }

    public final MutableLiveData<Boolean> getCashOutEnabled() {
        return this.cashOutEnabled;
    }

    public final MutableLiveData<String> getCurrentEmail() {
        return this.currentEmail;
    }

    public final MutableLiveData<Boolean> getProcessingVisible() {
        return this.processingVisible;
    }

    /**
     * Throws KotlinNullPointerException when no email has been stored yet, either because none was
     * typed or because the posted value is not applied yet.
     */
    public final void submitCashOut() {
        String value = this.currentEmail.getValue();
        if (value == null) {
            throw new KotlinNullPointerException();
        }

        this.requestCashOut(value);
    }

    public final void onEmailChanged(String email) {
        // Validation below reads the argument instead of currentEmail, whose posted value is not
        // visible yet.
        this.currentEmail.postValue(email);
        // Cash-out is enabled only when the format is valid and hasEnoughBalance passes. That
        // check fails if the account or its minimum has not loaded yet.
        if (this.isValidEmail(email)) {
            this.enableCashOut();
        } else {
            this.disableCashOut();
        }

    }

    /**
     * Called only from the constructor, so a failed load is not retried here; IN_PROGRESS is
     * posted at subscription, then FAILED on error or the account is handed to
     * handleAccountLoaded.
     */
    private final void loadAccount() {
        Single account = GameScheduleRequests.scheduleSingle(this.getAccountUseCase.execute());
        account = GameScheduleRequests.observeSingle(account);
        account = account.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public void accept(Disposable it) {
                AccountViewModel.this.setAccountStatus(Status.IN_PROGRESS);
            }
        });
        Disposable subscription = SubscribersKt.subscribeBy(account, new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable it) {
                AccountViewModel.this.setAccountStatus(Status.FAILED);
                return Unit.INSTANCE;
            }
        }, new Function1<Account, Unit>() {

            @Override
            public Unit invoke(Account it) {
                AccountViewModel.this.handleAccountLoaded(it);
                return Unit.INSTANCE;
            }
        });
        // Registering the subscription lets onCleared dispose a load still in flight.
        DisposableKt.addTo(subscription, this.disposables);
    }

    /**
     * Sends nothing unless both account info and an email are present. On success it runs before
     * handleCashOutSuccess, so the reported balance is the one before zeroing.
     */
    private final void trackCashOut(boolean success) {
        AccountInfo currentInfo = this.accountInfo.getValue();
        if (currentInfo != null) {
            AccountInfo accountInfo = currentInfo;
            String emailValue = this.currentEmail.getValue();
            if (emailValue != null) {
                String email = emailValue;
                AccountAnalytics analytics = this.accountAnalytics;
                double balance = accountInfo.getBalance();
                String currency = accountInfo.getCurrency();
                analytics.trackCashOut(balance, currency, email, success);
            }
        }

    }

    private final void handleAccountLoaded(Account it) {
        this.setAccountStatus(Status.SUCCESS);
        // AccountInfo keeps only balance and currency; the minimum goes into its own LiveData.
        this.accountInfo.postValue(new AccountInfo(it.getBalance(), it.getCurrency()));
        // hasEnoughBalance needs both accountInfo and cashOutMinimum set, or it returns false.
        this.cashOutMinimum.postValue(Double.valueOf(it.getCashOutMinimum()));
    }

    private final void setAccountStatus(Status status) {
        this.accountStatus.postValue(status);
    }

    /**
     * Failure records analytics with false and posts FAILED, leaving the balance and the button
     * state as they were; success records analytics first and then runs handleCashOutSuccess.
     */
    private final void requestCashOut(String email) {
        Completable cashOut = GameScheduleRequests.scheduleCompletable(this.cashOutUseCase.execute(email));
        cashOut = GameScheduleRequests.observeCompletable(cashOut);
        cashOut = cashOut.doOnSubscribe(new Consumer<Disposable>() {

            @Override
            public void accept(Disposable it) {
                AccountViewModel.this.cashOutStatus.postValue(Status.IN_PROGRESS);
            }
        });
        Disposable subscription = SubscribersKt.subscribeBy(cashOut, new Function1<Throwable, Unit>() {

            @Override
            public Unit invoke(Throwable it) {
                AccountViewModel.this.trackCashOut(false);
                AccountViewModel.this.cashOutStatus.postValue(Status.FAILED);
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {

            @Override
            public Unit invoke() {
                AccountViewModel.this.trackCashOut(true);
                AccountViewModel.this.handleCashOutSuccess();
                return Unit.INSTANCE;
            }
        });
        DisposableKt.addTo(subscription, this.disposables);
    }

    private final void handleCashOutSuccess() {
        this.cashOutStatus.postValue(Status.SUCCESS);
        this.resetAccountInfo();
        this.processingVisible.postValue(Boolean.valueOf(true));
    }

    // Sets the balance to zero and keeps the currency
    private final void resetAccountInfo() {
        MutableLiveData<AccountInfo> liveData = this.accountInfo;
        AccountInfo current = this.accountInfo.getValue();
        // Throws KotlinNullPointerException when no account info has been loaded.
        if (current == null) {
            throw new KotlinNullPointerException();
        }

        liveData.postValue(AccountInfo.copy$default(current, 0.0D, (String) null, 2, (Object) null));
        // A zero balance fails hasEnoughBalance, so later email edits cannot re-enable the button.
        this.disableCashOut();
    }

    /**
     * Both the format check and the balance check must pass.
     */
    private final boolean isValidEmail(String email) {
        return Utils.checkEmail(email) && this.hasEnoughBalance();
    }

    /**
     * Needs a positive balance that also reaches the minimum, and returns false if either value is
     * unloaded: balance 30 with minimum 25 passes, 25 with 25 passes, 20 with 25 fails, and 0
     * fails even with minimum 0.
     */
    private final boolean hasEnoughBalance() {
        AccountInfo info = this.accountInfo.getValue();
        if (info == null) {
            return false;
        }

        if (info.getBalance() > (double) 0) {
            info = this.accountInfo.getValue();
            if (info == null) {
                return false;
            }

            double balance = info.getBalance();
            Double minimum = this.cashOutMinimum.getValue();
            if (minimum == null) {
                return false;
            }

            if (balance >= minimum.doubleValue()) {
                return true;
            }
        }

        return false;
    }

    private final void enableCashOut() {
        this.cashOutEnabled.postValue(Boolean.valueOf(true));
    }

    private final void disableCashOut() {
        this.cashOutEnabled.postValue(Boolean.valueOf(false));
    }

    @Override
    protected void onCleared() {
        // Disposing stops pending requests from posting into this cleared view model.
        this.disposables.dispose();
        super.onCleared();
    }

    public AccountViewModel(GetAccountUseCase getAccountUseCase,
                            CashOutUseCase cashOutUseCase,
                            AccountAnalytics accountAnalytics) {
        super();
        this.getAccountUseCase = getAccountUseCase;
        this.cashOutUseCase = cashOutUseCase;
        this.accountAnalytics = accountAnalytics;
        this.accountInfo = new MutableLiveData<>();
        this.cashOutMinimum = new MutableLiveData<>();
        this.cashOutEnabled = new MutableLiveData<>();
        this.currentEmail = new MutableLiveData<>();
        this.processingVisible = new MutableLiveData<>();
        this.accountStatus = new MutableLiveData<>();
        this.cashOutStatus = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        // Gives the button a defined disabled state before any email is typed.
        this.disableCashOut();
        // Runs last because its callbacks post into the LiveData fields and its subscription is
        // added to disposables, all of which must already exist.
        this.loadAccount();
    }

}
