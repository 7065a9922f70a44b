// Bukkit API stand-in for StaffCore.
package org.bukkit.plugin;

public interface Plugin {
}
