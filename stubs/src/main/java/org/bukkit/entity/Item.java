// Bukkit API stand-in for StaffCore.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public record Item(ItemStack stack) {
    public ItemStack getItemStack() {
        return stack;
    }
}
