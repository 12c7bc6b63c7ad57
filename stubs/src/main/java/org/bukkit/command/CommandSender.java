// Bukkit stand-in: a sender; as itself, the console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

public class CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final boolean op;

    public CommandSender(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    // Others than ops: what plugin.yml gives by default
    public boolean hasPermission(String permission) {
        // Ops pass every check in this stub, even permissions Bukkit defaults to false.
        return op || Boolean.TRUE.equals(Bukkit.server.permissions.get(permission));
    }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + message);
    }

    public String getName() {
        return name;
    }
}
