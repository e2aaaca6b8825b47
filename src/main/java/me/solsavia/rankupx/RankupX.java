/*
 * Boots the plugin: it hooks the economy through the EcoHandler, optionally registers a
 * PlaceholderAPI expansion, binds the rankupx and rankup commands, copies and loads rankups.yml
 * and messages.yml, then builds the RankupHandler. The fields set here are the shared state that
 * commands and placeholders read back through the getters, so other classes reach the configs,
 * rankups and economy through this one instance.
 */
package me.solsavia.rankupx;

import java.io.File;
import java.io.IOException;

import me.solsavia.rankupx.commands.CommandHandler;
import me.solsavia.rankupx.commands.executors.RankupCommand;
import me.solsavia.rankupx.handlers.EcoHandler;
import me.solsavia.rankupx.handlers.PlaceholderHandler;
import me.solsavia.rankupx.rankups.RankupHandler;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class RankupX extends JavaPlugin {

    /**
     * Set first in onEnable; when its load fails the plugin disables itself and returns before any
     * other field below is set.
     */
    private EcoHandler ecoHandler;
    private RankupHandler rankupHandler;
    private FileConfiguration messagesConfig;
    private FileConfiguration rankupsConfig;

    @Override
    public void onEnable() {

        // Hook into vault
        ecoHandler = new EcoHandler();
        // Vault is required: returning here skips command registration and file loading, so the
        // other fields stay null.
        if (!ecoHandler.load()) {
            Bukkit.getLogger().severe("[RankupX] This plugin requires vault to be installed.");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        Bukkit.getLogger().info("[RankupX] Hooked into Vault successfully.");

        // Hook into Placeholder API
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // The expansion is registered only when PlaceholderAPI is present, so running without
            // it just leaves the placeholders unavailable.
            new PlaceholderHandler(this).register();
            System.out.println("[RankupX] Hooked in with PlaceholderAPI successfully.");
        }

        // Register commands
        getCommand("rankupx").setExecutor(new CommandHandler(this));
        // getCommand returns null for a command not declared in plugin.yml, so both rankupx and
        // rankup must be declared there.
        getCommand("rankup").setExecutor(new RankupCommand(this));

        // Config and files
        saveDefaultConfig();
        // Files are loaded before the rankup handler is built, so both YAML fields are already
        // filled by the time loadRankups runs.
        createFiles();

        // Load rankups
        rankupHandler = new RankupHandler(this);
        // Until this line getRankupHandler returns null, even though the commands above are
        // already registered.
        rankupHandler.loadRankups();

    }





    /**
     * Each file is copied from the plugin jar only when missing, and saveResource with false does
     * not overwrite, so server edits survive restarts. A load failure logs and disables the
     * plugin, but the second file is still attempted afterwards.
     */
    private void createFiles() {

        // Rankups etc
        File rankupsFile = new File(getDataFolder(), "rankups.yml");
        if (!rankupsFile.exists()) {
            // Creates the plugin data folder if it is missing so the copied resource has somewhere
            // to land.
            rankupsFile.getParentFile().mkdirs();
            saveResource("rankups.yml", false);
        }
        rankupsConfig = new YamlConfiguration();
        try {
            rankupsConfig.load(rankupsFile);
            Bukkit.getLogger().info("[RankupX] Successfully loaded rankups.yml file.");
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().severe("[RankupX] Unable to create rankups.yml - plugin will not run.");
            Bukkit.getPluginManager().disablePlugin(this);
        }

        // Messages config
        File messagesFile = new File(getDataFolder(), "messages.yml");
        if (!messagesFile.exists()) {
            messagesFile.getParentFile().mkdirs();
            saveResource("messages.yml", false);
        }
        messagesConfig = new YamlConfiguration();
        try {
            messagesConfig.load(messagesFile);
            Bukkit.getLogger().info("[RankupX] Successfully loaded messages.yml file.");
        } catch (IOException | InvalidConfigurationException e) {
            Bukkit.getLogger().severe("[RankupX] Unable to create messages.yml - plugin will not run.");
            Bukkit.getPluginManager().disablePlugin(this);
        }

    }


    public FileConfiguration getRankupsConfig() {
        return rankupsConfig;
    }
    public FileConfiguration getMessagesConfig() {
        return messagesConfig;
    }
    public RankupHandler getRankupHandler() {
        return rankupHandler;
    }
    /**
     * Fixed version string shown on the help page; it does not read plugin.yml, unlike the
     * placeholder expansion's getVersion.
     */
    public String getVersion() {
        return "1.0";
    }
    public EcoHandler getEconomy() {
        return ecoHandler;
    }
}
