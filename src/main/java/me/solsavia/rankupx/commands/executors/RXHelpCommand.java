/*
 * Admin subcommand that prints a fixed help page listing the three /rx subcommands, with the
 * version taken from the plugin's getVersion.
 */
package me.solsavia.rankupx.commands.executors;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.commands.AbstractCommand;
import me.solsavia.rankupx.utils.Chat;

import org.bukkit.command.CommandSender;

public class RXHelpCommand extends AbstractCommand {

    private RankupX plugin;

    private static final String COMMAND = "help";
    private static final String PERMISSION = "rx.admin.help";

    public RXHelpCommand(RankupX plugin) {
        super(plugin, COMMAND, PERMISSION);
        this.plugin = plugin;
    }

    @Override
    protected void execute(CommandSender sender, String[] args) {
        // Blank lines frame the page in chat; the text is static, so a new subcommand needs its
        // line added here by hand.
        sender.sendMessage("");
        sender.sendMessage(Chat.colour("&c&lRankup&f&lX &fVersion " + plugin.getVersion()));
        sender.sendMessage("");
        sender.sendMessage(Chat.colour("&e/rx help &7- shows this help page."));
        sender.sendMessage(Chat.colour("&e/rx list &7- lists all loaded rankups."));
        sender.sendMessage(Chat.colour("&e/rx forcerankup {player} &7- ranks up the player with no charge."));
        sender.sendMessage("");
    }
}
