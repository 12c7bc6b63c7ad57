/*
 * Sends each joining player whose join event reaches it the plugin's message prefix and a greeting
 * that points to /hscheck for reading a shop sign.
 */
package com.renvirel.honestshop;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

// Greets a joining player and points at /hscheck
public class ListenerJoin implements Listener {
    private final HonestShop pl;

    public ListenerJoin(HonestShop plugin) {
        this.pl = plugin;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().sendMessage(pl.msgPrefix
            + "§bThis server runs HonestShop! Look at a shop sign and type §7/hscheck§b to see how it reads.");
    }
}
