// Bukkit stand-in: a block, its own location and state.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;
    private final int x, y, z;

    public Block(Material type, int x, int y, int z) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /**
     * Unlike Bukkit's Location, this stub returns the block itself.
     */
    public Block getLocation() {
        return this;
    }

    public Block getState() {
        return this;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }
}
