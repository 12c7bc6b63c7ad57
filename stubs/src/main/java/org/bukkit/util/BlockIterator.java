// Bukkit stand-in: the blocks a player looks along.
package org.bukkit.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockIterator {
    private final List<Block> blocks = new ArrayList<>();
    private int next;

    public BlockIterator(Player player, int range) {
        double yaw = Math.toRadians(player.yaw), pitch = Math.toRadians(player.pitch);
        // Small steps along the ray from the eye; each block it enters is kept once.
        for (double d = 0; d <= range; d += 0.01) {
            Block block = Bukkit.server.getBlock((int) Math.floor(player.x - d * Math.sin(yaw) * Math.cos(pitch)),
                (int) Math.floor(player.y + 1.62 - d * Math.sin(pitch)), (int) Math.floor(player.z + d * Math.cos(yaw) * Math.cos(pitch)));
            if (!blocks.contains(block))
                blocks.add(block);
        }
    }

    public boolean hasNext() {
        return next < blocks.size();
    }

    public Block next() {
        return blocks.get(next++);
    }
}
