/*
 * Serializable callback told on dismissal whether attempts were renewed or left unchanged.
 */
package com.drabenex.preguntados.attempts.presentation.renew;

import com.drabenex.preguntados.attempts.presentation.AttemptsStatus;

import java.io.Serializable;

public interface DialogListener extends Serializable {

    void onDismiss(AttemptsStatus attemptsStatus);

}
