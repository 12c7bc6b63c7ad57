/*
 * Sends the sender the configured sell pattern in &e and buy pattern in &4, or the command's
 * permission message if the sender lacks its permission.
 */
package com.renvirel.honestshop;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

// Shows the patterns /hscheck highlights, each in the colour of its matches
public class CommandView implements CommandExecutor {
    private final HonestShop pl;

    public CommandView(HonestShop plugin) {
        this.pl = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        // Returning false marks the command as not handled while the plugin is disabled.
        if (!pl.isEnabled()) return false;

        if (sender.hasPermission(command.getPermission())) {
            // The whole line is translated, so any '&' codes in the prefix or in the pattern text
            // become colours too.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                pl.msgPrefix + "§bSell pattern:§r &e" + pl.getConfig().getString("general.sell-regex")));
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                pl.msgPrefix + "§bBuy pattern:§r &4" + pl.getConfig().getString("general.buy-regex")));
        } else
            sender.sendMessage(pl.msgPrefix + command.getPermissionMessage());

        return true;
    }
}
