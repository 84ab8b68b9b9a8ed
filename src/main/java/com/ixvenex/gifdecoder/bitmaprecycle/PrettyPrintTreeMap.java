/*
 * A TreeMap whose toString writes its entries in ascending key order as {key:value} pairs,
 * separated by commas and framed by parentheses.
 */
package com.ixvenex.gifdecoder.bitmaprecycle;

import app.graph.BundleFactory;

import java.util.Map;
import java.util.TreeMap;

class PrettyPrintTreeMap<K, V> extends TreeMap<K, V> {

    public PrettyPrintTreeMap() {
    }


    @Override
    public String toString() {
        StringBuilder sb = BundleFactory.newBuilder("( ");
        for (Map.Entry entry: entrySet()) {
            sb.append('{');
            sb.append(entry.getKey());
            sb.append(':');
            sb.append(entry.getValue());
            sb.append("}, ");
        }
        // Removes the ", " after the last pair, so "{1:a}, {2:b}, " becomes "{1:a}, {2:b}". This
        // is skipped on an empty map, where no separator was appended.
        if (!isEmpty()) sb.replace(sb.length()-2, sb.length(), "");
        sb.append(" )");
        return sb.toString();
    }

}
