/*
 * Declares an interface with no methods.
 */
package app.api;

public interface PlaceholderApi {

}
