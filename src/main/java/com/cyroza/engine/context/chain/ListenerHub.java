/*
 * A NodeBase that records every registered listener and calls onConfigChanged on each one when
 * notifyListeners runs.
 */
package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.ConfigChangeListener;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerHub extends NodeBase {
    /**
     * Copy-on-write, so notification iterates a snapshot: listeners added meanwhile wait for the
     * next call, and a listener registered twice is called twice.
     */
    private final List listeners = new CopyOnWriteArrayList();

    @Override // com.cyroza.engine.context.chain.NodeBase
    public final void register(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public final void notifyListeners() {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ConfigChangeListener) it.next()).onConfigChanged();
        }
    }
}
