/*
 * Admin subcommand that prints every rankup held by the RankupHandler, one chat line each,
 * numbered by the map key and showing the rank, the next rank and the cost.
 */
package me.solsavia.rankupx.commands.executors;

import java.util.Map;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.commands.AbstractCommand;
import me.solsavia.rankupx.rankups.Rankup;
import me.solsavia.rankupx.utils.Chat;

import org.bukkit.command.CommandSender;

public class RXListCommand extends AbstractCommand {

    private RankupX plugin;

    private static final String COMMAND = "list";
    private static final String PERMISSION = "rx.admin.list";

    public RXListCommand(RankupX plugin) {
        super(plugin, COMMAND, PERMISSION);
        this.plugin = plugin;
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        sender.sendMessage("");
        sender.sendMessage(Chat.colour("&c&lRankup&f&lX &7Loaded Rankups:"));
        sender.sendMessage("");
        // Lines follow the map's iteration order and the key is printed as the step number, for
        // example key 1 with cost 1500.0 shows "1)  A to B for $1500.0.".
        for (Map.Entry<Integer, Rankup> entry : plugin.getRankupHandler().getServerRankupsByOrder().entrySet()) {
            Rankup rankup = entry.getValue();
            String rankupCurrent = rankup.getRankupName();
            String nextRankup = rankup.getRankupNext();
            // The cost is appended through Double's toString, so whole amounts keep a trailing
            // ".0".
            Double rankupCost = rankup.getNextRankupCost();
            sender.sendMessage(Chat.colour(
                "&7" + entry.getKey() + ")  &c" + rankupCurrent + " &7to &c" +
                nextRankup + " &7for &c$" + rankupCost + "&7."
            ));
        }
        sender.sendMessage("");
        // Rankups that failed to load never reach the map, so the footer points admins to the
        // console log.
        sender.sendMessage(Chat.colour("&cDon't see a rankup which you added in config?"));
        sender.sendMessage(Chat.colour("&cCheck console for issues on plugin load."));
        sender.sendMessage("");
    }
}
