/*
 * Bundles a template's type and key, nullable fallback text, string variables, named
 * SimpleTemplateData lists and container flags.
 */
package channel

data class TemplateMessageData(
    val type: String,
    val key: String,
    val fallbackMessage: String?,
    val variables: Map<String, String>,
    val viewVariables: Map<String, List<SimpleTemplateData>>,
    val containerOptions: TemplateContainerOptions
)
