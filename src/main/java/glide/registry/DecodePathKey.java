package glide.registry;

import codec.Transcoder;

/**
 * Groups the data class, resource class and transcoder into one value.
 */
public final class DecodePathKey {
  public final Class dataClass;
  public final Class resourceClass;
  public final Transcoder transcoder;

  public DecodePathKey(
      Class cls,
      Class cls2,
      Transcoder transcoder) {
    this.dataClass = cls;
    this.resourceClass = cls2;
    this.transcoder = transcoder;
  }
}
