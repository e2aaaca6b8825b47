/*
 * PlaceholderAPI expansion under the rankupx identifier, so text such as %rankupx_current%
 * resolves per player. Each request looks up the player's rankup through the RankupHandler and,
 * for progress, the balance through the economy handler.
 */
package me.solsavia.rankupx.handlers;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.utils.Chat;

import org.bukkit.entity.Player;

public class PlaceholderHandler extends PlaceholderExpansion {

    private RankupX plugin;

    public PlaceholderHandler(RankupX plugin) {
        this.plugin = plugin;
    }

    /**
     * Returning true keeps the expansion registered when PlaceholderAPI reloads.
     */
    @Override
    public boolean persist() {
        return true;
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public String getAuthor() {
        // The author list is rendered with List.toString, so the names appear comma-separated
        // inside square brackets.
        return plugin.getDescription().getAuthors().toString();
    }

    @Override
    public String getIdentifier() {
        return "rankupx";
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // Without a player there is nothing to look up, so an empty string is returned instead of
        // the raw placeholder.
        if (player == null) return "";

        if (identifier.equals("current")) {
            return plugin.getRankupHandler().getCurrentRankupName(player);
        }
        if (identifier.equals("next")) {
            // A player holding the top rank has no next rank.
            if (plugin.getRankupHandler().getCurrentRankupName(player)
                    .equals(plugin.getRankupHandler().getTopRank())) return "None";
            return plugin.getRankupHandler().getCurrentRankup(player).getRankupNext();
        }
        if (identifier.equals("cost")) {
            return String.valueOf(plugin.getRankupHandler().getCurrentRankup(player).getNextRankupCost());
        }
        // Share of the next cost that the balance covers, rounded: balance 250 with cost 1000
        // gives 25, while 1500 with cost 1000 gives 150 and is capped to 100.
        if (identifier.equals("progress_percent")) {
            Double balance = plugin.getEconomy().getBalance(player);
            long progress = Math.round((balance / plugin.getRankupHandler().getCurrentRankup(player).getNextRankupCost()) * 100);
            if (progress > 100) progress = 100;
            return String.valueOf(progress);
        }
        if (identifier.equals("rank_prefix")) {
            return Chat.colour(plugin.getRankupHandler().getCurrentRankup(player).getRankupPrefix());
        }
        // Returning null tells PlaceholderAPI the identifier is unknown, so the placeholder text
        // is left unchanged.
        return null;
    }

}
