package org.bukkit.plugin;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
 */
public class PluginDescriptionFile {

    private final Map<String, Object> description;

    public PluginDescriptionFile(InputStream stream) {
        description = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(description.get("name"));
    }

    public String getMain() {
        return String.valueOf(description.get("main"));
    }

    public String getVersion() {
        return String.valueOf(description.get("version"));
    }

    /**
     * Reads only author, so a missing one gives a list holding "null"; Bukkit merges author and
     * authors, or gives an empty list.
     */
    public List<String> getAuthors() {
        return List.of(String.valueOf(description.get("author")));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) description.get("commands");
    }
}
