// Bukkit API stand-in for StaffCore.
package org.bukkit.event;

public interface Listener {
}
