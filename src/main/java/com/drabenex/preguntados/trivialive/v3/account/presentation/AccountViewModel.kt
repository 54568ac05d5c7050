/*
 * Loads the account once at construction and exposes its balance, payment settings and gateway as
 * LiveData, with separate status streams for the load and for cash-out. The cash-out button is
 * re-evaluated on each email edit. It is enabled only when the email passes Utils.checkEmail and
 * the loaded balance is positive and at least the minimum. A click sends the current email to
 * CashOut; on completion the displayed balance is zeroed and the button disabled. Both requests
 * share one CompositeDisposable, cleared in onCleared.
 */
package com.drabenex.preguntados.trivialive.v3.account.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.trivialive.v3.account.core.action.CashOut
import com.drabenex.preguntados.trivialive.v3.account.core.action.GetAccount
import com.drabenex.preguntados.trivialive.v3.account.core.domain.Account
import com.drabenex.preguntados.trivialive.v3.core.tracker.AccountAnalytics
import com.drabenex.preguntados.rxextensions.logOnError
import com.drabenex.preguntados.rxextensions.onDefaultSchedulers
import com.drabenex.utils.Utils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class AccountViewModel(
    private val getAccount: GetAccount,
    private val cashOut: CashOut,
    private val accountAnalytics: AccountAnalytics
) : ViewModel() {

    val accountBalance = MutableLiveData<Money>()
    val payment = MutableLiveData<Payment>()
    val cashOutButtonEnabled = MutableLiveData<Boolean>()
    val currentEmail = MutableLiveData<String>()
    val cashOutInProgress = MutableLiveData<Boolean>()
    val paymentGateway = MutableLiveData<String>()
    /**
     * Read-only view of the load request's progress; only this class posts to it through
     * accountStatusMutable.
     */
    val accountStatus: LiveData<Status>
        get() = accountStatusMutable
    val cashOutStatus: LiveData<Status>
        get() = cashOutStatusMutable

    private val accountStatusMutable = MutableLiveData<Status>()
    private val cashOutStatusMutable = MutableLiveData<Status>()

    enum class Status {
        SUCCESS, FAILED, IN_PROGRESS
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * The button starts disabled and stays off until an email edit finds both a valid email and a
     * loaded account.
     */
    init {
        disableCashOut()
        loadAccount()
    }

    private fun loadAccount() {
        // IN_PROGRESS is posted on subscribe, then SUCCESS through showAccount or FAILED; on
        // failure the balance and payment stay unset, which keeps hasEnoughBalance false.
        getAccount.invoke()
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { postStatus(Status.IN_PROGRESS) }
            .subscribeBy(
                onSuccess = {
                    showAccount(it)
                },
                onError = {
                    postStatus(Status.FAILED)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun showAccount(account: Account) {
        // Tracked as the symbol followed by the raw balance, e.g. symbol "$" and balance 12.5 give
        // "$12.5".
        accountAnalytics.trackShowAccount("${account.currency.symbol}${account.balance}")
        postStatus(Status.SUCCESS)
        accountBalance.postValue(account.toMoney())
        payment.postValue(account.toPayment())
        paymentGateway.postValue(account.paymentGateway)
    }

    private fun postStatus(status: Status) {
        accountStatusMutable.postValue(status)
    }

    private fun Account.toPayment(): Payment =
        Payment(
            symbol = currency.symbol,
            minCashout = minCashOutBalance,
            paymentGateway = paymentGateway
        )

    private fun disableCashOut() {
        cashOutButtonEnabled.postValue(false)
    }

    private fun enableCashOut() {
        cashOutButtonEnabled.postValue(true)
    }

    private fun Account.toMoney(): Money =
        Money(
            balance = balance,
            symbol = currency.symbol,
            isoCode = currency.isoCode
        )

    fun onCashOutButtonClicked() {
        // Requires that onEmailTextChanged has already posted an email and that the post has been
        // delivered, otherwise the non-null assertion throws.
        val email = currentEmail.value!!
        requestCashOut(email)
    }

    private fun requestCashOut(email: String) {
        // Success is signalled by completion, not by a value; both branches track before posting
        // status, so a success is tracked with the balance as it was before resetBalance zeroes
        // it.
        cashOut.invoke(email)
            .onDefaultSchedulers()
            .logOnError()
            .doOnSubscribe { cashOutStatusMutable.postValue(Status.IN_PROGRESS) }
            .subscribeBy(
                onComplete = {
                    trackCashOut(true)
                    onCashOutSucceeded()
                },
                onError = {
                    trackCashOut(false)
                    cashOutStatusMutable.postValue(Status.FAILED)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun onCashOutSucceeded() {
        cashOutStatusMutable.postValue(Status.SUCCESS)
        // A zero balance makes hasEnoughBalance false, so later email edits cannot re-enable the
        // button.
        resetBalance()
        cashOutInProgress.postValue(true)
    }

    private fun resetBalance() {
        // Needs the account to have loaded; copy keeps symbol and isoCode and changes only the
        // amount.
        val balance = accountBalance.value!!
        accountBalance.postValue(
            balance.copy(balance = 0.0)
        )
        disableCashOut()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both the load and any cash-out subscription so their callbacks no longer post.
        compositeDisposable.clear()
    }

    fun onEmailTextChanged(email: String) {
        // postValue delivers later, so currentEmail.value may briefly lag; the check below uses
        // the argument instead.
        currentEmail.postValue(email)
        if (canCashOut(email))
            enableCashOut()
        else
            disableCashOut()
    }

    private fun canCashOut(email: String) =
        Utils.checkEmail(email) && hasEnoughBalance()

    /**
     * False until both account values are loaded. With minCashout 5.0, a balance of 5.0
     * enables cash-out; a balance of 0 never does, even when minCashout is 0.
     */
    private fun hasEnoughBalance(): Boolean {
        val balance = accountBalance.value?.balance ?: return false
        val minCashout = payment.value?.minCashout ?: return false
        return balance > 0 && balance >= minCashout
    }

    private fun trackCashOut(success: Boolean) {
        // Tracking is skipped entirely if payment, balance or email is still unset.
        val payment = payment.value ?: return
        val accountBalance = accountBalance.value ?: return
        val email = currentEmail.value ?: return

        accountAnalytics.trackCashOut(
            accountBalance.balance,
            accountBalance.isoCode,
            email,
            success,
            payment.paymentGateway
        )
    }
}
