/* Stand-in for EpicSpawners (stubs/, see README): spawner multipliers and spawner items; not the real product. */
package com.songoda.epicspawners;

import com.songoda.epicspawners.API.EpicSpawnersAPI;
import org.bukkit.plugin.java.JavaPlugin;

public class EpicSpawners extends JavaPlugin {
    private final EpicSpawnersAPI api = new EpicSpawnersAPI();

    public EpicSpawnersAPI getApi() { return api; }
}
