// Bukkit API stand-in for StaffCore.
package org.bukkit.inventory;

import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private String displayName;
    private List<String> lore;

    /**
     * Ignores the amount, unlike Bukkit.
     */
    public ItemStack(Material type, int amount) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        return displayName != null || lore != null;
    }

    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        meta.setLore(lore);
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        lore = meta.getLore();
        return true;
    }

    /**
     * A null argument throws here; Bukkit returns false.
     */
    public boolean isSimilar(ItemStack other) {
        return type == other.type && Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore);
    }
}
