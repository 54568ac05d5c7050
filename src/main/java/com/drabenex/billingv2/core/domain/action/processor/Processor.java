/*
 * Contract for components whose work begins when start() is called.
 */
package com.drabenex.billingv2.core.domain.action.processor;

public interface Processor {

    void start();
}
