package com.drabenex.preguntados.trivialive.v2.account.presentation;

/**
 * The balance that trivia live v2's account screen shows, with its currency (written from its view model, which
 * copies it as a Kotlin data class is copied: a set bit of copy$default's mask keeps that field's value).
 */
public final class AccountInfo {
    private final double balance;
    private final String currency;

    public AccountInfo(double balance, String currency) {
        this.balance = balance;
        this.currency = currency;
    }

    public static AccountInfo copy$default(AccountInfo current, double balance, String currency, int mask, Object unused) {
        return new AccountInfo((mask & 1) != 0 ? current.balance : balance, (mask & 2) != 0 ? current.currency : currency);
    }

    public final double getBalance() {
        return balance;
    }

    public final String getCurrency() {
        return currency;
    }
}
