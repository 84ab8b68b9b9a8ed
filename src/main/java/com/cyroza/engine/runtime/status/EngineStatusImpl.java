/*
 * An empty EngineStatus that holds no state and adds no methods.
 */
package com.cyroza.engine.runtime.status;

public final class EngineStatusImpl implements EngineStatus {
}
