// Bukkit stand-in: the block types.
package org.bukkit;

public enum Material {
    AIR, STONE, WALL_SIGN, SIGN_POST;

    /**
     * Only AIR is transparent in this stub; Bukkit marks many more types.
     */
    public boolean isTransparent() {
        return this == AIR;
    }

    public boolean isOccluding() {
        return this == STONE;
    }
}
