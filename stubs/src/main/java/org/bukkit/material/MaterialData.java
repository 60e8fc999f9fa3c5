/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class MaterialData {
    private final Material type;

    public MaterialData(Material type) { this.type = type; }
    public ItemStack toItemStack(int amount) { return new ItemStack(type, amount); }
}
