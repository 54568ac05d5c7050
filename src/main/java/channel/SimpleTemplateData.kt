/*
 * Pairs a template key with string variables and gives value equality over both.
 */
package channel

class SimpleTemplateData (
    val templateKey: String,
    val variables: Map<String, String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SimpleTemplateData) return false

        if (templateKey != other.templateKey) return false
        // Map equality compares entries, so the same keys and values in a different insertion
        // order still match.
        if (variables != other.variables) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with the usual 31 multiplier over exactly the two fields equals
        // compares.
        var result = templateKey.hashCode()
        result = 31 * result + variables.hashCode()
        return result
    }

    override fun toString(): String {
        return "SimpleTemplateData(key=$templateKey, variables=$variables)"
    }
}
