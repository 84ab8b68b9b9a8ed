/*
 * Pairs a data class with a Glide Encoder. Both fields are final and set once.
 */
package glide.registry;

import com.bumptech.glide.load.Encoder;

public final class ClassEncoderPair {
  public final Class dataClass;
  public final Encoder encoder;

  public ClassEncoderPair(Class cls, Encoder encoder) {
    this.dataClass = cls;
    this.encoder = encoder;
  }
}
