/*
 * Marker IOException subtype that adds no fields, constructors or methods.
 */
package com.drabenex.tools.bugcatcher;

import java.io.IOException;

public class JiraAuthException extends IOException {
}
