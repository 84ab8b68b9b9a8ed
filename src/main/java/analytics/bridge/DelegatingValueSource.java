/*
 * Adapts any zzlb implementation to ValueSource by forwarding each call unchanged to one delegate
 * fixed at construction. The typed getters are built on the delegate's zza(int) with fixed
 * indices: 0 for String, 1 for Long, 2 for Double, 3 for Integer and 4 for Boolean. This matches
 * the index mapping in MeasurementValueSource.zza(int). The delegate must return the matching type
 * for each index, or the cast in that getter throws ClassCastException.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzjl;
import com.google.android.gms.measurement.internal.zzjm;
import com.google.android.gms.measurement.internal.zzlb;

import java.util.List;
import java.util.Map;

public final class DelegatingValueSource extends ValueSource {

  /** {@link zzlb Delegate} for forwarding all logic. */
  public final zzlb delegate;

  public DelegatingValueSource(zzlb delegate) {
    // Preconditions.checkNotNull throws NullPointerException on a null delegate, so the forwarding
    // methods never have to handle a missing target.
    Preconditions.checkNotNull(delegate);
    this.delegate = delegate;
  }

  @Override
  public final Boolean getBooleanValue() {
    // A null result passes through the cast unchanged. A non-Boolean result throws
    // ClassCastException here, not at the caller.
    return (Boolean) this.delegate.zza(4);
  }

  @Override
  public final Map getMapValue(boolean includePrivateValuesToo) {
    // The map comes from the delegate's three-argument zza, called with both string arguments set
    // to null and only the flag passed through.
    return this.delegate.zza(null, null, includePrivateValuesToo);
  }

  @Override
  public final Double getDoubleValue() {
    return (Double) this.delegate.zza(2);
  }

  @Override
  public final Integer getIntegerValue() {
    return (Integer) this.delegate.zza(3);
  }

  @Override
  public final Long getLongValue() {
    return (Long) this.delegate.zza(1);
  }

  @Override
  public final String getStringValue() {
    return (String) this.delegate.zza(0);
  }

  @Override
  public final int zza(String str) {
    return this.delegate.zza(str);
  }

  @Override
  public final void zzb(String str) {
    this.delegate.zzb(str);
  }

  @Override
  public final void zzc(String str) {
    this.delegate.zzc(str);
  }

  @Override
  public final long zzf() {
    return this.delegate.zzf();
  }

  @Override
  public final String zzg() {
    return this.delegate.zzg();
  }

  @Override
  public final String zzh() {
    return this.delegate.zzh();
  }

  @Override
  public final String zzi() {
    return this.delegate.zzi();
  }

  @Override
  public final String zzj() {
    return this.delegate.zzj();
  }

  @Override
  public final Object zza(int i) {
    // This is the raw index lookup that the typed getters above cast. An index outside 0 to 4 is
    // left entirely to the delegate.
    return this.delegate.zza(i);
  }

  @Override
  public final void zzb(String str, String str2, Bundle bundle) {
    this.delegate.zzb(str, str2, bundle);
  }

  @Override
  public final List zza(String str, String str2) {
    return this.delegate.zza(str, str2);
  }

  @Override
  public final void zzb(zzjl listener) {
    this.delegate.zzb(listener);
  }

  @Override
  public final Map zza(String str, String str2, boolean z) {
    return this.delegate.zza(str, str2, z);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle) {
    this.delegate.zza(str, str2, bundle);
  }

  @Override
  public final void zza(String str, String str2, Bundle bundle, long j) {
    this.delegate.zza(str, str2, bundle, j);
  }

  @Override
  public final void zza(zzjl listener) {
    this.delegate.zza(listener);
  }

  @Override
  public final void zza(Bundle bundle) {
    this.delegate.zza(bundle);
  }

  @Override
  public final void zza(zzjm interceptor) {
    this.delegate.zza(interceptor);
  }
}
