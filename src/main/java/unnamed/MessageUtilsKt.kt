/*
 * Compares values by content and turns a Throwable into a three-element error list. valuesEqual
 * and describeError only delegate to deepEquals and errorDetails.
 */
package unnamed

import android.util.Log

fun valuesEqual(a: Any?, b: Any?): Boolean {
  return deepEquals(a, b)
}

fun describeError(exception: Throwable): List<Any?> {
  return errorDetails(exception)
}

/**
 * Primitive arrays of the four listed kinds compare by contents. Object arrays and lists compare
 * size first, then each element recursively, so nested structures match by value. A List compared
 * with an Array reaches the final ==.
 */
fun deepEquals(a: Any?, b: Any?): Boolean {
  return when {
    a is ByteArray && b is ByteArray -> a.contentEquals(b)
    a is IntArray && b is IntArray -> a.contentEquals(b)
    a is LongArray && b is LongArray -> a.contentEquals(b)
    a is DoubleArray && b is DoubleArray -> a.contentEquals(b)
    a is Array<*> && b is Array<*> -> {
      if (a.size != b.size) {
        false
      } else {
        a.indices.all { deepEquals(a[it], b[it]) }
      }
    }
    a is List<*> && b is List<*> -> {
      if (a.size != b.size) {
        false
      } else {
        a.indices.all { deepEquals(a[it], b[it]) }
      }
    }
    a is Map<*, *> && b is Map<*, *> -> {
      if (a.size != b.size) {
        false
      } else if (a.isEmpty()) {
        true
      } else {
        // Each key of a must exist in b with a deep-equal value; containsKey tells a missing key
        // apart from one mapped to null.
        val mapB = b as Map<Any?, Any?>
        a.entries.all { (key, value) -> mapB.containsKey(key) && deepEquals(value, mapB[key]) }
      }
    }
    else -> a == b
  }
}

fun errorDetails(exception: Throwable): List<Any?> {
  // Any other Throwable yields its simple class name, its toString text, and a string holding its
  // cause and full stack trace.
  return if (exception is DetailedException) {
    listOf(exception.details, exception.message, exception.extra)
  } else {
    listOf(
      exception::class.java.simpleName,
      exception.toString(),
      "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
    )
  }
}
