/*
 * Marker subtype of javax.inject.Provider that DoubleCheckProvider.of accepts for wrapping.
 */
package app.di;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {}
