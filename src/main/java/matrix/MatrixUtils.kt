@file:JvmName("MatrixUtils")

package matrix

import graphics.transformMatrix

/**
 * Make sure we have a valid matrix.
 */
fun requireSixteenValues(values: FloatArray) {
    if (values.size != 16) {
        throw RuntimeException("Need a 16 values matrix.")
    }
}

/**
 * Checks the size before transformMatrix sees the array, then returns this same receiver array.
 */
fun FloatArray.prepare(): FloatArray {
    requireSixteenValues(this)
    transformMatrix(this)
    return this
}
