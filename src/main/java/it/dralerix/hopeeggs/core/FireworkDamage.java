package it.dralerix.hopeeggs.core;

import org.bukkit.entity.Firework;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * On servers where fireworks hurt, the fireworks of the plugin's actions hurt nobody. Other
 * fireworks still hurt.
 */
public class FireworkDamage implements Listener {

    private JavaPlugin plugin;

    public FireworkDamage(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Firework && e.getDamager().hasMetadata(FireworkMaker.META)) {
            e.setCancelled(true);
        }
    }
}
