/*
 * Gives PAGSdk initialization a callback that ignores both success and failure, including the
 * failure code and message.
 */
package app.support;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class PagInitNoOpCallback implements PAGSdk.PAGInitCallback {

    @Override
    public final void fail(int i, String str) {
    }

    @Override
    public final void success() {
    }
}
