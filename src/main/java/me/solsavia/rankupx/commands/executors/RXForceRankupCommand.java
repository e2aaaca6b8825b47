/*
 * Admin subcommand that ranks a named online player up without charging: it runs the target's
 * current rankup console commands, the same ones /rankup runs after a successful payment.
 */
package me.solsavia.rankupx.commands.executors;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.commands.AbstractCommand;
import me.solsavia.rankupx.rankups.Rankup;
import me.solsavia.rankupx.utils.Chat;
import me.solsavia.rankupx.utils.Messages;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RXForceRankupCommand extends AbstractCommand {

    private RankupX plugin;

    private static final String COMMAND = "forcerankup";
    private static final String PERMISSION = "rx.admin.forcerankup";

    public RXForceRankupCommand(RankupX plugin) {
        super(plugin, COMMAND, PERMISSION);
        this.plugin = plugin;
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        // With no player name given, say how the command is used.
        if (args.length == 0) {
            sender.sendMessage(Chat.colour("&c&l* &cUsage: /rx forcerankup {player}"));
            return;
        }
        // Bukkit.getPlayer matches online players only, so an offline name ends with the not-found
        // message.
        Player targetPlayer = Bukkit.getPlayer(args[0]);
        if (targetPlayer == null) {
            sender.sendMessage(Messages.PLAYER_NOT_FOUND.get());
            return;
        }
        // A target already holding rankup.<top rank> has nowhere to go, and forcing yourself is
        // refused; both cases get the same failure message.
        if (targetPlayer.hasPermission("rankup." + plugin.getRankupHandler().getTopRank()) || targetPlayer == sender) {
            sender.sendMessage(Messages.FORCE_RANKUP_FAILED.get());
            return;
        }
        // Both messages go out before the commands run, so their variables describe the rankup
        // being applied, not the rank reached after it.
        Rankup currentRankup = plugin.getRankupHandler().getCurrentRankup(targetPlayer);
        targetPlayer.sendMessage(Chat.replaceVariables(Messages.YOU_WERE_FORCED_TO_RANKUP.get(), currentRankup, targetPlayer));
        sender.sendMessage(Messages.FORCE_RANKUP_SUCCESS.get());
        // Each configured command gets its variables filled for this target and runs as the
        // console, so it does not depend on the sender's own permissions.
        for (String rankupCommand : currentRankup.getRankupCommands()) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                    Chat.replaceVariables(rankupCommand, currentRankup, targetPlayer));
        }
    }
}
