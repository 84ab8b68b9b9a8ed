package com.cyroza.engine.context.chain;

import android.text.TextUtils;

import com.cyroza.engine.context.PrefStore;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Config values set on this machine: a key is looked up in the values handed to process, then as
 * a system property of the same name, then as a string in the engine's preferences. A value
 * written as a JSON array ("[1,2]") is returned as a JSONArray. Without a source it answers null.
 */
public final class SettingsNode extends ListenerHub {
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final PrefStore prefs;
    private final boolean readSystem;

    /**
     * @param prefs      preferences to read, or null for none
     * @param readSystem whether system properties are read
     */
    public SettingsNode(PrefStore prefs, boolean readSystem) {
        this.prefs = prefs;
        this.readSystem = readSystem;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean supports(int i) {
        return true;
    }

    /**
     * Takes the given values (String keys) over the earlier ones and tells the listeners. A null
     * map only tells the listeners.
     */
    @Override
    public boolean process(int i, Map map) {
        if (map != null) {
            for (Object entry : map.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                if (e.getKey() instanceof String) {
                    if (e.getValue() == null) {
                        values.remove(e.getKey());
                    } else {
                        values.put((String) e.getKey(), e.getValue());
                    }
                }
            }
        }
        notifyListeners();
        return true;
    }

    @Override
    public Object lookup(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        Object value = values.get(key);
        if (value == null && readSystem) {
            value = System.getProperty(key);
        }
        if (value == null && prefs != null) {
            value = prefs.getString(key, null);
        }
        return parse(value);
    }

    private static Object parse(Object value) {
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.startsWith("[")) {
                try {
                    return new JSONArray(text);
                } catch (JSONException ignored) {
                    // Kept as text.
                }
            }
        }
        return value;
    }
}
