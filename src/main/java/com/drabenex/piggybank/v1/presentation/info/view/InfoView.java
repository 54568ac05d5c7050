/*
 * Screen that shows the info texts and can close itself.
 */
package com.drabenex.piggybank.v1.presentation.info.view;

public interface InfoView {

    void init(PiggyBankInfoInitializer piggyBankInfoInitializer);

    void close();
}
