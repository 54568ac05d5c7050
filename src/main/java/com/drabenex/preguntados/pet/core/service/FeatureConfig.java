/*
 * Abstracts one flag query: whether notifications are enabled, answered by implementers.
 */
package com.drabenex.preguntados.pet.core.service;

public interface FeatureConfig {
    boolean isNotificationEnabled();
}
