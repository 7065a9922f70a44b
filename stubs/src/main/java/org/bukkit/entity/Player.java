// Bukkit API stand-in for StaffCore.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Inventory inventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    public boolean op, vanished;
    public int held;
    public Inventory open;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
        inventory = new Inventory(36, name);
    }

    public String getName() {
        return name;
    }

    public void sendMessage(String message) {
        Bukkit.getServer().out.println("[" + name + "] " + message);
    }

    /**
     * Only the op flag decides here, unlike Bukkit, which checks permission attachments and
     * defaults.
     */
    public boolean hasPermission(String permission) {
        return op;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItem(held);
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    /**
     * Ignores the transparent set; only AIR is passed, as Bukkit does for null.
     */
    public Block getTargetBlock(Set<Material> transparent, int range) {
        Location l = getLocation();
        double yaw = Math.toRadians(l.getYaw()), pitch = Math.toRadians(l.getPitch());
        Block block = null;
        for (double d = 0; d <= range && (block == null || block.getType() == Material.AIR); d += 0.05) {
            block = getWorld().getBlockAt((int) Math.floor(l.x() - Math.sin(yaw) * Math.cos(pitch) * d),
                    (int) Math.floor(l.y() + 1.62 - Math.sin(pitch) * d), (int) Math.floor(l.z() + Math.cos(yaw) * Math.cos(pitch) * d));
        }
        return block;
    }
}
