// Bukkit API stand-in for StaffCore.
package org.bukkit;

public enum Material {
    AIR, STONE, COMPASS, ENDER_EYE, INK_SAC, ICE, ENDER_CHEST
}
