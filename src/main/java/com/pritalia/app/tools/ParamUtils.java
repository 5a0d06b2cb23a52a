/*
 * Collects name and value pairs in a builder chain, then turns them into a list of NameValue.
 */
package com.pritalia.app.tools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the string extras that IntentUtils hands to a screen; a repeated key keeps the last value.
 */
public class ParamUtils {

    /**
     * A LinkedHashMap keeps first-insertion order, so putting a name again replaces its value but
     * keeps its place.
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    public static ParamUtils build() {
        return new ParamUtils();
    }

    public ParamUtils put(String name, String value) {
        params.put(name, value);
        return this;
    }

    /**
     * Each call makes a new list, so later puts do not change a list already returned.
     */
    public List<NameValue> create() {
        List<NameValue> list = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            list.add(new NameValue(e.getKey(), e.getValue()));
        }
        return list;
    }

    public static class NameValue {
        public final String name;
        public final String value;

        public NameValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }
}
