/*
 * Runs the plugin on the stub server from a fresh temporary folder per test. start loads the
 * plugin from the test class path and joins a non-op player. Each test then types commands and
 * compares the messages each sender collected, while the plugin's log messages are captured in a
 * list to be checked by position.
 */
package com.renvirel.honestshop;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// The plug-in as the stand-in server loads it: plugin.yml read, onEnable run, commands typed.
public class HonestShopTest {
    private static final Logger LOG = Logger.getLogger("HonestShop");
    private static final List<String> logged = new ArrayList<>();
    static {
        // The handler keeps only each record's message text and is added once per class load,
        // which is why the list is static.
        LOG.addHandler(new StreamHandler() {
            public void publish(LogRecord record) { logged.add(record.getMessage()); }
        });
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final String p = "§6[§eHonestShop§6]§r ";
    /**
     * Not an op, so hasPermission falls back to the plugin.yml defaults; that is why honestshop is
     * refused to it.
     */
    private final Player player = new Player("Alex", false);
    private Server server;
    private File config;

    @Before
    public void start() throws Exception {
        // Without clearing, records from earlier tests would shift the indexes that enable and
        // honestShop read.
        logged.clear();
        server = new Server(folder.getRoot());
        server.load(getClass().getClassLoader());
        // Joining after load lets a listener registered while enabling receive the event that join
        // checks.
        server.join(player);
        config = new File(folder.getRoot(), "plugins/HonestShop/config.yml");
    }

    /**
     * Returns the sender's own message list, emptied first so it holds only this line's replies; a
     * later run on that sender empties it again.
     */
    private List<String> run(CommandSender sender, String line) {
        sender.messages.clear();
        server.run(sender, line);
        return sender.messages;
    }

    @Test
    public void enable() throws Exception {
        assertTrue(config.isFile());
        assertEquals("HonestShop: The HonestShop plugin has completed intialization, ready to run!", logged.get(0));
        assertTrue(server.console.messages.isEmpty());
        // A second load with a custom prefix: the console is warned, and &a becomes §a in later
        // replies.
        Files.write(config.toPath(), "general:\n  prefix: '&a[Shop] '".getBytes());
        HonestShop pl = (HonestShop) server.load(getClass().getClassLoader());
        assertTrue(server.console.messages.get(0).contains("You're using a custom prefix"));
        assertEquals(asList("§a[Shop] §cThat isn't a valid subcommand!"), run(server.console, "honestshop x"));
        pl.setEnabled(false);
        assertEquals("HonestShop: The HonestShop plugin was disabled.", logged.get(2));
    }

    @Test
    public void join() {
        assertTrue(player.messages.get(0).startsWith(p + "§bThis server runs HonestShop!"));
    }

    @Test
    public void check() {
        assertEquals(asList(p + "§cThat reads.. Hey, wait a minute.. §oThat's not a sign!"), run(player, "hscheck"));
        assertEquals(asList(p + "Only players can execute this command!"), run(server.console, "hscheck"));
        // The player starts at 0.5, 0, 0.5 looking along +z with the eye at y 1.62, so the ray
        // meets (0,1,0), then (0,1,1), then this sign at (0,1,2).
        server.place(new Sign(0, 1, 2, "Diamond", "B 10:S 5", "", "S 1 S 20"));
        // Buy matches come back in §4 and sell matches in §e, each followed by a reset; an empty
        // line is reported as blank.
        assertEquals(asList(p + "§bThe sign at §70 1 2§b interprets..", p + "§bLine 1:§r Diamond",
            p + "§bLine 2:§r §4B 10§r:§eS 5§r", p + "§bLine 3 §7§ois blank.", p + "§bLine 4:§r §eS 1§r §eS 20§r"),
            run(player, "hscheck"));
    }

    @Test
    public void view() {
        assertEquals(asList(p + "§bSell pattern:§r §eS ?[0-9]+(\\.[0-9]+)?", p + "§bBuy pattern:§r §4B ?[0-9]+(\\.[0-9]+)?"),
            run(player, "hsview"));
    }

    @Test
    public void honestShop() throws Exception {
        assertEquals(p + "Commands available:", run(server.console, "honestshop help").get(0));
        assertEquals(p + "§eCurrently running HonestShop §7v1.0§e!", run(server.console, "honestshop version").get(0));
        assertEquals(asList(p + "§cImproper syntax!"), run(server.console, "honestshop help me"));
        assertEquals(asList(p + "§cYou may not manage HonestShop."), run(player, "honestshop help"));
        List<String> reloaded = asList("§aHonestShop §aReloaded configuration for HonestShop!");
        Files.write(config.toPath(), "general:\n  prefix: '&aHonestShop '".getBytes());
        assertEquals(reloaded, run(server.console, "honestshop reload"));
        // With invalid YAML the reply still carries the previous prefix, so the old config stays
        // in use, and the error is logged after the ready message.
        Files.write(config.toPath(), "general: [".getBytes());
        assertEquals(reloaded, run(server.console, "honestshop reload"));
        assertEquals("A critical error was encountered while reading the configuration!", logged.get(1));
    }
}
