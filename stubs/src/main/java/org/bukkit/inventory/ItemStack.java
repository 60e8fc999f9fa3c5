/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SpawnEggMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private Map<Enchantment, Integer> enchantments = new HashMap<>();
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int a) { amount = a; }
    public short getDurability() { return durability; }
    public void setDurability(short d) { durability = d; }
    public void addUnsafeEnchantments(Map<Enchantment, Integer> e) { enchantments.putAll(e); }
    public boolean hasItemMeta() { return meta != null && !meta.equals(newMeta()); }
    /**
     * Returns nothing here, while Bukkit's setItemMeta returns whether the meta could be applied
     * to this type.
     */
    public void setItemMeta(ItemMeta m) { meta = m == null ? null : m.clone(); }

    /**
     * For AIR this still gives a fresh empty meta, where Bukkit's getItemMeta gives null.
     */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : newMeta();
    }

    private ItemMeta newMeta() { return type == Material.MONSTER_EGG ? new SpawnEggMeta() : type == Material.FIREWORK ? new FireworkMeta() : new ItemMeta(); }

    public boolean isSimilar(ItemStack o) {
        return o != null && type == o.type && durability == o.durability && enchantments.equals(o.enchantments) && getItemMeta().equals(o.getItemMeta());
    }

    @Override public ItemStack clone() {
        ItemStack c = new ItemStack(type, amount);
        c.durability = durability;
        c.enchantments = new HashMap<>(enchantments);
        c.setItemMeta(meta);
        return c;
    }

    @Override public String toString() {
        String name = hasItemMeta() && getItemMeta().hasDisplayName() ? " '" + getItemMeta().getDisplayName() + "'" : "";
        return type + (durability != 0 ? ":" + durability : "") + " x" + amount + name;
    }
}
