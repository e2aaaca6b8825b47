package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's ConfigurationSection: values read by dotted path from nested maps.
 */
public class ConfigurationSection {

    protected Map<?, ?> values = new LinkedHashMap<>();

    /**
     * deep is ignored here, so only top-level keys come back. Bukkit lists nested ones too.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        values.keySet().forEach(key -> keys.add(String.valueOf(key)));
        return keys;
    }

    public Object get(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            // YAML may read a key such as 1 as a number, so keys are matched as text.
            value = ((Map<?, ?>) value).entrySet().stream().filter(entry -> String.valueOf(entry.getKey()).equals(key))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    // A missing value reads as 0; one that is not a number throws.
    public int getInt(String path) {
        Object value = get(path);
        // Bukkit returns 0 for a value that is not a number.
        return value == null ? 0 : ((Number) value).intValue();
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if (value instanceof List) ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        if (!(value instanceof Map)) return null;
        ConfigurationSection section = new ConfigurationSection();
        section.values = (Map<?, ?>) value;
        return section;
    }
}
