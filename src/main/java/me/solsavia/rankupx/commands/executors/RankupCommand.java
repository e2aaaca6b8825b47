/*
 * Player command that pays for the next rank: it checks the rx.rankup permission, stops at the top
 * rank, withdraws the current rankup's cost through the economy handler and, only if that
 * succeeds, runs the rankup's commands from the console.
 */
package me.solsavia.rankupx.commands.executors;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.rankups.Rankup;
import me.solsavia.rankupx.utils.Chat;
import me.solsavia.rankupx.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RankupCommand implements CommandExecutor {

    private RankupX plugin;

    public RankupCommand(RankupX plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-players get the no-permission message too. Returning false here and below also makes
        // Bukkit send the command's usage text from plugin.yml.
        if (!(sender instanceof Player) || !sender.hasPermission("rx.rankup")) {
            sender.sendMessage(Messages.NO_PERMISSION.get());
            return false;
        }
        Player player = (Player) sender;
        Rankup currentRankup = plugin.getRankupHandler().getCurrentRankup(player);

        // If player has highest rank
        if (player.hasPermission("rankup." + plugin.getRankupHandler().getTopRank())) {
            player.sendMessage(Messages.HAS_TOP_RANK.get());
            return false;
        }

        // If player has enough money
        if (!plugin.getEconomy().withdraw(player, currentRankup.getNextRankupCost())) {
            player.sendMessage(Messages.NOT_ENOUGH_MONEY.get());
            return false;
        }

        // Success
        player.sendMessage(Chat.replaceVariables(Messages.RANKUP_SUCCESS.get(), currentRankup, player));

        // The rank change happens only through these console commands, each with its variables
        // filled for this player.
        for (String rankupCommand : currentRankup.getRankupCommands()) {
            rankupCommand = Chat.replaceVariables(rankupCommand, currentRankup, player);
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), rankupCommand);
        }
        return true;
    }

}
