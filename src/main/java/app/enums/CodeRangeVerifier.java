/*
 * Protobuf enum verifier that accepts a number only when com.google.rpc.Code maps it to a
 * constant.
 */
package app.enums;

import com.google.protobuf.Internal;
import com.google.rpc.Code;

public final class CodeRangeVerifier implements Internal.EnumVerifier {
  public static final CodeRangeVerifier INSTANCE = new CodeRangeVerifier();

  @Override
  public final boolean isInRange(int number) {
    return Code.forNumber(number) != null;
  }
}
