/*
 * Builds the ServiceClient from an AuthMain, its API client and its connection.
 */
package app.connection

import api.request.ApiClient2
import app.network.ServiceClient
import connection3.Connection

fun interface ServiceFactory2 {
  fun create(authMain: AuthMain, apiClient: ApiClient2, connection: Connection): ServiceClient
}
