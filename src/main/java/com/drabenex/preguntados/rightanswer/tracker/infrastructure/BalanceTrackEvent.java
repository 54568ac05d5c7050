/*
 * Wraps a single balance number as a tracking event: getAttributes puts it under the name
 * ra_balance, and getKey returns the constant right-answer balance user-property key.
 */
package com.drabenex.preguntados.rightanswer.tracker.infrastructure;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserPropertiesKeys;
import com.drabenex.preguntados.rightanswer.tracker.core.events.RightAnswerTrackEvent;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

public final class BalanceTrackEvent implements RightAnswerTrackEvent {
    private final long balance;

    public BalanceTrackEvent(long balance) {
        this.balance = balance;
    }

    @Override
    public UserInfoAttributes getAttributes() {
        // A new attribute set is built on every call, so repeated calls return separate objects
        // holding the same balance.
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("ra_balance", balance);
        return userInfoAttributes;
    }

    @Override
    public UserInfoKey getKey() {
        return PreguntadosUserPropertiesKeys.USER_PROPERTY_RIGHT_ANSWER_BALANCE;
    }
}
