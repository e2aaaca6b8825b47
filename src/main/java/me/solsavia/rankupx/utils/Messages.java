/*
 * Each constant names a chat message, and get() fetches its text from the plugin's messages config
 * on each call and colour-translates it.
 */
package me.solsavia.rankupx.utils;

import me.solsavia.rankupx.RankupX;

import org.bukkit.ChatColor;

public enum Messages {

    NO_PERMISSION("&c&l* &cYou do not have the permission to do that." ),
    NOT_ENOUGH_MONEY("&c&l* &cYou do not have enough money to afford to rankup." ),
    PLAYER_NOT_FOUND("&c&l* &cThe player requested is not online." ),
    RANKUP_SUCCESS("&a&l* &aYou successfully ranked up from %fromrank% to %torank% for %cost%."),
    HAS_TOP_RANK("&c&l* &cYou are already the top rank and cannot rankup."),
    YOU_WERE_FORCED_TO_RANKUP("&c&l* &cYou were force ranked up by an administrator."),
    FORCE_RANKUP_SUCCESS("&a&l* &aSuccessfully ranked up player."),
    FORCE_RANKUP_FAILED("&c&l* &cFailed to rank up player.");

    private String message;
    private RankupX plugin;

    Messages(String message) {
        this.message = message;
        // The plugin is looked up once per constant, when the enum is initialised.
        this.plugin = RankupX.getPlugin(RankupX.class);
    }

    public String get() {
        // The config key is the constant name lowercased with dashes, so NOT_ENOUGH_MONEY reads
        // not-enough-money.
        String value = plugin.getMessagesConfig().getString(name().replaceAll("_", "-").toLowerCase());
        // A missing key logs a warning and yields a visible placeholder rather than null.
        if(value == null) {
            plugin.getLogger().warning("Missing lang message data: " + name());
            value = "&c[Missing lang message data - '" + name() + "']";
        }
        return ChatColor.translateAlternateColorCodes('&', value);
    }

}
