package glide.registry;

import app.graph.EmptyTranscoder;

import anim.AnimationEndListener;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.g0_2;
import com.bumptech.glide.load.engine.n_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
  /**
   * Stored in place of a null path. A recorded miss then stays distinct from a key that
   * ArrayMap.get does not find.
   */
  public static final g0_2 EMPTY_PATH;
  public final ArrayMap cache = new ArrayMap();
  public final AtomicReference reusableKey = new AtomicReference();

  static {
    Class<Object> cls = Object.class;
    EMPTY_PATH =
        new g0_2(
            cls,
            cls,
            cls,
            Collections.singletonList(
                new n_2(
                    cls, cls, cls, Collections.emptyList(), new EmptyTranscoder(), null)),
            null);
  }

  public final void put(
      Class<?> cls,
      Class<?> cls2,
      Class<?> cls3,
      g0_2 loadPath) {
    // ArrayMap is not thread-safe, so every write holds the map's own lock.
    synchronized (this.cache) {
      ArrayMap arrayMap = this.cache;
      AnimationEndListener key = new AnimationEndListener(cls, cls2, cls3);
      if (loadPath == null) {
        loadPath = EMPTY_PATH;
      }
      arrayMap.put(key, loadPath);
    }
  }
}
