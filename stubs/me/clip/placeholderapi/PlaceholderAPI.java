package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI: fills each %identifier_params% from the registered expansions.
 */
public class PlaceholderAPI {

    /**
     * A public static registry that StandInServer clears on each start; real PlaceholderAPI keeps
     * expansions in its expansion manager.
     */
    public static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();

    public static String setPlaceholders(Player player, String text) {
        return Pattern.compile("%([^%_]+)_([^%]+)%").matcher(text).replaceAll(match -> {
            PlaceholderExpansion expansion = EXPANSIONS.get(match.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, match.group(2));
            // An unknown placeholder stays as it is.
            return Matcher.quoteReplacement(value == null ? match.group() : value);
        });
    }
}
