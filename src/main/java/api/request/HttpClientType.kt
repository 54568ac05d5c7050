/*
 * Names the OkHttp client variants; value is the lookup key in HttpApiClient.
 */
package api.request

enum class HttpClientType(internal val value: String) {
    DEFAULT("default"),
    LONG("long"),
    BACK_SYNC("back_sync")
}
