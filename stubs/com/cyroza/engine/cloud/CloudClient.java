// Stand-in for the engine's cloud verdict client, whose server and wire protocol are not in this
// tree. It contacts nothing and always fails, so CloudScanner hands back its input records
// marked "no cloud answer" (cloudStatus 0).
package com.cyroza.engine.cloud;

import android.content.Context;

import java.util.List;

public final class CloudClient {
    private CloudClient() {
    }

    public static List request(Context context, RalvoRioRecord record, List records, int batchSize) throws CloudException {
        throw new CloudException("no cloud lookup in this build");
    }
}
