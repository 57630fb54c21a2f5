/*
 * Declares a final subtype of BufferHolder that adds no members.
 */
package app.route;

public final class DefaultLocationState extends BufferHolder {
}
