/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
    private double health = 20;
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private final List<PotionEffect> effects = new ArrayList<>();

    public LivingEntity(EntityType type, Location location) { super(type, location); }
    public double getHealth() { return health; }
    /**
     * Takes any value and never kills, whereas Bukkit rejects health below zero or above the
     * maximum.
     */
    public void setHealth(double h) { health = h; }
    public double getMaxHealth() { return getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue(); }
    /**
     * Leaves current health as it is, while Bukkit lowers it to a new, smaller maximum.
     */
    public void setMaxHealth(double h) { getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(h); }
    public EntityEquipment getEquipment() { return equipment; }
    public List<PotionEffect> getActivePotionEffects() { return effects; }

    public AttributeInstance getAttribute(Attribute a) {
        return attributes.computeIfAbsent(a, k -> new AttributeInstance(k == Attribute.GENERIC_MAX_HEALTH ? 20 : 0));
    }

    public boolean addPotionEffect(PotionEffect e) { return addPotionEffect(e, false); }

    public boolean addPotionEffect(PotionEffect e, boolean force) {
        for (PotionEffect old : effects) {
            if (old.getType() == e.getType()) {
                if (!force && old.getAmplifier() > e.getAmplifier()) {
                    return false;
                }
                effects.remove(old);
                break;
            }
        }
        return effects.add(e);
    }
}
