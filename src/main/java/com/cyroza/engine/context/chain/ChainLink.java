package com.cyroza.engine.context.chain;

import com.cyroza.engine.context.ConfigChangeListener;

import java.util.Map;

/** One link of the config chain; ChainNode passes each call on to the next link on failure. */
public interface ChainLink {
    boolean isReady();

    void register(ConfigChangeListener listener);

    boolean supports(int i);

    boolean process(int i, Map map);

    Object lookup(String key);
}
