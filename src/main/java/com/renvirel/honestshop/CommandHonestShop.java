/*
 * Handles the admin command's help, version and reload subcommands for senders with the command's
 * permission and exactly one argument. Reload rereads the config and writes any failure to the
 * server log instead of the sender. It then calls updatePrefix on the plugin, whose shared
 * msgPrefix is what every command puts before its messages.
 */
package com.renvirel.honestshop;

import java.util.Arrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHonestShop implements CommandExecutor {
    private final HonestShop pl;

    public CommandHonestShop(HonestShop plugin) {
        this.pl = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        if (!pl.isEnabled()) return false;

        if (sender.hasPermission(command.getPermission())) {
            // Zero arguments and two or more both give the same syntax error.
            if (args.length != 1)
                sender.sendMessage(pl.msgPrefix + "§cImproper syntax!");
            else
                switch (args[0]) {
                    case "help":
                        sender.sendMessage(pl.msgPrefix + "Commands available:");
                        sender.sendMessage(pl.msgPrefix + "§7/honestshop reload");
                        sender.sendMessage(pl.msgPrefix + "§7/honestshop version");
                        break;
                    case "version":
                        sender.sendMessage(pl.msgPrefix + "§eCurrently running HonestShop §7v" + pl.getDescription().getVersion() + "§e!");
                        sender.sendMessage(pl.msgPrefix + "§eThe plugin author is §7ShopAuthor§e.");
                        break;
                    case "reload":
                        // The error is logged with its message and stack trace, and execution
                        // continues.
                        try {
                            this.pl.reloadConfig();
                        } catch (Exception e) {
                            this.pl.getLogger().severe("A critical error was encountered while reading the configuration!");
                            this.pl.getLogger().severe("Java message: " + e.getMessage());
                            this.pl.getLogger().severe("Stack trace: " + Arrays.toString(e.getStackTrace()));
                        }

                        // updatePrefix and the success message run even when the reload threw, so
                        // the sender is told it succeeded either way.
                        pl.updatePrefix();
                        sender.sendMessage(pl.msgPrefix + "§aReloaded configuration for HonestShop!");
                        break;
                    default:
                        sender.sendMessage(pl.msgPrefix + "§cThat isn't a valid subcommand!");
                        break;
                }
        } else
            sender.sendMessage(pl.msgPrefix + command.getPermissionMessage());

        return true;
    }
}
