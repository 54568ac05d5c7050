/*
 * Calls the info presenter makes: fill the screen from loaded texts, or close it.
 */
package com.drabenex.piggybank.presentation.info.view;

public interface InfoView {
    void close();

    void init(PiggyBankInfoInitializer piggyBankInfoInitializer);
}
