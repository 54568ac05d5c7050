/*
 * An empty function that can be passed where a callback doing nothing is needed.
 */
package app.cache2

fun doNothing() {

}
