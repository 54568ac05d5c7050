/*
 * Signals that a disabled feature was reached, naming the deep link's path.
 */
package com.drabenex.preguntados.deeplink.adapter.error

import com.drabenex.preguntados.deeplink.domain.DeepLink

class InvokedDisabledFeatureException(depplink: DeepLink) : Throwable("Disabled feature invoked : ${depplink.path}")
