package me.solsavia.rankupx.commands;

import java.util.Arrays;
import java.util.List;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.commands.executors.RXForceRankupCommand;
import me.solsavia.rankupx.commands.executors.RXHelpCommand;
import me.solsavia.rankupx.commands.executors.RXListCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * Runs /rankupx subcommands: the first argument picks one, the rest are handed to it.
 */
public class CommandHandler implements CommandExecutor {

    private final List<AbstractCommand> commands;

    public CommandHandler(RankupX plugin) {
        // Help comes first, as it also answers a missing or unknown subcommand.
        commands = List.of(new RXHelpCommand(plugin), new RXListCommand(plugin), new RXForceRankupCommand(plugin));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        for (AbstractCommand subCommand : commands) {
            // Case is ignored, and with no arguments nothing matches, so help runs below.
            if (args.length > 0 && subCommand.getCommand().equalsIgnoreCase(args[0])) {
                // Only the remaining words pass on: "rx forcerankup bob" hands over ["bob"].
                subCommand.run(sender, Arrays.copyOfRange(args, 1, args.length));
                return true;
            }
        }
        // Help gets all arguments, including the unmatched first word.
        commands.get(0).run(sender, args);
        // Always true, so Bukkit prints no usage text.
        return true;
    }
}
