/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

public enum Particle { PORTAL, ENCHANTMENT_TABLE, DRAGON_BREATH, SLIME, FLAME, CLOUD, HEART }
