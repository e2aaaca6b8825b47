/*
 * Base for the /rx subcommands: run filters the sender and checks permission, then hands off to
 * execute, which subclasses override with their real behaviour.
 */
package me.solsavia.rankupx.commands;

import me.solsavia.rankupx.RankupX;
import me.solsavia.rankupx.utils.Messages;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AbstractCommand {

    private RankupX plugin;
    private final String command;
    private final String permission;

    public AbstractCommand(RankupX plugin, String command, String permission) {
        this.plugin = plugin;
        this.command = command;
        this.permission = permission;
    }
    /**
     * Package-private dispatch point. Console and other non-player senders are dropped without a
     * message; a player passes with either the subcommand's own node or rx.admin.*.
     */
    void run(CommandSender sender, String[] args) {
        if (!(sender instanceof Player)) return;
        if (!sender.hasPermission(permission) && !sender.hasPermission("rx.admin.*")) {
            sender.sendMessage(Messages.NO_PERMISSION.get());
            return;
        }
        execute(sender, args);
    }
    /**
     * Does nothing by default, so a subclass that does not override it simply ignores the command.
     */
    protected void execute(CommandSender sender, String[] args) { return; }
    String getCommand() {
        return command;
    }
    public RankupX getPlugin() {
        return plugin;
    }
}
