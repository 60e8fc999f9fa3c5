package it.dralerix.hopeeggs.core;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Builds one firework effect from a type and colours, and marks the firework as the plugin's, so
 * that FireworkDamage knows it.
 */
public class FireworkMaker {

    /**
     * Metadata key set on every firework built here.
     */
    public static final String META = "HPE.Firework";

    private JavaPlugin plugin;
    private FireworkEffect.Type type = FireworkEffect.Type.BALL;
    private List<Color> colors = new ArrayList<>();

    public FireworkMaker(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    public void setType(FireworkEffect.Type type) {
        this.type = type;
    }

    /**
     * One colour a call, by DyeColor name, e.g. "RED".
     */
    public void addColor(String color) {
        colors.add(DyeColor.valueOf(color).getFireworkColor());
    }

    public Firework build(Firework firework) {
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(FireworkEffect.builder().with(type).withColor(colors).build());
        firework.setFireworkMeta(meta);
        firework.setMetadata(META, new FixedMetadataValue(plugin, true));
        return firework;
    }
}
