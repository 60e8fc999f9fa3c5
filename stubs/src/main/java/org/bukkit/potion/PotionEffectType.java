/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.potion;

import java.util.HashMap;
import java.util.Map;

public final class PotionEffectType {
    private static final Map<String, PotionEffectType> BY_NAME = new HashMap<>();
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
    public static final PotionEffectType CONFUSION = new PotionEffectType("CONFUSION");
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS");
    public static final PotionEffectType POISON = new PotionEffectType("POISON");
    public static final PotionEffectType LEVITATION = new PotionEffectType("LEVITATION");
    private final String name;

    private PotionEffectType(String name) { this.name = name; BY_NAME.put(name, this); }
    public static PotionEffectType getByName(String name) { return BY_NAME.get(name.toUpperCase()); }
    /**
     * Gives the bare name, where Bukkit's toString also shows the numeric id in brackets.
     */
    @Override public String toString() { return name; }
}
