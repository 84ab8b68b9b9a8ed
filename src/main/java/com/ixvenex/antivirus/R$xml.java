/*
 * Three named int identifiers, held as static fields in a class that code outside it cannot
 * instantiate.
 */
package com.ixvenex.antivirus;

public final class R$xml {
   public static int file_paths = 2132082690;
   public static int network_security_config = 2132082694;
   public static int remote_config_defaults = 2132082695;

   private R$xml() {
   }
}
