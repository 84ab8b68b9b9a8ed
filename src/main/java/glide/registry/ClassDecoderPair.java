package glide.registry;

import codec.Decoder;

/**
 * Pairs a resource class with the decoder registered for it.
 */
public final class ClassDecoderPair {
  public final Class resourceClass;
  public final Decoder decoder;

  public ClassDecoderPair(Class cls, Decoder decoder) {
    this.resourceClass = cls;
    this.decoder = decoder;
  }
}
