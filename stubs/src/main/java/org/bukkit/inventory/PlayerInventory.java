/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack offHand;
    private int held;

    public PlayerInventory() { super(36, "Inventory"); }
    public void setHeldItemSlot(int slot) { held = slot; }
    public ItemStack getItemInMainHand() { return orAir(getItem(held)); }
    public void setItemInMainHand(ItemStack item) { setItem(held, item); }
    public ItemStack getItemInOffHand() { return orAir(offHand == null || offHand.getAmount() <= 0 ? null : offHand); }
    public void setItemInOffHand(ItemStack item) { offHand = item; }
    private static ItemStack orAir(ItemStack i) { return i == null ? new ItemStack(Material.AIR) : i; }
}
