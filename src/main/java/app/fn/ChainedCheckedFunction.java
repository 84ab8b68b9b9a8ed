/*
 * Holds two checked functions and a mode; on apply, it passes both functions and the input to one
 * of two helpers chosen by the mode and returns that helper's result.
 */
package app.fn;

import com.smaato.sdk.video.fi.CheckedFunction;
import com.smaato.sdk.video.fi.CheckedFunctionUtils;

public final class ChainedCheckedFunction implements CheckedFunction {
    public final int mode;
    public final CheckedFunction first;
    public final CheckedFunction second;

    public ChainedCheckedFunction(CheckedFunction first, CheckedFunction second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    // Mode 0 uses the first combining helper, any other mode the second.
    @Override
    public final Object apply(Object o){
        // Case 1 shares the default branch, so a mode of 1, -1 or 7 reaches the second helper.
        switch (mode){
            case 0:
                return CheckedFunctionUtils.a(first, second, o);
            case 1:
            default:
                return CheckedFunctionUtils.b(first, second, o);
        }
    }
}
