/*
 * A NodeBase variant that, while isActive reports true, hands each call to the ChainNode it
 * belongs to; when inactive or ownerless it answers null or false, or does nothing.
 */
package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.ConfigChangeListener;

import java.util.Map;

public abstract class DelegatingNode extends NodeBase {
    @Override // com.cyroza.engine.context.chain.NodeBase
    public final Object lookup(String str) {
        // Returns whatever the owner's lookup yields, which can itself be null.
        if (isActive()) {
            ChainNode chainNode = owner;
            if (chainNode != null) {
                return chainNode.lookup(str);
            }
        }
        return null;
    }

    @Override // com.cyroza.engine.context.chain.NodeBase
    public final void register(ConfigChangeListener listener) {
        // An inactive node silently drops the listener.
        if (isActive()) {
            ChainNode chainNode = owner;
            if (chainNode != null) {
                chainNode.register(listener);
            }
        }
    }

    @Override // com.cyroza.engine.context.chain.NodeBase
    public final boolean supports(int i) {
        if (isActive()) {
            ChainNode chainNode = owner;
            if (chainNode != null) {
                return chainNode.supports(i);
            }
        }
        return false;
    }

    // Forwards to the owner but always reports false.
    @Override // com.cyroza.engine.context.chain.NodeBase
    public final boolean process(int i, Map map) {
        if (isActive()) {
            ChainNode chainNode = owner;
            if (chainNode != null) {
                chainNode.process(i, map);
            }
        }
        return false;
    }

    /**
     * Redeclared abstract so each subclass must decide when forwarding happens.
     */
    @Override // com.cyroza.engine.context.chain.NodeBase
    public abstract boolean isActive();
}
