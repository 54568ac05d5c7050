package com.drabenex.billing.core.domain.action.processor

import ht.b_2

class Starter(private val processors: List<Processor> = emptyList()) {

    fun start(): b_2 {
        return b_2.B { startProcessors() }
    }

    private fun startProcessors() {
        // Processors start in list order; an empty list starts none.
        for (processor in processors) {
            processor.start()
        }
    }

}
