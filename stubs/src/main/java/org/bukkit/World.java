// Bukkit API stand-in for StaffCore.
package org.bukkit;

import org.bukkit.block.Block;

public record World(String name) {
    public String getName() {
        return name;
    }

    /**
     * Fixed flat terrain: stone below y 64, air elsewhere.
     */
    public Block getBlockAt(int x, int y, int z) {
        return new Block(x, y, z, y < 64 ? Material.STONE : Material.AIR);
    }
}
