/*
 * Handles a command that shows how the sign a player is looking at is read by the configured sell
 * and buy patterns. onCommand only lets an enabled plugin and a permitted player through to
 * execute. execute uses getTargetBlock to find the block in view within five blocks. For each of
 * the sign's four lines it wraps every sell match in &e…&r and every buy match in &4…&r,
 * translates the & codes and sends the line. Both patterns are recompiled from the config on every
 * run, so a reload takes effect at once.
 */
package com.renvirel.honestshop;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.util.BlockIterator;

// Need player to be looking at a sign; else, send a "not a sign" message
public class CommandCheck implements CommandExecutor {
    private final HonestShop pl;

    public CommandCheck(HonestShop plugin) {
        this.pl = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {

        // Returning false makes Bukkit send the command's usage text; every other path returns
        // true.
        if (!pl.isEnabled()) return false;

        // Console senders fail the instanceof test and get the players-only message, while players
        // without the permission get the command's permission message.
        if (sender.hasPermission(command.getPermission()) && sender instanceof Player) {
            execute(sender, command, alias, args);
        } else {
            if (!(sender instanceof Player))
                sender.sendMessage(pl.msgPrefix + "Only players can execute this command!");
            else
                sender.sendMessage(pl.msgPrefix + command.getPermissionMessage());
        }

        return true;
    }

    public void execute(CommandSender sender, Command command, String alias, String[] args) {

        Player senderp = Bukkit.getPlayer(sender.getName());
        // If the iterator finds no opaque block or sign, the last block passed, often air, comes
        // back and the not-a-sign branch runs.
        Block target = getTargetBlock(senderp, 5);

        if (target.getType().equals(Material.WALL_SIGN) || target.getType().equals(Material.SIGN_POST)) {
            sender.sendMessage(pl.msgPrefix + "§bThe sign at §7"
                + target.getLocation().getBlockX() + " "
                + target.getLocation().getBlockY() + " "
                + target.getLocation().getBlockZ() + "§b interprets..");

            Sign starget = (Sign) target.getState();

            // A malformed pattern in the config makes Pattern.compile throw here, after the
            // heading line has already been sent.
            Pattern sellregex = Pattern.compile(pl.getConfig().getString("general.sell-regex"));
            Pattern buyregex = Pattern.compile(pl.getConfig().getString("general.buy-regex"));

            for (int i = 0; i < 4; i++)
                if (!starget.getLine(i).isEmpty()) {
                    StringBuilder sln = new StringBuilder(starget.getLine(i));

                    // Insert the end code first so the start index stays valid, then resume after the inserted codes
                    Matcher sell = sellregex.matcher(sln);
                    // pos is the index where the next find starts, and find(pos) resets the
                    // matcher so it sees the lengthened text.
                    int pos = 0;
                    while (sell.find(pos)) {
                          int start = sell.start();
                          int end = sell.end();
                          sln.insert(end, "&r");
                          sln.insert(start, "&e");
                          // The two inserted codes add four characters, so end + 4 points just
                          // past "&r". For example, "Sell 5" matching "Sell" at 0..4 becomes
                          // "&eSell&r 5", and the search resumes at 8.
                          pos = end + 4;
                    }

                    // The buy pattern runs on the line after the sell codes have been inserted.
                    Matcher buy = buyregex.matcher(sln);
                    pos = 0;
                    while (buy.find(pos)) {
                          int start = buy.start();
                          int end = buy.end();
                          sln.insert(end, "&r");
                          sln.insert(start, "&4");
                          pos = end + 4;
                    }

                    // The prefix and the line are translated together, so & codes from the prefix
                    // and the sign text become colours too.
                    sender.sendMessage(
                        ChatColor.translateAlternateColorCodes('&',
                        pl.msgPrefix + "§bLine " + (i + 1) + ":§r " + sln));
                } else
                    sender.sendMessage(pl.msgPrefix + "§bLine "
                    + (i+1) + " §7§ois blank.");
        } else
            sender.sendMessage(pl.msgPrefix + "§cThat reads.. Hey, wait a minute.. §oThat's not a sign!");
    }

    /**
     * Internal method to get the target block a player is looking at
     * @param player player of which to get location
     * @param range range the player can have
     * @return target block
     */
    private final Block getTargetBlock(Player player, int range) {
        // Walks the blocks along the player's line of sight, up to range blocks.
        BlockIterator iter = new BlockIterator(player, range);
        // The first block is taken before the loop so lastBlock is never null, but it is never
        // tested against the stop condition.
        Block lastBlock = iter.next();
        while (iter.hasNext()) {
            lastBlock = iter.next();

            if ((!lastBlock.getType().isTransparent() && lastBlock.getType().isOccluding()) ||
                lastBlock.getType().equals(Material.WALL_SIGN) || lastBlock.getType().equals(Material.SIGN_POST))
                break;

        }

        return lastBlock;
    }

}
