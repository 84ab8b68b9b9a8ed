/*
 * Forwards configuration changes to a reporter: on each notification it passes the config node
 * captured at construction to the reporter's log switch through updateConfig.
 */
package com.cyroza.engine.logging;

import com.cyroza.engine.context.ConfigChangeListener;
import com.cyroza.engine.context.chain.ChainNode;

final class ConfigListener implements ConfigChangeListener {
   final LogReporter outer;
   private final ChainNode config;

   public ConfigListener(LogReporter outer, ChainNode config) {
      this.outer = outer;
      this.config = config;
   }

   @Override
   public final void onConfigChanged() {
      LogReporter.getSettings(this.outer).updateConfig(this.config);
   }
}
