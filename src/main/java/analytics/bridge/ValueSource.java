/*
 * Abstract base that adds typed getters for string, long, double, integer, boolean and map values
 * to the zzlb interface.
 */
package analytics.bridge;

import com.google.android.gms.measurement.internal.zzlb;

import java.util.Map;

public abstract class ValueSource implements zzlb {
  public abstract Boolean getBooleanValue();

  public abstract Map getMapValue(boolean includePrivateValuesToo);

  public abstract Double getDoubleValue();

  public abstract Integer getIntegerValue();

  public abstract Long getLongValue();

  public abstract String getStringValue();
}
