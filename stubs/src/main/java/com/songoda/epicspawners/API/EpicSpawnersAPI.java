/* Stand-in for EpicSpawners (stubs/, see README): spawner multipliers and spawner items; not the real product. */
package com.songoda.epicspawners.API;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EpicSpawnersAPI {
    public int getSpawnerMultiplier(Location l) { return l.getBlock().getType() == Material.MOB_SPAWNER ? 1 : 0; }

    public ItemStack newSpawnerItem(EntityType type, int amount) {
        ItemStack item = new ItemStack(Material.MOB_SPAWNER, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(type + " Spawner");
        item.setItemMeta(meta);
        return item;
    }
}
