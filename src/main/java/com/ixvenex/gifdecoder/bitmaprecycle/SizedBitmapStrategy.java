/*
 * Holds a TypedTask built with 20 and a HashMap of sizes, and prints both from toString.
 */
package com.ixvenex.gifdecoder.bitmaprecycle;

import app.dispatch.TypedTask;
import app.graph.BundleFactory;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SizedBitmapStrategy {
    public final TypedTask groupedMap;
    public final HashMap sortedSizes;
    public SizedBitmapStrategy() {
        new ArrayDeque(20);
        this.groupedMap = new TypedTask(20);
        this.sortedSizes = new HashMap();
    }


    @Override
    public final String toString() {
        StringBuilder sb = BundleFactory.newBuilder("SizeConfigStrategy{groupedMap=")
                .append(groupedMap)
                .append(", sortedSizes=(");
        // Each size entry is written as key[value] followed by ", ".
        for (Map.Entry entry : (Set<Map.Entry>) sortedSizes.entrySet()) {
            sb.append(entry.getKey());
            sb.append('[');
            sb.append(entry.getValue());
            sb.append("], ");
        }
        // Drops the final ", ", so entries 4096→2 and 8192→1 end as (4096[2], 8192[1])}, and an
        // empty map yields ()}.
        if (!sortedSizes.isEmpty()) sb.replace(sb.length()-2, sb.length(), "");
        return  sb.append(")}").toString();
    }
}
