// Bukkit API stand-in for StaffCore.
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A fixed value, unlike Bukkit's live Block interface.
 */
public record Block(int x, int y, int z, Material type) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return type;
    }
}
