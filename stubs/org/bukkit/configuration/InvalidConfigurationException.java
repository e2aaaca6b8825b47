package org.bukkit.configuration;

/**
 * Stand-in for Bukkit's InvalidConfigurationException: a file that does not parse.
 */
public class InvalidConfigurationException extends Exception {

    public InvalidConfigurationException(Throwable cause) {
        super(cause);
    }
}
