/*
 * Writes an Either to JSON as an object with a single left or right key and reads it back the same
 * way, leaving each side's value to subclass methods.
 */
package app.json

import app.util.Either
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

abstract class EitherAdapter<A, B>(
    private val supportCompat: Boolean
) : JsonSerializer<Either<A, B>>, JsonDeserializer<Either<A, B>> {
    abstract fun deserializeLeft(context: JsonDeserializationContext, element: JsonElement): A

    abstract fun deserializeRight(context: JsonDeserializationContext, element: JsonElement): B

    override fun deserialize(jsonElement: JsonElement, type: Type, context: JsonDeserializationContext): Either<A, B>? {
        if (jsonElement.isJsonObject) {
            val json = jsonElement.asJsonObject
            // Left wins when both keys exist, and an exception from deserializeLeft here
            // propagates instead of falling back; for example {"left": 5} gives Left of
            // deserializeLeft(5).
            if (json.has("left")) {
                return Either.Left(deserializeLeft(context, json["left"]))
            } else if (json.has("right")) {
                return Either.Right(deserializeRight(context, json["right"]))
            }
        }
        // Reached for non-objects and for objects with neither key: for a bare 5, Left is tried
        // first, then Right, and a thrown exception or a null result moves on to the next try.
        if (supportCompat) {
            try {
                deserializeLeft(context, jsonElement)?.let {
                    return Either.Left(it)
                }
            } catch (ignore: Exception) {
            }
            try {
                deserializeRight(context, jsonElement)?.let {
                    return Either.Right(it)
                }
            } catch (ignore: Exception) {
            }
        }
        // Null when nothing matched or when compat is off.
        return null
    }

    override fun serialize(either: Either<A, B>, type: Type, context: JsonSerializationContext): JsonElement {
        val json = JsonObject()
        if (either is Either.Left<A>) {
            json.add("left", serializeLeft(context, either.value))
        } else if (either is Either.Right<B>) {
            json.add("right", serializeRight(context, either.value))
        }
        return json
    }

    abstract fun serializeLeft(context: JsonSerializationContext, value: A): JsonElement

    abstract fun serializeRight(context: JsonSerializationContext, value: B): JsonElement
}
