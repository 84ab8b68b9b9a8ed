/*
 * Implements ValueSource on top of a zzhy service, taking a zzjq store from service.zzp() once in
 * the constructor. Most calls are routed to that store. The two single-string void methods go to
 * service.zze() together with the current elapsed realtime from service.zzb(), and zzf reads
 * service.zzt().zzn(). zza(int) dispatches an index to one of the typed getters. getMapValue turns
 * the store's zzon list into a map keyed by each property's zza field.
 */
package analytics.bridge;

import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzon;

import java.util.List;
import java.util.Map;

public final class MeasurementValueSource extends ValueSource {

  /** {@link zzhy Measurement} for forwarding Measurement operations. */
  public final zzhy measurementService;

  /** {@link zzjq Metadata store} for forwarding most persistent operations. */
  public final zzjq metadataStore;

  public MeasurementValueSource(zzhy measurementService) {
    Preconditions.checkNotNull(measurementService);
    this.measurementService = measurementService;
    // The store is fetched once here, so later forwarding methods reuse this instance instead of
    // calling zzp() again.
    this.metadataStore = measurementService.zzp();
  }

  @Override
  public final Boolean getBooleanValue() {
    return this.metadataStore.zzac();
  }

  @Override
  public final Map getMapValue(boolean includePrivateValuesToo) {
    List<zzon> properties = this.metadataStore.zza(includePrivateValuesToo);
    // The ArrayMap is sized to the list length up front, so filling it never has to grow the map.
    Map arrayMap = new ArrayMap(properties.size());
    for (zzon property : properties) {
      Object value = property.zza();
      // Properties with a null value are skipped, so the map can be smaller than the list. For
      // example, three properties with one null value give two entries. If two properties share a
      // key, ArrayMap.put keeps the later one.
      if (value != null) {
        arrayMap.put(property.zza, value);
      }
    }
    return arrayMap;
  }

  @Override
  public final Double getDoubleValue() {
    return this.metadataStore.zzad();
  }

  @Override
  public final Integer getIntegerValue() {
    return this.metadataStore.zzae();
  }

  @Override
  public final Long getLongValue() {
    return this.metadataStore.zzaf();
  }

  @Override
  public final String getStringValue() {
    return this.metadataStore.zzak();
  }

  @Override
  public final int zza(String str) {
    // This calls a static method on zzjq and uses no state from this instance.
    return zzjq.zza(str);
  }

  @Override
  public final void zzb(String str) {
    zzhy service = this.measurementService;
    // The string is stamped with the service clock's elapsedRealtime at call time. zzc below does
    // the same, but goes through zzb instead of zza.
    service.zze().zza(str, service.zzb().elapsedRealtime());
  }

  @Override
  public final void zzc(String str) {
    zzhy service = this.measurementService;
    service.zze().zzb(str, service.zzb().elapsedRealtime());
  }

  @Override
  public final long zzf() {
    return this.measurementService.zzt().zzn();
  }

  @Override
  public final String zzg() {
    return this.metadataStore.zzag();
  }

  @Override
  public final String zzh() {
    return this.metadataStore.zzah();
  }

  @Override
  public final String zzi() {
    return this.metadataStore.zzai();
  }

  @Override
  public final String zzj() {
    // Returns the same value as zzg, because both read zzag() from the store.
    return this.metadataStore.zzag();
  }

  @Override
  public final Object zza(int i) {
    // The index maps 0 to String, 1 to Long, 2 to Double, 3 to Integer and 4 to Boolean. Any other
    // value, such as 5 or -1, returns null.
    if (i != 0) {
      if (i != 1) {
        if (i != 2) {
          if (i != 3) {
            return i != 4 ? null : getBooleanValue();
          }
          return getIntegerValue();
        }
        return getDoubleValue();
      }
      return getLongValue();
    }
    return getStringValue();
  }

  @Override
  public final void zzb(String str, String str2, Bundle bundle) {
    this.metadataStore.zzb(str, str2, bundle);
  }

  @Override
  public final void zzb(zzjl listener) {
    this.metadataStore.zzb(listener);
  }

  @Override
  public final List zza(String str, String str2) {
    return this.metadataStore.zza(str, str2);
  }

  @Override
  public final Map zza(String str, String str2, boolean z) {
    return this.metadataStore.zza(str, str2, z);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle) {
    // Unlike its neighbours, this call reaches the store through measurementService.zzp() at call
    // time rather than through the cached field.
    this.measurementService.zzp().zza(str, str2, bundle);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle, long j) {
    this.metadataStore.zza(str, str2, bundle, j);
  }

  @Override
  public final void zza(zzjl listener) {
    this.metadataStore.zza(listener);
  }

  @Override
  public final void zza(Bundle bundle) {
    // The Bundle overload of zza forwards to the store's zzb.
    this.metadataStore.zzb(bundle);
  }

  @Override
  public final void zza(zzjm interceptor) {
    this.metadataStore.zza(interceptor);
  }
}
