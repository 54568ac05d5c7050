/*
 * Declares an interface with no members, so implementing it adds no methods or state.
 */
package app.provider

interface ProviderMarker {
}
