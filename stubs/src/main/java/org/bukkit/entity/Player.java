// Bukkit stand-in: a player, feet at x y z, looking along yaw and pitch.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public double x = 0.5, y, z = 0.5;
    public float yaw, pitch;

    public Player(String name, boolean op) {
        super(name, op);
    }
}
