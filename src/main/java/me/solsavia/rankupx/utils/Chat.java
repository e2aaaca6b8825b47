/*
 * Static text helpers: colour turns '&' codes into chat colours, and replaceVariables fills the
 * four placeholders from a player and rankup.
 */
package me.solsavia.rankupx.utils;

import me.solsavia.rankupx.rankups.Rankup;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Chat {

    public static String colour(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public static String replaceVariables(String string, Rankup rankup, Player player) {
        // The cost goes through String.valueOf, so a cost of 1500 shows as "1500.0".
        return string.replaceAll("%player%", player.getName()).replaceAll("%fromrank%", rankup.getRankupName()).replaceAll("%torank%", rankup.getRankupNext()).replaceAll("%cost%", String.valueOf(rankup.getNextRankupCost()));
    }

}
