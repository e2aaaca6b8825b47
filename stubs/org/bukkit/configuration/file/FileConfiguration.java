package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

/**
 * Stand-in for Bukkit's FileConfiguration: a configuration loaded from a file.
 */
public abstract class FileConfiguration extends ConfigurationSection {

    public abstract void load(File file) throws IOException, InvalidConfigurationException;
}
