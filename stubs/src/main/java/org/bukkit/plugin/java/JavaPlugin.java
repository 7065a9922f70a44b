// Bukkit API stand-in for StaffCore.
package org.bukkit.plugin.java;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin, CommandExecutor {
    public void onEnable() {
    }
}
