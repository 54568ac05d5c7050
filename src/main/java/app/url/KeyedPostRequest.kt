package app.url

/** A PATCH request that the API client keeps, by [key], among the calls under way while it runs. */
interface KeyedPostRequest : ChannelRequest {
    val key: String
}
