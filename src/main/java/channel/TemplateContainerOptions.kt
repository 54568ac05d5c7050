/*
 * Three container flags (profile, time, nickname), each true unless the caller passes false.
 */
package channel

data class TemplateContainerOptions(
    val profile: Boolean = true,
    val time: Boolean = true,
    val nickname: Boolean = true
)
