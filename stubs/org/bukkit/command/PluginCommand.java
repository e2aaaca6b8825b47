package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's PluginCommand: a command that plugin.yml declares, run by its executor.
 */
public class PluginCommand extends Command {

    private final Plugin owningPlugin;
    private CommandExecutor executor;

    public PluginCommand(Plugin owner) {
        this.owningPlugin = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        // Null until set here. Bukkit starts it at the owning plugin.
        return executor;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }
}
