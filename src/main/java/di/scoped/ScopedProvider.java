/*
 * Marker subtype of Provider that adds no members of its own.
 */
package di.scoped;

import inject.Provider;

public interface ScopedProvider<T> extends Provider<T>
{
}
