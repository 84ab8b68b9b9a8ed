package com.cyroza.engine.logswitch;

import com.cyroza.engine.context.chain.ChainNode;

/** Decides which kinds of logging are on. Flag 1: write log lines; flag 2: upload them. */
public interface LogSwitchPolicy {
    /** Re-reads the switch settings from the config chain. */
    void updateConfig(ChainNode node);

    /** Sets the region the app runs in. */
    void setTag(String region);

    boolean isInitialized();

    boolean isFlagSet(int flag);
}
