/*
 * Decides whether a log flag is enabled by combining an enabled bitmask with region and timezone
 * blocks. updateConfig reads the logswitch keys from a ChainNode: the switch value adjusts the
 * enabled bits, and the timezone and region keys become lists of whole-hour offsets and region
 * names. setTag then matches one region against those lists, so it sees only the lists stored by
 * the most recent updateConfig. isFlagSet returns false for every flag when the device's raw
 * timezone hour is listed or the tagged region is blocked; otherwise it tests the enabled bits,
 * ANDed with an override mask when one exists.
 */
package com.cyroza.engine.logswitch;

import android.text.TextUtils;

import com.cyroza.engine.context.chain.ChainNode;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;

public final class LogSwitchController implements LogSwitchPolicy {

    /**
     * Bits tested by isFlagSet; updateConfig sets or clears bits 1 and 2 together (mask 3) and
     * leaves the other bits as constructed.
     */
    private final AtomicInteger enabledFlags;

    /**
     * Only bit 1 is read, by isInitialized; nothing here changes it after construction.
     */
    private final AtomicInteger featureFlags;

    /**
     * True when the region passed to setTag is in regionList, which makes isFlagSet reject every
     * flag.
     */
    private final AtomicBoolean regionBlocked;

    /**
     * Holds -1 until setTag runs, then -1 (empty region or list), 0 (region not listed) or 1
     * (listed); the same applies to vregionMask.
     */
    private final AtomicInteger iregionMask;

    private final AtomicInteger vregionMask;

    /**
     * When null, isFlagSet tests enabledFlags alone; otherwise a flag must be set in both masks.
     */
    private AtomicInteger overrideMask;

    private List regionList;
    private List iregionList;
    private List vregionList;

    /**
     * Whole-hour offsets that block logging; an empty list disables the timezone check.
     */
    private List timezoneOffsets;

    public LogSwitchController(int enableMask, int permissionMask) {
        this.enabledFlags = new AtomicInteger(enableMask);
        this.featureFlags = new AtomicInteger(permissionMask);
        this.regionBlocked = new AtomicBoolean(false);
        this.iregionMask = new AtomicInteger(-1);
        this.vregionMask = new AtomicInteger(-1);
    }

    @Override
    public void updateConfig(ChainNode node) {
        // A value of 1, which is also what a missing or unparsable value yields, sets bits 1 and
        // 2; 0 clears both; any other number leaves the flags as they were.
        int logSwitch = readLogSwitch(node);
        if (logSwitch == 1) {
            enabledFlags.set(enabledFlags.get() | 3);
        } else if (logSwitch == 0) {
            clearBit(enabledFlags, 1);
            clearBit(enabledFlags, 2);
        }
        Object tzValue = node.lookup("sdk.logswitch.timezone");
        List tzList;
        if (tzValue instanceof JSONArray) {
            JSONArray array = (JSONArray) tzValue;
            int size = array.length();
            if (size > 0) {
                tzList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < size; i++) {
                    // A non-numeric element becomes -100, an hour no TimeZone raw offset reaches,
                    // so it never blocks.
                    tzList.add(array.optInt(i, -100));
                }
            } else {
                tzList = Collections.emptyList();
            }
        } else {
            tzList = Collections.emptyList();
        }
        timezoneOffsets = tzList;
        regionList = readStringList(node, "sdk.logswitch.region");
        iregionList = readStringList(node, "sdk.logswitch.iregion");
        vregionList = readStringList(node, "sdk.logswitch.vregion");
    }

    @Override
    public void setTag(String region) {
        // matchRegion gives -1 for an empty region or list, so only a listed region (1) counts as
        // blocked.
        regionBlocked.set(matchRegion(region, regionList) > 0);
        iregionMask.set(matchRegion(region, iregionList));
        vregionMask.set(matchRegion(region, vregionList));
    }

    @Override
    public boolean isInitialized() {
        return (featureFlags.get() & 1) != 0;
    }

    @Override
    public boolean isFlagSet(int flag) {
        boolean blocked = false;
        if (timezoneOffsets != null && !timezoneOffsets.isEmpty()) {
            // Milliseconds become whole hours, truncated toward zero and ignoring daylight saving:
            // UTC+5:30 is 19,800,000 ms, which gives 5, so a listed 5 blocks it.
            int offset = TimeZone.getDefault().getRawOffset() / 1000 / 3600;
            blocked = timezoneOffsets.contains(offset);
        }
        if (blocked || regionBlocked.get()) {
            return false;
        }
        if (overrideMask == null) {
            return testBit(enabledFlags, flag);
        }
        return testBit(overrideMask, flag) && testBit(enabledFlags, flag);
    }

    public AtomicInteger getIregionMask() {
        return iregionMask;
    }

    public AtomicInteger getVregionMask() {
        return vregionMask;
    }

    /**
     * Returns -1 when there is nothing to compare, 0 when the region is absent and 1 when it is
     * present.
     */
    private static int matchRegion(String region, List list) {
        int result = -1;
        if (!TextUtils.isEmpty(region) && list != null && !list.isEmpty()) {
            result = list.contains(region) ? 1 : 0;
        }
        return result;
    }

    private static int readLogSwitch(ChainNode node) {
        String value = (String) node.lookup("sdk.logswitch");
        boolean isEmpty = TextUtils.isEmpty(value);
        if (!isEmpty) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // Unparsable text is treated like a missing value, so logging defaults to on.
                return 1;
            }
        }
        return 1;
    }

    private static List readStringList(ChainNode node, String key) {
        if (node == null) {
            return Collections.emptyList();
        }
        Object value = node.lookup(key);
        if (value == null) {
            return Collections.emptyList();
        }
        if (!(value instanceof JSONArray)) {
            return Collections.emptyList();
        }
        JSONArray array = (JSONArray) value;
        int size = array.length();
        if (size <= 0) {
            return Collections.emptyList();
        }
        List result = new CopyOnWriteArrayList<>();
        for (int i = 0; i < size; i++) {
            String str = array.optString(i);
            // Empty entries are dropped; if all of them are dropped, the empty result matches
            // nothing, and matchRegion reports -1 for it.
            if (!TextUtils.isEmpty(str)) {
                result.add(str);
            }
        }
        return result;
    }

    private static boolean testBit(AtomicInteger flags, int mask) {
        return (flags.get() & mask) != 0;
    }

    /**
     * Callers pass single-bit masks, for which subtracting the bit once it is known to be set
     * clears exactly that bit; returns whether it was set.
     */
    private static boolean clearBit(AtomicInteger flags, int mask) {
        int current = flags.get();
        if ((current & mask) != 0) {
            flags.set(current - mask);
            return true;
        }
        return false;
    }
}
