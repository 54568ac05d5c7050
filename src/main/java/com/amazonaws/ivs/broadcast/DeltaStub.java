/*
 * Declares an empty final class with no fields or methods.
 */
package com.amazonaws.ivs.broadcast;

public final class DeltaStub { }
