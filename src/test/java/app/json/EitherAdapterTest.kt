/*
 * Checks a Gson Either adapter through a test subclass that reads and writes a String as Left and
 * a Long as Right. In normal mode each value is wrapped in an object keyed "left" or "right". In
 * compat mode a bare JSON value is also accepted. The adapter is registered for the exact
 * Either<String, Long> type token, so Gson uses it for both toJson and fromJson.
 */
package app.json

import app.util.Either
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EitherAdapterTest {

    /** Left is a string, Right a number (a URL or a file size, say). */
    private class StringOrLong(compat: Boolean) : EitherAdapter<String, Long>(compat) {
        /**
         * The require makes a non-string primitive fail here, so the number 7 is never read as the
         * Left string "7".
         */
        override fun deserializeLeft(context: JsonDeserializationContext, element: JsonElement): String =
            element.asJsonPrimitive.also { require(it.isString) }.asString

        /**
         * Gson's asLong throws on a string such as "raw", which cannot be read as a number.
         */
        override fun deserializeRight(context: JsonDeserializationContext, element: JsonElement): Long =
            element.asLong

        override fun serializeLeft(context: JsonSerializationContext, value: String): JsonElement = JsonPrimitive(value)

        override fun serializeRight(context: JsonSerializationContext, value: Long): JsonElement = JsonPrimitive(value)
    }

    private val type = object : TypeToken<Either<String, Long>>() {}.type

    /**
     * Builds a new Gson on each call, so one test's compat flag never carries into another.
     */
    private fun gson(compat: Boolean) =
        GsonBuilder().registerTypeAdapter(type, StringOrLong(compat)).create()

    @Test
    fun eitherSideRoundTripsThroughItsKey() {
        val gson = gson(false)
        val left: Either<String, Long> = Either.Left("url")
        val right: Either<String, Long> = Either.Right(42L)
        assertEquals("{\"left\":\"url\"}", gson.toJson(left, type))
        assertEquals("{\"right\":42}", gson.toJson(right, type))
        // A serialize-then-parse round trip gives back a value that equals the original.
        assertEquals(left, gson.fromJson<Either<String, Long>>(gson.toJson(left, type), type))
        assertEquals(right, gson.fromJson<Either<String, Long>>(gson.toJson(right, type), type))
        // "left" wins when both keys are there.
        assertEquals(Either.Left("a"), gson.fromJson<Either<String, Long>>("{\"left\":\"a\",\"right\":1}", type))
    }

    @Test
    fun unwrappedValuesNeedCompatMode() {
        // Without compat mode, a bare string is not an object keyed "left" or "right", and the
        // result is null rather than an exception.
        assertNull(gson(false).fromJson<Either<String, Long>>("\"raw\"", type))
        val compat = gson(true)
        assertEquals(Either.Left("raw"), compat.fromJson<Either<String, Long>>("\"raw\"", type))
        // In compat mode, the bare number comes back as Right(7L); a Left reading of it is refused
        // by the require in deserializeLeft.
        assertEquals(Either.Right(7L), compat.fromJson<Either<String, Long>>("7", type))
    }
}
