package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Stand-in for Bukkit's YamlConfiguration: SnakeYAML parses the file.
 */
public class YamlConfiguration extends FileConfiguration {

    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            Object loaded = new Yaml().load(reader);
            // A top level that is not a map reads as empty here; Bukkit throws
            // InvalidConfigurationException instead.
            values = loaded instanceof Map ? (Map<?, ?>) loaded : new LinkedHashMap<>();
        } catch (YAMLException exception) {
            throw new InvalidConfigurationException(exception);
        }
    }
}
