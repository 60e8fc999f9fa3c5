/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public final class Enchantment {
    private static final Map<String, Enchantment> BY_NAME = new HashMap<>();
    public static final Enchantment DAMAGE_ALL = new Enchantment("DAMAGE_ALL");
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment("PROTECTION_ENVIRONMENTAL");
    public static final Enchantment FIRE_ASPECT = new Enchantment("FIRE_ASPECT");
    private final String name;

    private Enchantment(String name) { this.name = name; BY_NAME.put(name, this); }
    public static Enchantment getByName(String name) { return BY_NAME.get(name); }
    @Override public String toString() { return name; }
}
