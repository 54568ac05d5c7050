/*
 * IOException that ConnectivityInterceptor throws when the device has no usable network.
 */
package com.drabenex.preguntados.utils.network;

import java.io.IOException;

public class NoConnectivityException extends IOException {
}
