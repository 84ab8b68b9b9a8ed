/*
 * Caches Glide LoadPath objects in an ArrayMap keyed by a MultiClassKey built from three classes,
 * with writes synchronized on the map. A null path is stored as EMPTY_PATH, so a stored value is
 * never null. EMPTY_PATH goes from Object to Object through one decode path that has no decoders
 * and a UnitTranscoder.
 */
package glide.registry;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
  public static final LoadPath EMPTY_PATH;
  public final ArrayMap cache = new ArrayMap();
  public final AtomicReference reusableKey = new AtomicReference();

  static {
    Class<Object> cls = Object.class;
    EMPTY_PATH =
        new LoadPath(
            cls,
            cls,
            cls,
            Collections.singletonList(
                new DecodePath(
                    cls, cls, cls, Collections.emptyList(), new UnitTranscoder(), null)),
            null);
  }

  public final void put(
      Class<?> cls,
      Class<?> cls2,
      Class<?> cls3,
      LoadPath loadPath) {
    synchronized (this.cache) {
      ArrayMap arrayMap = this.cache;
      // A new key is built on each put. Putting the same three classes again replaces the earlier
      // path.
      MultiClassKey key = new MultiClassKey(cls, cls2, cls3);
      if (loadPath == null) {
        loadPath = EMPTY_PATH;
      }
      arrayMap.put(key, loadPath);
    }
  }
}
