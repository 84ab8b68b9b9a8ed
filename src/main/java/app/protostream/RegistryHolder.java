/*
 * Holds one shared extension registry, starting empty; volatile makes a replacement visible to all
 * threads.
 */
package app.protostream;

import com.google.protobuf.ExtensionRegistryLite;

public abstract class RegistryHolder
{
  public static volatile ExtensionRegistryLite registry = ExtensionRegistryLite
      .getEmptyRegistry();

  public RegistryHolder()
  {
  }
}
