/*
 * Marker subtype of Provider that declares no members of its own.
 */
package ads;

public interface ExtendedProvider extends Provider {}
