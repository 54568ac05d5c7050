/*
 * Factory for an ExtraChanceService; it is Serializable so it can be stored or passed where
 * serialization is required.
 */
package com.drabenex.preguntados.extrachance.core.service;

import java.io.Serializable;

public interface ExtraChanceServiceProvider extends Serializable {

    ExtraChanceService provide();

}
