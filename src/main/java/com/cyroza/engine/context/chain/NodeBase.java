package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.ConfigChangeListener;

import java.util.Map;

/** A source of config values held by a ChainNode (as its primary, secondary or fallback). */
public abstract class NodeBase {
    protected ChainNode owner;

    public void setOwner(ChainNode chainNode) {
        owner = chainNode;
    }

    public abstract boolean isActive() throws NodeException;

    public abstract void register(ConfigChangeListener listener) throws NodeException;

    public abstract boolean supports(int i) throws NodeException;

    public abstract boolean process(int i, Map map) throws NodeException;

    public abstract Object lookup(String key) throws NodeException;
}
