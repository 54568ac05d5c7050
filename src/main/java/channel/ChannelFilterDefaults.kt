package channel

/**
 * Default set of channel type filters.
 * Includes ALL, SUPER_CHANNEL_ONLY, and NONSUPER_CHANNEL_ONLY.
 */
val defaultFilters: Set<ChannelTypeFilter> = setOf(
    ChannelTypeFilter.ALL,
    ChannelTypeFilter.SUPER_CHANNEL_ONLY,
    ChannelTypeFilter.NONSUPER_CHANNEL_ONLY
)
