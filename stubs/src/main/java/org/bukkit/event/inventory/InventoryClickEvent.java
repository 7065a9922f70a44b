// Bukkit API stand-in for StaffCore.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final ItemStack current;

    /**
     * Carries only the item, no slot.
     */
    public InventoryClickEvent(ItemStack current) {
        this.current = current;
    }

    public ItemStack getCurrentItem() {
        return current;
    }
}
