package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server, which is not rebuilt here: it enables the plugin that
 * plugin.yml names, holds the online players and the console, and runs their commands. The
 * console commands lp, eco and papi stand in for the permission, economy and placeholder plugins
 * of a real server. main is the start: it reads commands from standard input.
 */
public class StandInServer {

    public final PluginManager pluginManager = new PluginManager();
    public final ServicesManager servicesManager = new ServicesManager();
    public final Bank economy = new Bank();
    public final Sender console = new Sender("CONSOLE");
    public final Map<String, OnlinePlayer> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    public final JavaPlugin plugin;

    // otherPlugins names the plugins beside this one, such as Vault and PlaceholderAPI.
    public StandInServer(File folder, String... otherPlugins) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        PlaceholderAPI.EXPANSIONS.clear();
        for (String name : otherPlugins) pluginManager.addPlugin(() -> name);
        if (pluginManager.getPlugin("Vault") != null) servicesManager.register(Economy.class, economy);

        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.getName()));
        pluginManager.addPlugin(plugin);
        // Only names and aliases are registered; a Bukkit server also accepts each one with the
        // plugin-name prefix, as in pluginname:command.
        description.getCommands().forEach((name, settings) -> {
            PluginCommand command = new PluginCommand(plugin);
            commands.put(name, command);
            for (Object alias : (List<?>) settings.getOrDefault("aliases", List.of())) commands.put(String.valueOf(alias), command);
        });
        // An exception from onEnable escapes this constructor; a Bukkit server catches it, logs it
        // and leaves the plugin disabled.
        plugin.onEnable();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    // Brings the player online the first time they are named.
    public OnlinePlayer player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new OnlinePlayer(name));
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        String joined = String.join(" ", words);
        PluginCommand command = getCommand(words[0]);
        if (command != null && !pluginManager.isPluginEnabled(command.getPlugin())) {
            sender.sendMessage("Cannot execute command '" + words[0] + "' in plugin " + command.getPlugin().getName() + " - plugin is disabled.");
        } else if (command != null) {
            try {
                return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
            } catch (RuntimeException exception) {
                Bukkit.getLogger().log(Level.SEVERE, "Unhandled exception executing command '" + line + "'", exception);
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
        } else if (sender == console && joined.matches("lp user \\S+ permission set \\S+")) {
            player(words[2]).permissions.add(words[5]);
            console.sendMessage("[LP] Set " + words[5] + " to true for " + words[2] + ".");
            return true;
        } else if (sender == console && joined.matches("eco give \\S+ \\d+(\\.\\d+)?")) {
            economy.depositPlayer(player(words[2]), Double.parseDouble(words[3]));
            console.sendMessage("$" + words[3] + " added to " + words[2] + "'s account.");
            return true;
        } else if (sender == console && joined.matches("papi parse \\S+ .+")) {
            console.sendMessage(PlaceholderAPI.setPlaceholders(player(words[2]), joined.split(" ", 4)[3]));
            return true;
        } else {
            sender.sendMessage("Unknown command");
        }
        return false;
    }

    public static class Sender implements CommandSender {

        private final String name;
        public final Set<String> permissions = new HashSet<>();
        public final List<String> messages = new ArrayList<>();

        Sender(String name) {
            this.name = name;
        }

        @Override
        public void sendMessage(String message) {
            messages.add(message);
            System.out.println(this instanceof Player ? "[" + name + "] " + message : message);
        }

        @Override
        public boolean hasPermission(String node) {
            // Exact node only, with no operator status and no plugin.yml default, which Bukkit's
            // permission check falls back on for a node that is not set.
            return permissions.contains(node);
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static class OnlinePlayer extends Sender implements Player {

        OnlinePlayer(String name) {
            super(name);
        }
    }

    // The economy plugin that Vault hands on: a balance for each player, in memory.
    public static class Bank implements Economy {

        private final Map<String, Double> balances = new HashMap<>();

        @Override
        public boolean has(Player player, double amount) {
            return getBalance(player) >= amount;
        }

        @Override
        public EconomyResponse withdrawPlayer(Player player, double amount) {
            if (!has(player, amount)) return new EconomyResponse(false);
            return depositPlayer(player, -amount);
        }

        @Override
        public EconomyResponse depositPlayer(Player player, double amount) {
            balances.merge(player.getName(), amount, Double::sum);
            return new EconomyResponse(true);
        }

        @Override
        public double getBalance(Player player) {
            return balances.getOrDefault(player.getName(), 0.0);
        }
    }

    // Starts with Vault and PlaceholderAPI unless the arguments name the other plugins present.
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
        StandInServer server = new StandInServer(new File("target/server"), args.length > 0 ? args : new String[] {"Vault", "PlaceholderAPI"});
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        Pattern playerLine = Pattern.compile("(\\w+): */?(.+)");
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            Matcher matcher = playerLine.matcher(line);
            if (matcher.matches()) Bukkit.dispatchCommand(server.player(matcher.group(1)), matcher.group(2));
            else if (!line.isBlank()) Bukkit.dispatchCommand(server.console, line.replaceFirst("^\\s*/", ""));
        }
    }
}
