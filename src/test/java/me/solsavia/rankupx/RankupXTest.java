/*
 * Exercises RankupX end to end: each test builds a server over a JUnit temporary folder,
 * optionally seeds rankups.yml first, then acts as players and console through
 * Bukkit.dispatchCommand and PlaceholderAPI.setPlaceholders and checks the messages sent,
 * permission nodes and bank balances. Players exist only once server.player names them, and they
 * start with no permissions and a zero balance. Nodes and money are given by editing their sets
 * and the bank directly. Bukkit routes each call to the last server built, so a test that starts
 * several servers only talks to the newest one.
 */
package me.solsavia.rankupx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import me.clip.placeholderapi.PlaceholderAPI;
import me.solsavia.rankupx.rankups.RankupHandler;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;
import standin.StandInServer.OnlinePlayer;
import standin.StandInServer.Sender;

// Each test starts the stand-in server, which enables RankupX from plugin.yml as a server does.
class RankupXTest {

    /**
     * JUnit fills this with a new empty directory for each test; a test that calls start more than
     * once reuses it, so a rankups.yml written earlier stays until the next one overwrites it.
     */
    @TempDir
    File folder;

    /**
     * The file must exist before the StandInServer constructor runs, because that constructor
     * calls onEnable. A null rankups writes nothing and leaves the plugin's own file in place. The
     * folder plugins/RankupX matches the data folder the server builds from the plugin.yml name
     * only while that name is RankupX.
     */
    private StandInServer start(String rankups, String... plugins) throws Exception {
        if (rankups != null) {
            File file = new File(folder, "plugins/RankupX/rankups.yml");
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), rankups);
        }
        return new StandInServer(folder, plugins);
    }

    private StandInServer start() throws Exception {
        return start(null, "Vault", "PlaceholderAPI");
    }

    /**
     * The server creates the plugin from the main class named in plugin.yml, so this cast holds
     * only while that class is RankupX.
     */
    private static RankupHandler handler(StandInServer server) {
        return ((RankupX) server.plugin).getRankupHandler();
    }

    /**
     * With no messages the index is -1 and get throws, so call this only after something was sent.
     */
    private static String last(Sender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    @Test
    void enablingWritesTheFilesAndLoadsTheRanks() throws Exception {
        StandInServer server = start();
        assertTrue(server.pluginManager.isPluginEnabled(server.plugin));
        for (String name : List.of("config.yml", "rankups.yml", "messages.yml")) {
            assertTrue(new File(folder, "plugins/RankupX/" + name).isFile(), name);
        }
        // The default files give top rank D above the ordered ranks A, B and C.
        assertEquals("D", handler(server).getTopRank());
        assertEquals(List.of("A", "B", "C"), handler(server).getServerRankupsByOrder().values().stream().map(rankup -> rankup.getRankupName()).toList());
    }

    @Test
    void enablingFailsWithoutVaultOrTopRankOrReadableRankups() throws Exception {
        // With Vault left out, StandInServer registers no Economy provider, and EcoHandler.load
        // returns false at its Vault check.
        StandInServer server = start(null, "PlaceholderAPI");
        assertFalse(server.pluginManager.isPluginEnabled(server.plugin));
        // Vault is present, but this rankups.yml has no top-rank key.
        server = start("rankups:\n  A: {order: 1, cost: 10, prefix: a, rankup-to: B}\n", "Vault");
        assertFalse(server.pluginManager.isPluginEnabled(server.plugin));
        // An unclosed flow list: SnakeYAML fails, and the stub YamlConfiguration rethrows that as
        // InvalidConfigurationException.
        server = start("top-rank: [B\n", "Vault");
        assertFalse(server.pluginManager.isPluginEnabled(server.plugin));
    }

    @Test
    void eachInvalidRankIsSkippedAlone() throws Exception {
        // Only A, B and C are valid. The stub getInt and getDouble throw ClassCastException on
        // text, so TextOrder and TextCost also check that one throwing entry does not stop the
        // rest from loading.
        StandInServer server = start(String.join("\n",
                "top-rank: D",
                "rankups:",
                "  A: {order: 1, cost: 10, prefix: a, rankup-to: B}",
                "  Zero: {order: 0, cost: 10, prefix: a, rankup-to: B}",
                "  Gap: {order: 3, cost: 10, prefix: a, rankup-to: B}",
                "  B: {order: 2, cost: 10, prefix: b, rankup-to: C}",
                "  Free: {order: 3, cost: 0, prefix: a, rankup-to: B}",
                "  NoPrefix: {order: 3, cost: 10, rankup-to: B}",
                "  NoNext: {order: 3, cost: 10, prefix: a}",
                "  TextOrder: {order: x, cost: 10, prefix: a, rankup-to: B}",
                "  TextCost: {order: 3, cost: x, prefix: a, rankup-to: B}",
                "  C: {order: 3, cost: 10, prefix: c, rankup-to: D}"), "Vault");
        assertTrue(server.pluginManager.isPluginEnabled(server.plugin));
        assertEquals(Set.of("A", "B", "C"), handler(server).getServerRankupsByName().keySet());
    }

    @Test
    void rankupBuysTheNextRank() throws Exception {
        StandInServer server = start();
        OnlinePlayer steve = server.player("Steve");
        steve.permissions.add("rx.rankup");
        // 4000 pays for A to B and then B to C: 4000 - 1000 = 3000, then 3000 - 2500 = 500, the
        // two balances checked below. A player with no rank node starts at A.
        server.economy.depositPlayer(steve, 4000);

        assertTrue(Bukkit.dispatchCommand(steve, "rankup"));
        assertTrue(last(steve).contains("ranked up from A to B for 1000.0."), last(steve));
        assertTrue(steve.permissions.contains("rankup.B"));
        assertEquals(3000, server.economy.getBalance(steve));

        assertTrue(Bukkit.dispatchCommand(steve, "rankup"));
        assertTrue(steve.permissions.contains("rankup.C"));
        assertEquals(500, server.economy.getBalance(steve));
    }

    @Test
    void rankupRefusals() throws Exception {
        StandInServer server = start();
        OnlinePlayer steve = server.player("Steve");
        server.economy.depositPlayer(steve, 500);
        // This first refusal is for the missing rx.rankup node; the console, whose permission set
        // stays empty, gets the same answer.
        Bukkit.dispatchCommand(steve, "rankup");
        assertTrue(last(steve).contains("You do not have the permission"));
        Bukkit.dispatchCommand(server.console, "rankup");
        assertTrue(last(server.console).contains("You do not have the permission"));

        steve.permissions.add("rx.rankup");
        // 500 is below the 1000 that A to B costs, so nothing is withdrawn and no node is added.
        Bukkit.dispatchCommand(steve, "rankup");
        assertTrue(last(steve).contains("You do not have enough money"));
        assertEquals(500, server.economy.getBalance(steve));
        assertFalse(steve.permissions.contains("rankup.B"));

        // With rankup.D the player counts as top rank even without the lower nodes.
        steve.permissions.add("rankup.D");
        Bukkit.dispatchCommand(steve, "rankup");
        assertTrue(last(steve).contains("You are already the top rank"));
    }

    @Test
    void rxHelpAnswersHelpAMissingOrAnUnknownSubcommand() throws Exception {
        StandInServer server = start();
        OnlinePlayer admin = server.player("Admin");
        admin.permissions.add("rx.admin.help");
        // rx reaches this executor only as an alias listed in plugin.yml. CommandHandler hands an
        // empty or unmatched subcommand to help, together with the whole argument list.
        for (String line : List.of("rx help", "rankupx", "rx nothing")) {
            // Cleared so that one line's help text cannot satisfy the next line's check.
            admin.messages.clear();
            Bukkit.dispatchCommand(admin, line);
            assertTrue(admin.messages.contains("\u00a7c\u00a7lRankup\u00a7f\u00a7lX \u00a7fVersion 1.0"), line);
        }
    }

    @Test
    void rxListShowsTheLoadedRanks() throws Exception {
        StandInServer server = start();
        OnlinePlayer admin = server.player("Admin");
        admin.permissions.add("rx.admin.list");
        // The capital L still matches, as CommandHandler compares subcommand names with
        // equalsIgnoreCase.
        Bukkit.dispatchCommand(admin, "rx List");
        assertTrue(admin.messages.contains("\u00a771)  \u00a7cA \u00a77to \u00a7cB \u00a77for \u00a7c$1000.0\u00a77."));
        assertTrue(admin.messages.contains("\u00a773)  \u00a7cC \u00a77to \u00a7cD \u00a77for \u00a7c$5000.0\u00a77."));
    }

    @Test
    void rxForceRankupGivesTheNextRankFree() throws Exception {
        StandInServer server = start();
        OnlinePlayer admin = server.player("Admin");
        OnlinePlayer bob = server.player("Bob");
        admin.permissions.add("rx.admin.forcerankup");
        // The lowercase bob still finds Bob, since the stub Bukkit.getPlayer lowercases the name
        // it looks up.
        Bukkit.dispatchCommand(admin, "rx forcerankup bob");
        assertTrue(bob.permissions.contains("rankup.B"));
        assertTrue(last(bob).contains("You were force ranked up"));
        assertTrue(last(admin).contains("Successfully ranked up player"));
        // Bob never got money, so his balance stays at the bank's default of 0.0, which shows that
        // nothing was charged.
        assertEquals(0, server.economy.getBalance(bob));
    }

    @Test
    void rxRefusals() throws Exception {
        StandInServer server = start();
        OnlinePlayer admin = server.player("Admin");
        OnlinePlayer top = server.player("Top");
        top.permissions.add("rankup.D");
        Bukkit.dispatchCommand(admin, "rx list");
        assertTrue(last(admin).contains("You do not have the permission"));

        // Sender.hasPermission matches nodes exactly, so this passes only if the plugin's own
        // check accepts the literal rx.admin.* node.
        admin.permissions.add("rx.admin.*");
        Bukkit.dispatchCommand(admin, "rx forcerankup");
        assertTrue(last(admin).contains("Usage: /rx forcerankup"));
        Bukkit.dispatchCommand(admin, "rx forcerankup Nobody");
        assertTrue(last(admin).contains("not online"));
        // Admin targets itself with no rank node, and Top already holds rankup.D.
        for (String target : List.of("Admin", "Top")) {
            Bukkit.dispatchCommand(admin, "rx forcerankup " + target);
            assertTrue(last(admin).contains("Failed to rank up player"), target);
        }
        assertEquals(Set.of("rx.admin.*"), admin.permissions);

        Bukkit.dispatchCommand(server.console, "rx list");
        assertTrue(server.console.messages.isEmpty());
    }

    @Test
    void placeholdersShowTheCurrentRankup() throws Exception {
        StandInServer server = start();
        OnlinePlayer steve = server.player("Steve");
        // 250 of the 1000 that A to B costs gives 25 percent. %rankupx_other% matches no
        // placeholder, so it comes back unchanged.
        server.economy.depositPlayer(steve, 250);
        String text = "%rankupx_current% %rankupx_next% %rankupx_cost% %rankupx_progress_percent% %rankupx_rank_prefix% %rankupx_other%";
        assertEquals("A B 1000.0 25 \u00a77[A] %rankupx_other%", PlaceholderAPI.setPlaceholders(steve, text));

        // The highest rank node wins, and progress stops at 100.
        steve.permissions.addAll(List.of("rankup.A", "rankup.C", "rankup.B"));
        // The balance becomes 9250, which against C to D's 5000 would be 185 percent, shown as
        // 100.
        server.economy.depositPlayer(steve, 9000);
        assertEquals("C D 5000.0 100 \u00a7b[C] %rankupx_other%", PlaceholderAPI.setPlaceholders(steve, text));
    }

    @Test
    void placeholdersForTheTopRankShowNoNextRank() throws Exception {
        StandInServer server = start();
        OnlinePlayer steve = server.player("Steve");
        // Holding rankup.D, the top rank, leaves no next rank, which shows as None.
        steve.permissions.addAll(List.of("rankup.C", "rankup.D"));
        assertEquals("D None", PlaceholderAPI.setPlaceholders(steve, "%rankupx_current% %rankupx_next%"));
    }
}
