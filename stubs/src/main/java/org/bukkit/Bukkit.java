// Bukkit stand-in: the static way to the running server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    public static Server server;

    public static Player getPlayer(String name) {
        // Exact name only in this stub; Bukkit also matches ignoring case and by prefix.
        return server.players.get(name);
    }

    public static CommandSender getConsoleSender() {
        return server.console;
    }
}
