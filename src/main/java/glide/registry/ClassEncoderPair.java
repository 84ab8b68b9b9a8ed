package glide.registry;

import codec.DataEncoder;

/**
 * Pairs a data class with the encoder registered for it.
 */
public final class ClassEncoderPair {
  public final Class dataClass;
  public final DataEncoder encoder;

  public ClassEncoderPair(Class cls, DataEncoder encoder) {
    this.dataClass = cls;
    this.encoder = encoder;
  }
}
