package me.solsavia.rankupx.handlers;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Charges players through the economy that Vault hands on.
 */
public class EcoHandler {

    private Economy economy;

    /**
     * Call this before withdraw or getBalance, which use economy while it is still null otherwise.
     */
    public boolean load() {
        // Both Vault and an economy plugin behind it are needed
        if (Bukkit.getPluginManager().getPlugin("Vault") == null) return false;
        RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
        if (provider == null) return false;
        economy = provider.getProvider();
        return economy != null;
    }

    /**
     * A null amount throws when it is unboxed for the economy.
     */
    public boolean withdraw(Player player, Double amount) {
        // Nothing is taken when the balance is too low
        if (!economy.has(player, amount)) return false;
        // Success is the economy's own verdict on the transaction.
        return economy.withdrawPlayer(player, amount).transactionSuccess();
    }

    public Double getBalance(Player player) {
        return economy.getBalance(player);
    }
}
