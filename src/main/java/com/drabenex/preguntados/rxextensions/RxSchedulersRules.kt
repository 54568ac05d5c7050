/*
 * Wraps the given Statement in a TrampolineSchedulerStatement; the Description is not used.
 */
package com.drabenex.preguntados.rxextensions

import rw.Description
import sw.Statement

class RxSchedulersRules {

    fun apply(base: Statement, description: Description): Statement {
        return TrampolineSchedulerStatement(base)
    }
}
