/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.route;

public interface MarkerTag
{

}
