/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.block.Block;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new LinkedHashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, k -> new Block(this, x, y, z));
    }

    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }
    public void addEntity(Entity e) { entities.put(e.getEntityId(), e); }
    public void removeEntity(Entity e) { entities.remove(e.getEntityId()); }

    public Entity spawnEntity(Location l, EntityType type) {
        Entity e;
        switch (type) {
            case CREEPER: e = new Creeper(l.clone()); break;
            case PRIMED_TNT: e = new TNTPrimed(l.clone()); break;
            case EXPERIENCE_ORB: e = new ExperienceOrb(l.clone()); break;
            case FIREWORK: e = new Firework(l.clone()); break;
            default: e = type.isAlive() ? new LivingEntity(type, l.clone()) : new Entity(type, l.clone());
        }
        addEntity(e);
        return e;
    }

    public <T extends Entity> T spawn(Location l, Class<T> c) {
        for (EntityType t : EntityType.values()) {
            if (t.getEntityClass() == c) {
                return c.cast(spawnEntity(l, t));
            }
        }
        throw new IllegalArgumentException("Cannot spawn " + c.getSimpleName());
    }

    public Item dropItem(Location l, ItemStack stack) {
        Item i = new Item(l.clone(), stack.clone());
        addEntity(i);
        Bukkit.getServer().print("drop " + stack + " at " + l);
        return i;
    }

    public Collection<Entity> getNearbyEntities(Location l, double dx, double dy, double dz) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : entities.values()) {
            Location o = e.getLocation();
            // Compares entity locations rather than bounding boxes, as Bukkit does.
            if (Math.abs(o.getX() - l.getX()) <= dx && Math.abs(o.getY() - l.getY()) <= dy && Math.abs(o.getZ() - l.getZ()) <= dz) {
                list.add(e);
            }
        }
        return list;
    }

    public void strikeLightningEffect(Location l) { Bukkit.getServer().print("lightning at " + l); }
    public void spawnParticle(Particle p, Location l, int count) { Bukkit.getServer().print("particle " + p + " x" + count + " at " + l); }
    public void playEffect(Location l, Effect e, int data) { Bukkit.getServer().print("effect " + e + " (" + data + ") at " + l); }
    public void playSound(Location l, Sound s, float volume, float pitch) { Bukkit.getServer().print("sound " + s + " volume " + volume + " pitch " + pitch + " at " + l); }

    /** Primes and explodes a creeper or primed TNT: radius 3 (6 powered) or 4, fire off, yield 1. */
    public void explode(Entity e) {
        float radius = e instanceof Creeper ? (((Creeper) e).isPowered() ? 6 : 3) : 4;
        ExplosionPrimeEvent prime = new ExplosionPrimeEvent(e, radius, false);
        Bukkit.getPluginManager().callEvent(prime);
        if (prime.isCancelled()) {
            return;
        }
        Location l = e.getLocation();
        List<Block> list = new ArrayList<>();
        for (Block b : new ArrayList<>(blocks.values())) {
            // Every non-empty, non-liquid block whose centre lies within the radius breaks; unlike
            // a game explosion there is no ray casting or block resistance, and no entity is hurt.
            if (!b.isEmpty() && !b.isLiquid() && b.getLocation().add(0.5, 0.5, 0.5).distance(l) <= prime.getRadius()) {
                list.add(b);
            }
        }
        // The yield is fixed at 1, and below every drop of a broken block falls whenever the yield
        // is above 0, whereas Bukkit treats the yield as the share of blocks that drop.
        EntityExplodeEvent boom = new EntityExplodeEvent(e, l, list, 1);
        Bukkit.getPluginManager().callEvent(boom);
        if (boom.isCancelled()) {
            return;
        }
        for (Block b : boom.blockList()) {
            if (boom.getYield() > 0) {
                for (ItemStack drop : b.getDrops()) {
                    dropItem(b.getLocation(), drop);
                }
            }
            b.setType(Material.AIR);
        }
        e.remove();
        Bukkit.getServer().print("explosion of " + e.getType() + " #" + e.getEntityId() + " at " + l + " radius " + prime.getRadius()
                + " fire " + prime.getFire() + ", " + boom.blockList().size() + " blocks broken");
    }

    /** One tick of the world's entities: primed TNT burns its fuse, fireworks fly and burst. */
    public void tickEntities() {
        for (Entity e : getEntities()) {
            if (!entities.containsKey(e.getEntityId())) {
                continue;
            }
            e.setTicksLived(e.getTicksLived() + 1);
            if (e instanceof TNTPrimed) {
                TNTPrimed t = (TNTPrimed) e;
                t.setFuseTicks(t.getFuseTicks() - 1);
                if (t.getFuseTicks() <= 0) {
                    explode(t);
                }
            } else if (e instanceof Firework && e.getTicksLived() >= 10 * (1 + ((Firework) e).getFireworkMeta().getPower())) {
                burst((Firework) e);
            }
        }
    }

    private void burst(Firework f) {
        Bukkit.getServer().print("firework #" + f.getEntityId() + " bursts at " + f.getLocation() + " " + f.getFireworkMeta().getEffects());
        for (Entity e : getNearbyEntities(f.getLocation(), 5, 5, 5)) {
            // Each living entity within 5 blocks takes the full event damage of 5, with none of
            // the falloff by distance found in the game.
            if (e instanceof LivingEntity && e.getLocation().distance(f.getLocation()) <= 5) {
                EntityDamageByEntityEvent ev = new EntityDamageByEntityEvent(f, e, 5);
                Bukkit.getPluginManager().callEvent(ev);
                if (!ev.isCancelled()) {
                    LivingEntity le = (LivingEntity) e;
                    le.setHealth(Math.max(0, le.getHealth() - ev.getDamage()));
                    Bukkit.getServer().print("firework hurts " + e.getType() + " #" + e.getEntityId() + " for " + ev.getDamage());
                }
            }
        }
        f.remove();
    }
}
