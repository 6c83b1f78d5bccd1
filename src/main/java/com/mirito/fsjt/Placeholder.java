/*
 * Empty final class with no fields, methods or constructors.
 */
package com.mirito.fsjt;

public final class Placeholder {
}
