package com.cyroza.engine.runtime.status;

/** The engine's update state. AvlEngine creates one; nothing in the tree reads it yet. */
public interface EngineStatus {
}
