package app.di;

import app.inject.Provider;

/**
 * Marker type; DoubleCheckProvider.of and its constructor accept only these.
 */
public interface ScopedProvider extends Provider {}
