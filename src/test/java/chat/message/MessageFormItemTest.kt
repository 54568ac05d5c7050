/*
 * Checks MessageFormItem.fromJson. Each entry of the validators array becomes a typed validator
 * picked by its key. Entries that lack the part their kind needs are dropped, and an object
 * holding only a name gives null.
 */
package chat.message

import app.sync2.DecimalPlaceRule
import app.sync2.EnumOption
import app.sync2.RegexToken
import app.sync2.TextFilter
import app.sync2.TimestampRangeToken
import app.sync2.UnknownFilter
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageFormItemTest {
    /**
     * The !! fails the test when fromJson rejects the item.
     */
    private fun item(validators: String) = MessageFormItem.fromJson(
        JsonParser.parseString("""{"id": 1, "name": "n", "validators": $validators}""").asJsonObject
    )!!

    @Test
    fun eachValidatorIsReadAsTheKindItsKeyNames() {
        // The keys map as follows: regex to RegexToken, number to TimestampRangeToken with max 9,
        // decimal_place to DecimalPlaceRule, enum to EnumOption with its values as strings, and
        // text to TextFilter. Any other key is kept as UnknownFilter with that key.
        val validators = item(
            """[{"key": "regex", "regex": "[a-z]+"}, {"key": "number", "min": 1, "max": 9},
               {"key": "decimal_place", "max_decimal_place": 2}, {"key": "enum", "enum": [{"value": "a"}], "allow_other": false},
               {"key": "text"}, {"key": "other"}]"""
        ).validators!!
        assertEquals("[a-z]+", (validators[0] as RegexToken).regex)
        assertEquals(9L, (validators[1] as TimestampRangeToken).max)
        assertEquals(2, (validators[2] as DecimalPlaceRule).maxDecimalPlace)
        assertEquals(listOf("a"), (validators[3] as EnumOption).values)
        assertTrue(validators[4] is TextFilter)
        assertEquals("other", (validators[5] as UnknownFilter).key)
    }

    @Test
    fun validatorsMissingTheirRequiredPartsAreDropped() {
        // a regex without its pattern, a decimal place rule without its maximum
        val validators = item("""[{"key": "regex"}, {"key": "decimal_place"}, {"key": "text"}]""").validators!!
        // Of the three entries only the text filter survives.
        assertEquals(1, validators.size)
        assertTrue(validators[0] is TextFilter)
        assertNull(MessageFormItem.fromJson(JsonParser.parseString("""{"name": "n"}""").asJsonObject))
    }
}
