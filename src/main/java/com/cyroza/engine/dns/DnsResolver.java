/*
 * Resolves one host name to an address on whichever thread calls run, and stores it under the
 * object's monitor so another thread can read it with getAddress. The address stays null until a
 * lookup succeeds, and a failed lookup only logs and leaves the previous value.
 */
package com.cyroza.engine.dns;

import com.cyroza.engine.util.Logger2;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class DnsResolver implements Runnable {
   private InetAddress address;
   private final String host;

   public final synchronized InetAddress getAddress() {
      return this.address;
   }

   private synchronized void setAddress(InetAddress address) {
      this.address = address;
   }

   public DnsResolver(String host) {
      this.host = host;
   }

   @Override
   public final void run() {
      try {
         this.setAddress(InetAddress.getByName(this.host));
      } catch (UnknownHostException ex) {
         Logger2.logError("URLUtil", "DNSResolver Runnable run  meets exception", ex);
      }

   }
}
