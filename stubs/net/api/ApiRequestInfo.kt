// A stand-in for a missing piece of the chat SDK copy (net.api.ApiRequestInfo), written from its caller
// (ChatConnectionManager.sendDummyRequest): a request of the API host's root through the HTTP client of [okHttpType],
// which opens that client's connection ahead of the real requests.
package net.api

import api.request.HttpClientType
import app.url.BodyRequest

internal class ApiRequestInfo(override val okHttpType: HttpClientType) : BodyRequest {
    override val url: String = "/"
    override val isSessionKeyRequired: Boolean get() = false
}
