package me.solsavia.rankupx.rankups;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import me.solsavia.rankupx.RankupX;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class RankupHandler {

    private RankupX plugin;

    private FileConfiguration rankups;

    private Map<String, Rankup> serverRankupsByName = new HashMap<>();
    /**
     * A TreeMap keeps rankups sorted by order for anyone iterating this map.
     */
    private Map<Integer, Rankup> serverRankupsByOrder = new TreeMap<>();

    // The name of the top rank which has no next rank - this is defined in the config.
    private String topRank;

    public RankupHandler(RankupX plugin) {
        this.rankups = plugin.getRankupsConfig();
        this.plugin = plugin;
    }

    /**
     * Called once per load; the maps are never cleared here, so a second call keeps earlier
     * entries and overwrites by order and by name.
     */
    public void loadRankups() {
        // if they haven't defined a top rank in the config we can't run the plugin
        if (rankups.contains("top-rank")) {
            topRank = rankups.getString("top-rank");

            // Now that we know we can run the plugin, we can load all the rankups.
            // First, grab the section in the yml
            for (String rankup : rankups.getConfigurationSection("rankups").getKeys(false)) {
                // Now grab the details inside
                String rankupPrefix = rankups.getString("rankups." + rankup + ".prefix");
                String nextRankup = rankups.getString("rankups." + rankup + ".rankup-to");
                String[] rankupCommands = rankups.getStringList("rankups." + rankup + ".rankup-commands").toArray(new String[0]);

                // Read the order and cost, skipping the rankup if either can't be read.
                int rankupOrder;
                try {
                    // A missing order reads as 0 and is rejected below rather than here.
                    rankupOrder = rankups.getInt("rankups." + rankup + ".order");
                } catch(Exception exception) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\", as the order is not an integer.");
                    continue;
                }

                double nextRankupCost;
                try {
                    // A missing cost reads as 0, so the positive-cost check below also catches an
                    // undefined cost.
                    nextRankupCost = rankups.getDouble("rankups." + rankup + ".cost");
                } catch(Exception exception) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\", as the cost is not a number.");
                    continue;
                }

                // if order is 0 then its not defined - otherwise we need to make sure that there are ranks with lower orders existing
                if (rankupOrder == 0) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\". Rankup order must be defined and start at 1.");
                    continue;
                } else if (!(rankupOrder == 1) && !serverRankupsByOrder.containsKey(rankupOrder - 1)) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\". There must be a rank with 1 less rank order.");
                    continue;
                }

                // The rankup cost must be defined and positive too.
                if (nextRankupCost <= 0) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\". Rankup cost must be defined and greater than 0.");
                    continue;
                }

                // The prefix must be set too.
                if (rankupPrefix == null) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\". RankupCommand prefix must be set.");
                    continue;
                }

                // A next rankup must be defined.
                if (nextRankup == null) {
                    Bukkit.getLogger().warning("[RankupX] Failed to load rankup \"" + rankup + "\". A next rankup must be defined.");
                    continue;
                }

                Rankup serverRankup = new Rankup(rankup, nextRankupCost, rankupPrefix, nextRankup, rankupOrder, rankupCommands);
                // Both maps hold the same instance, so changing a rankup through one is seen
                // through the other.
                serverRankupsByOrder.put(serverRankup.getRankupOrder(), serverRankup);
                serverRankupsByName.put(serverRankup.getRankupName(), serverRankup);

                Bukkit.getLogger().info("[RankupX] Successfully loaded rankup \"" + rankup + "\".");
            }
        } else {
            Bukkit.getLogger().warning("[RankupX] Failed to find top rank. Please define a top rank in rankups.yml. The plugin will not run.");
            // Disabling happens before any rankups are stored, so both maps stay empty.
            Bukkit.getPluginManager().disablePlugin(plugin);
        }
    }

    public String getCurrentRankupName(Player player) {
        // This one aims to find the rank name the player is currently on.
        // If the player has the top rank, then return that.
        if (player.hasPermission("rankup." + topRank)) {
            return topRank;
        } else {
            // Otherwise get the current rank the player is on, and return the getRankupName.
            return getCurrentRankup(player).getRankupName();
        }
    }

    public Rankup getCurrentRankup(Player player) {
        // We start with 0 rank order as we want to find the highest rank they have
        int currentHighest = 0;

        // Now we check through every rank to see if they have a node for that rank, if they do and they are higher than current, we set current to that
        for (Map.Entry<String, Rankup> entry : serverRankupsByName.entrySet()) {
            if (player.hasPermission("rankup." + entry.getKey())) {
                if (entry.getValue().getRankupOrder() > currentHighest) {
                    currentHighest = entry.getValue().getRankupOrder();
                }
            }
        }

        // If it's 0 that means they don't have any ranks and they are going to be on the first rank, otherwise return the rankup on the rank they have.
        if (currentHighest == 0) {
            // With no matching rank node the player is treated as order 1, which returns null when
            // no rank with order 1 loaded.
            return getRankup(1);
        } else {
            return getRankup(currentHighest);
        }
    }

    public Map<Integer, Rankup> getServerRankupsByOrder() {
        return serverRankupsByOrder;
    }

    public Map<String, Rankup> getServerRankupsByName() {
        return serverRankupsByName;
    }

    public Rankup getRankup(String rankup)
    {
        return serverRankupsByName.get(rankup);
    }

    public Rankup getRankup(int order)
    {
        return serverRankupsByOrder.get(order);
    }

    public String getTopRank() {
        return topRank;
    }
}
