/*
 * Keeps one process-wide set of package names in the order they were first added. register adds
 * names and isRegistered tests them, and the synchronized set lets any thread call either one.
 */
package com.cyroza.engine.logging.registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The packages whose logs this process keeps. */
public final class PackageRegistry {
    private static final PackageRegistry INSTANCE = new PackageRegistry();

    private final Set<String> packages = Collections.synchronizedSet(new LinkedHashSet<>());

    private PackageRegistry() {
    }

    public static PackageRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Null names are skipped, and a name registered twice is stored once.
     */
    public void register(String packageName) {
        if (packageName != null) {
            packages.add(packageName);
        }
    }

    /**
     * A null name gives false, since null is never stored.
     */
    public boolean isRegistered(String packageName) {
        return packages.contains(packageName);
    }
}
