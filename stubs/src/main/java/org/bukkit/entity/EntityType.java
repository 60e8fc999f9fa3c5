/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.entity;

public enum EntityType {
    ZOMBIE(LivingEntity.class), SKELETON(LivingEntity.class), PIG(LivingEntity.class),
    WITHER(LivingEntity.class), CREEPER(Creeper.class), PLAYER(Player.class), PRIMED_TNT(TNTPrimed.class),
    EXPERIENCE_ORB(ExperienceOrb.class), FIREWORK(Firework.class), DROPPED_ITEM(Item.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> c) { entityClass = c; }
    public Class<? extends Entity> getEntityClass() { return entityClass; }
    public boolean isAlive() { return LivingEntity.class.isAssignableFrom(entityClass); }
}
