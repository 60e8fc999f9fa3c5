/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

public enum Material {
    AIR, STONE, DIRT, GRASS, WATER, STATIONARY_WATER, LAVA, STATIONARY_LAVA, SAND, ICE, TNT,
    DISPENSER, MOB_SPAWNER, STAINED_GLASS_PANE, BARRIER, BOOK, PAPER, DIAMOND, EMERALD,
    DIAMOND_SWORD, IRON_HELMET, LEATHER_CHESTPLATE, MONSTER_EGG, FIREWORK;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
