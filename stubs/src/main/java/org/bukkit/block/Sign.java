// Bukkit stand-in: a wall sign.
package org.bukkit.block;

import org.bukkit.Material;

public class Sign extends Block {
    private final String[] lines;

    public Sign(int x, int y, int z, String... lines) {
        super(Material.WALL_SIGN, x, y, z);
        this.lines = lines;
    }

    public String getLine(int index) {
        // Missing lines read as empty here; Bukkit throws beyond index 3.
        return index < lines.length ? lines[index] : "";
    }
}
