/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.CancellableEvent;

public class ExplosionPrimeEvent extends CancellableEvent {
    private final Entity entity;
    private float radius;
    private boolean fire;

    public ExplosionPrimeEvent(Entity entity, float radius, boolean fire) { this.entity = entity; this.radius = radius; this.fire = fire; }
    public Entity getEntity() { return entity; }
    public EntityType getEntityType() { return entity.getType(); }
    public float getRadius() { return radius; }
    public void setRadius(float r) { radius = r; }
    public boolean getFire() { return fire; }
    public void setFire(boolean f) { fire = f; }
}
