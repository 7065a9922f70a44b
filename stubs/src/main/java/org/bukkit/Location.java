// Bukkit API stand-in for StaffCore.
package org.bukkit;

public record Location(World world, double x, double y, double z, float yaw, float pitch) {
    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /**
     * Unlike Bukkit's Location{world=…} text.
     */
    public String toString() {
        return world.getName() + " " + x + " " + y + " " + z + " yaw " + yaw + " pitch " + pitch;
    }
}
