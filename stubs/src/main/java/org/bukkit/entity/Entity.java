// Bukkit API stand-in for StaffCore.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
    private Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.world();
    }

    /**
     * Always succeeds, firing no teleport event as Bukkit does.
     */
    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    public boolean teleport(Entity to) {
        return teleport(to.getLocation());
    }
}
