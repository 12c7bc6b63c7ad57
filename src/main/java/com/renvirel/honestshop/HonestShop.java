/*
 * Plugin entry point. On enable it writes the default config if none exists and warns on the
 * console when the configured prefix lacks "Honest". It then builds msgPrefix and registers three
 * command executors and a join listener. msgPrefix is public mutable state read by the command
 * classes for every message and rewritten by updatePrefix after a reload.
 */
package com.renvirel.honestshop;

import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class HonestShop extends JavaPlugin {

    public final String logPrefix = "HonestShop: ";
    public String msgPrefix = "[HonestShop] ";

    @Override
    public void onEnable() {
        this.saveDefaultConfig();

        if (!this.getConfig().getString("general.prefix").contains("Honest"))
            Bukkit.getConsoleSender().sendMessage(ChatColor.YELLOW + logPrefix + "You're using a custom prefix for HonestShop. Be *honest* and remember to give the author credit!");

        // The prefix is built before the executors are registered, so the first command already
        // sees the configured value.
        updatePrefix();

        this.getCommand("hscheck").setExecutor(new CommandCheck(this));
        this.getCommand("hsview").setExecutor(new CommandView(this));
        this.getCommand("honestshop").setExecutor(new CommandHonestShop(this));
        this.getServer().getPluginManager().registerEvents(new ListenerJoin(this), this);

        info("The HonestShop plugin has completed intialization, ready to run!");
    }

    @Override
    public void onDisable() {
        info("The HonestShop plugin was disabled.");
    }

    public void info(String message) {
        this.getLogger().info(logPrefix + message);
    }
    
    /**
     * Turns & codes in the configured prefix into colour codes.
     */
    public void updatePrefix() {
        try {
            msgPrefix = ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("general.prefix"));
        } catch (Exception e) {
            // On failure the current prefix is kept if it contains "HonestShop"; otherwise it
            // falls back to the default.
            if (!msgPrefix.contains("HonestShop"))
                msgPrefix = "[HonestShop] ";

            this.getLogger().severe("A critical error was encountered while reading the configuration for the prefix!");
            this.getLogger().severe("Java message: " + e.getMessage());
            this.getLogger().severe("Stack trace: " + Arrays.toString(e.getStackTrace()));
        }
    }
}
