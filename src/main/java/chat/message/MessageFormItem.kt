/*
 * Turns a form-field description held in a Gson JsonObject into a MessageFormItem, with an
 * optional nested style, optional validators and optional prefilled answers. fromJson is the entry
 * point. It returns null when id or name is missing and leaves every other missing field as null.
 * Style parsing is more forgiving: an unknown layout becomes TEXT and an absent result count
 * becomes zero bounds. Equality, hashing and toString cover only the constructor fields, so the
 * prefilled answers and validators never affect whether two items compare equal.
 */
package chat.message

import app.sync2.Filter
import app.util.getBooleanOrNull
import app.util.getIntOrNull
import app.util.getJsonObjectList
import app.util.getJsonObjectOrNull
import app.util.getLongOrNull
import app.util.getStringList
import app.util.getStringOrNull
import com.google.gson.JsonObject

class MessageFormItem(
    val id: Long,
    val name: String?,
    val required: Boolean?,
    val sortOrder: Int?,
    val placeholder: String?,
    val style: MessageFormStyle?,
) {
    /**
     * Prefilled single answer, assigned only by fromJson when the JSON has a "value" string,
     * otherwise left null.
     */
    var value: String? = null
        private set
    /**
     * Prefilled list of answers, assigned only by fromJson when "values" is present.
     */
    var values: List<String>? = null
        private set
    /**
     * Assigned by fromJson after construction and still writable within the module. Null means the
     * JSON had no "validators" key.
     */
    var validators: List<Filter<*>>? = null
        internal set

    companion object {
        /**
         * Returns null unless both "id" and "name" can be read, so {"id": 5} yields null while
         * {"id": 5, "name": "x"} yields an item with every other field null.
         */
        fun fromJson(obj: JsonObject): MessageFormItem? {
            val id = obj.getLongOrNull("id")
                ?: return null
            val name = obj.getStringOrNull("name")
                ?: return null
            val sortOrder = obj.getIntOrNull("sort_order")
            val required = obj.getBooleanOrNull("required")
            val placeholder = obj.getStringOrNull("placeholder")
            // The style stays null when there is no "style" object; no default style is built in
            // that case.
            val style = obj.getJsonObjectOrNull("style")?.let { MessageFormStyle.fromJson(it) }
            // Entries for which Filter.parse returns null are dropped silently, so three entries
            // with one unparseable leave a list of two.
            val validators = obj.getJsonObjectList("validators")?.mapNotNull { Filter.parse(it) }

            val value = obj.getStringOrNull("value")
            val values = obj.getStringList("values")
            val result = MessageFormItem(
                id, name, required, sortOrder, placeholder, style
            )
            // These three are set after construction because they are not constructor parameters.
            // Each is assigned only when present, so absent keys keep the null default.
            validators?.let { result.validators = it }
            value?.let { result.value = it }
            values?.let { result.values = it }
            return result
        }
    }


    /**
     * Although every field is nullable, fromJson always supplies a layout and a result count. Only
     * options and defaultOptions can be null after parsing.
     */
    class MessageFormStyle(
        val layout: MessageFormLayout?,
        val options: List<String>?,
        val defaultOptions: List<String>?,
        val resultCount: MessageFormResultCount?
    ) {
        companion object {
            fun fromJson(obj: JsonObject): MessageFormStyle {
                return MessageFormStyle(
                    MessageFormLayout.fromValue(obj.getStringOrNull("layout")),
                    obj.getStringList("options"),
                    obj.getStringList("default_options"),
                    MessageFormResultCount.fromJson(obj.getJsonObjectOrNull("result_count")),
                )
            }
        }

        /**
         * Compares all four fields by value; the lists must match element by element in the same
         * order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageFormStyle) return false

            if (layout != other.layout) return false
            if (options != other.options) return false
            if (defaultOptions != other.defaultOptions) return false
            if (resultCount != other.resultCount) return false

            return true
        }

        /**
         * Combines the same four fields that equals compares, so equal styles hash alike.
         */
        override fun hashCode(): Int {
            var result = layout?.hashCode() ?: 0
            result = 31 * result + (options?.hashCode() ?: 0)
            result = 31 * result + (defaultOptions?.hashCode() ?: 0)
            result = 31 * result + (resultCount?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "MessageFormStyle(layout=$layout, options=$options, defaultOptions=$defaultOptions, resultCount=$resultCount)"
        }
    }

    enum class MessageFormLayout(val value: String) {
        TEXT("text"),
        TEXTAREA("textarea"),
        NUMBER("number"),
        PHONE("phone"),
        EMAIL("email"),
        CHIP("chip");

        companion object {
            // Unknown or missing values fall back to TEXT.
            fun fromValue(value: String?): MessageFormLayout {
                // Matching ignores case, so "Email" gives EMAIL. Null or an unlisted string such
                // as "date" gives TEXT.
                return values().firstOrNull {
                    it.value.equals(
                        value,
                        ignoreCase = true
                    )
                } ?: TEXT
            }
        }
    }

    /**
     * Nothing checks the bounds against each other, so min can exceed max if the JSON says so.
     */
    class MessageFormResultCount(
        val max: Int,
        val min: Int
    ) {
        companion object {
            /**
             * A null object gives (max=0, min=0), and each missing key falls back to 0 on its own,
             * so {"max": 3} gives (3, 0).
             */
            fun fromJson(o: JsonObject?): MessageFormResultCount {
                return MessageFormResultCount(
                    o?.getIntOrNull("max") ?: 0,
                    o?.getIntOrNull("min") ?: 0,
                )
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageFormResultCount) return false

            if (max != other.max) return false
            if (min != other.min) return false

            return true
        }

        override fun hashCode(): Int {
            var result = max.hashCode()
            result = 31 * result + min.hashCode()
            return result
        }

        override fun toString(): String {
            return "MessageFormResultCount(max=$max, min=$min)"
        }
    }

    /**
     * Leaves out value, values and validators, so two items that differ only in prefilled answers
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageFormItem) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (required != other.required) return false
        if (sortOrder != other.sortOrder) return false
        if (placeholder != other.placeholder) return false
        if (style != other.style) return false

        return true
    }

    /**
     * Hashes exactly the fields equals compares, keeping the equals/hashCode contract.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (required?.hashCode() ?: 0)
        result = 31 * result + (sortOrder?.hashCode() ?: 0)
        result = 31 * result + (placeholder?.hashCode() ?: 0)
        result = 31 * result + (style?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MessageFormItem(id=$id, name=$name, required=$required, sortOrder=$sortOrder, placeholder=$placeholder, style=$style)"
    }
}
