package org.bukkit.plugin;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's PluginManager: the plugins that the server was started with.
 */
public class PluginManager {

    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Set<Plugin> disabled = new HashSet<>();

    public void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(Plugin plugin) {
        return plugins.containsValue(plugin) && !disabled.contains(plugin);
    }

    /**
     * This only marks the plugin; Bukkit also runs its onDisable and unregisters its listeners and
     * services.
     */
    public void disablePlugin(Plugin plugin) {
        disabled.add(plugin);
    }
}
