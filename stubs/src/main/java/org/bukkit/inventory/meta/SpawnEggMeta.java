/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.inventory.meta;

import java.util.List;
import org.bukkit.entity.EntityType;

public class SpawnEggMeta extends ItemMeta {
    private EntityType spawnedType;

    public EntityType getSpawnedType() { return spawnedType; }
    public void setSpawnedType(EntityType t) { spawnedType = t; }

    @Override protected List<Object> key() {
        List<Object> k = super.key();
        k.add(spawnedType);
        return k;
    }
}
