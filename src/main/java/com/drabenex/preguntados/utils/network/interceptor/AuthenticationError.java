/*
 * Empty event object emitted by AuthenticationErrorNotifier each time an authentication error is
 * reported.
 */
package com.drabenex.preguntados.utils.network.interceptor;

public class AuthenticationError {
}
