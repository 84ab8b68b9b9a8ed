package app.protostream;

import com.google.protobuf.g0_2;

public abstract class RegistryHolder
{
  /**
   * Volatile, so a replacement registry is seen by every thread.
   */
  public static volatile g0_2 registry = g0_2
      .a();

  public RegistryHolder()
  {
  }
}
