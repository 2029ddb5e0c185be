/*
 * Declares a public final class with no members; it can be instantiated through its implicit
 * constructor but not subclassed.
 */
package app.marker;

public final class EmptyMarker {
}
