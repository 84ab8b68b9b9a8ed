/*
 * Forms a singly linked chain of handlers, each holding primary, secondary and fallback NodeBase
 * variants plus a current pointer that starts at primary. Callers move the pointer with
 * useSecondary, useFallback and routeToPrimary. register, process and lookup skip nodes on their
 * fallback while a later node exists, then call the chosen node's current variant, and pass the
 * call to its next on NodeException. Each node's monitor guards its pointer, and forwarding
 * happens while it is held, so locks are taken in chain order.
 */
package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.ConfigChangeListener;

import java.util.Map;

public abstract class ChainNode implements ChainLink {
    private NodeBase current;
    private final NodeBase fallback;
    private final NodeBase primary;
    private final int priority;
    private final NodeBase secondary;
    private ChainNode next;

    /**
     * Written without locking, unlike the current pointer.
     */
    public final void setNext(ChainNode node) {
        next = node;
    }

    public final void useSecondary() {
        synchronized (this) {
            current = secondary;
        }
    }

    public final void useFallback() {
        synchronized (this) {
            current = fallback;
        }
    }

    private boolean usesFallback() {
        synchronized (this) {
            NodeBase nodeBase = current;
            if (nodeBase == null) {
                return false;
            }
            return nodeBase.equals(fallback);
        }
    }

    /**
     * True when this node's priority is not i; routeToPrimary uses it to find priority 2.
     */
    public final boolean differsFrom(int i) {
        return priority != i;
    }

    // Finds the first node in the chain with priority 2 and, if it is on its fallback, switches it back to its primary.
    public final void routeToPrimary() {
        ChainNode current = this;
        while (true) {
            // The walk stops at the first node whose priority is 2 even if that node is not on its
            // fallback, so later priority-2 nodes are never reset.
            if (!current.differsFrom(2)) {
                if (current.usesFallback()) {
                    synchronized (current) {
                        current.current = current.primary;
                    }
                    return;
                }
                return;
            }
            current = current.next;
            if (current == null) {
                return;
            }
        }
    }

    /**
     * Returns the priority of the first node currently on its secondary, or 0 when none is; a node
     * whose own priority is 0 gives the same result as none.
     */
    public final int resolvePriority() {
        ChainNode current = this;
        while (current != null) {
            if (current.usesSecondary()) {
                return current.priority;
            }
            current = current.next;
        }
        return 0;
    }

    private boolean usesSecondary() {
        synchronized (this) {
            NodeBase nodeBase = current;
            if (nodeBase == null) {
                return false;
            }
            return nodeBase.equals(secondary);
        }
    }

    /**
     * All three variants must be non-null, since each is told this node is its owner.
     */
    public ChainNode(NodeBase primaryNode, NodeBase secondaryNode, NodeBase fallbackNode, int i) {
        primary = primaryNode;
        secondary = secondaryNode;
        fallback = fallbackNode;
        current = primaryNode;
        primaryNode.setOwner(this);
        secondaryNode.setOwner(this);
        fallbackNode.setOwner(this);
        priority = i;
    }

    @Override // com.cyroza.engine.context.chain.ChainLink
    public final boolean isReady() {
        ChainNode current;
        synchronized (this) {
            // A node on its fallback defers to next when one exists. Otherwise its current variant
            // decides, and a NodeException also defers to next, giving false at the chain's end.
            if (usesFallback() && (current = next) != null) {
                return current.isReady();
            }
            synchronized (this) {
                try {
                    return this.current.isActive();
                } catch (NodeException unused) {
                    ChainNode nextNode = next;
                    return nextNode != null && nextNode.isReady();
                }
            }
        }
    }

    // Nodes on their fallback are skipped as long as a next node exists.
    @Override // com.cyroza.engine.context.chain.ChainLink
    public final void register(ConfigChangeListener listener) {
        ChainNode current = this;
        while (true) {
            // For example, with A on its fallback followed by B on its primary, the listener goes
            // to B's primary; if that throws and B has no next, the listener is dropped.
            if (!current.usesFallback() || current.next == null) {
                synchronized (current) {
                    try {
                        current.current.register(listener);
                    } catch (NodeException unused) {
                        ChainNode nextNode = current.next;
                        if (nextNode == null) {
                            return;
                        } else {
                            nextNode.register(listener);
                        }
                    }
                }
                return;
            }
            current = current.next;
        }
    }

    @Override // com.cyroza.engine.context.chain.ChainLink
    public final boolean supports(int i) {
        // Unlike register, process and lookup, this asks the current variant even when it is the
        // fallback.
        synchronized (this) {
            try {
                return current.supports(i);
            } catch (NodeException unused) {
                ChainNode nextNode = next;
                return nextNode != null && nextNode.supports(i);
            }
        }
    }

    @Override // com.cyroza.engine.context.chain.ChainLink
    public final boolean process(int i, Map map) {
        ChainNode current = this;
        while (true) {
            // Returns false, and lookup likewise returns null, when the chosen variant throws and
            // no next node remains.
            if (!current.usesFallback() || current.next == null) {
                synchronized (current) {
                    try {
                        return current.current.process(i, map);
                    } catch (NodeException unused) {
                        ChainNode nextNode = current.next;
                        if (nextNode == null) {
                            return false;
                        }
                        return nextNode.process(i, map);
                    }
                }
            }
            current = current.next;
        }
    }

    @Override // com.cyroza.engine.context.chain.ChainLink
    public final Object lookup(String str) {
        ChainNode current = this;
        while (true) {
            if (!current.usesFallback() || current.next == null) {
                synchronized (current) {
                    try {
                        return current.current.lookup(str);
                    } catch (NodeException unused) {
                        ChainNode nextNode = current.next;
                        if (nextNode == null) {
                            return null;
                        }
                        return nextNode.lookup(str);
                    }
                }
            }
            current = current.next;
        }
    }
}
