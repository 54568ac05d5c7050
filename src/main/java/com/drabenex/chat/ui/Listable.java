/*
 * Declares an interface with no members, so implementing it adds only a shared type.
 */
package com.drabenex.chat.ui;

public interface Listable {
}
