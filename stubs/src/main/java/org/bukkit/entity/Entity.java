/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;

public class Entity {
    private final int id = Bukkit.getServer().nextEntityId();
    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private int fireTicks;
    private int ticksLived;
    private final Map<String, List<MetadataValue>> metadata = new LinkedHashMap<>();

    public Entity(EntityType type, Location location) { this.type = type; this.location = location; }
    public int getEntityId() { return id; }
    public EntityType getType() { return type; }
    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    /**
     * Always succeeds here, whereas Bukkit can refuse a teleport and return false.
     */
    public boolean teleport(Location l) { location = l.clone(); return true; }
    public void remove() { getWorld().removeEntity(this); }
    /**
     * Only looks at the world's entity list and never at health, while Bukkit treats a living
     * entity at zero health as dead.
     */
    public boolean isDead() { return !getWorld().getEntities().contains(this); }
    public String getCustomName() { return customName; }
    public void setCustomName(String name) { customName = name; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean visible) { customNameVisible = visible; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public int getTicksLived() { return ticksLived; }
    public void setTicksLived(int ticks) { ticksLived = ticks; }

    public void setMetadata(String key, MetadataValue value) {
        List<MetadataValue> list = metadata.computeIfAbsent(key, k -> new ArrayList<>());
        list.removeIf(v -> v.getOwningPlugin() == value.getOwningPlugin());
        list.add(value);
    }

    public List<MetadataValue> getMetadata(String key) { return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>())); }
    public boolean hasMetadata(String key) { return metadata.containsKey(key) && !metadata.get(key).isEmpty(); }
    public Map<String, List<MetadataValue>> getAllMetadata() { return metadata; }
}
