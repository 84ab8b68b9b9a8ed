/*
 * Holds a data class, a resource class and the ResourceTranscoder for that pair. All three fields
 * are final and set once in the constructor.
 */
package glide.registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DecodePathKey {
  public final Class dataClass;
  public final Class resourceClass;
  public final ResourceTranscoder transcoder;

  public DecodePathKey(
      Class cls,
      Class cls2,
      ResourceTranscoder transcoder) {
    this.dataClass = cls;
    this.resourceClass = cls2;
    this.transcoder = transcoder;
  }
}
