/*
 * Pairs a resource class with a Glide ResourceEncoder, held in the field named decoder.
 */
package glide.registry;

import com.bumptech.glide.load.ResourceEncoder;

public final class ClassDecoderPair {
  public final Class resourceClass;
  public final ResourceEncoder decoder;

  public ClassDecoderPair(Class cls, ResourceEncoder decoder) {
    this.resourceClass = cls;
    this.decoder = decoder;
  }
}
