/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory;

/** Slots 0-5: main hand, off hand, helmet, chestplate, leggings, boots; each with a drop chance. */
public class EntityEquipment {
    private final ItemStack[] items = new ItemStack[6];
    private final float[] chances = new float[6];

    public void setItemInMainHand(ItemStack i) { items[0] = i; }
    public void setItemInMainHandDropChance(float c) { chances[0] = c; }
    public void setItemInOffHand(ItemStack i) { items[1] = i; }
    public void setItemInOffHandDropChance(float c) { chances[1] = c; }
    public void setHelmet(ItemStack i) { items[2] = i; }
    public void setHelmetDropChance(float c) { chances[2] = c; }
    public void setChestplate(ItemStack i) { items[3] = i; }
    public void setChestplateDropChance(float c) { chances[3] = c; }
    public void setLeggings(ItemStack i) { items[4] = i; }
    public void setLeggingsDropChance(float c) { chances[4] = c; }
    public void setBoots(ItemStack i) { items[5] = i; }
    public void setBootsDropChance(float c) { chances[5] = c; }

    @Override public String toString() {
        String[] names = {"mainhand", "offhand", "helmet", "chestplate", "leggings", "boots"};
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (items[i] != null) {
                s.append(' ').append(names[i]).append('=').append(items[i]).append('@').append(chances[i]);
            }
        }
        return s.toString().trim();
    }
}
