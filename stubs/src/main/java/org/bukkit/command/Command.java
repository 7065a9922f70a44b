// Bukkit API stand-in for StaffCore.
package org.bukkit.command;

public record Command(String name, String usage, CommandExecutor executor) {
    public String getName() {
        return name;
    }
}
