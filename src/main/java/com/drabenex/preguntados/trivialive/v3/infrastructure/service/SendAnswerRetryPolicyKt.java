/*
 * Maps an answer's concrete class to the analytics message type used when reporting answer resend
 * attempts and resends.
 */
package com.drabenex.preguntados.trivialive.v3.infrastructure.service;

import com.drabenex.preguntados.trivialive.v3.core.domain.answer.RightAnswer;
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.SelectedAnswer;
import com.drabenex.preguntados.trivialive.v3.core.domain.answer.UserAnswer;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.ConnectivityAnalytics;

public final class SendAnswerRetryPolicyKt {
    static final ConnectivityAnalytics.MESSAGE_TYPE toMessageType(UserAnswer receiver) {
        ConnectivityAnalytics.MESSAGE_TYPE type;
        if (receiver instanceof RightAnswer) {
            type = ConnectivityAnalytics.MESSAGE_TYPE.RIGHT_ANSWER;
        } else if (receiver instanceof SelectedAnswer) {
            type = ConnectivityAnalytics.MESSAGE_TYPE.ANSWER;
        } else {
            // Any other UserAnswer subtype, or null (instanceof is false for null), ends up here,
            // so each answer class passed to SendAnswerRetryPolicy needs its own branch above.
            throw new RuntimeException("Unknown Message Type");
        }
        return type;
    }
}
