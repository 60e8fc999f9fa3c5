/*
 * Reads the "Mobs" section of a YAML file into per-mob maps and applies them to spawned entities.
 * For each mob it stores the entity type plus optional fuse ticks, custom name, attribute base
 * values, equipment with drop chances and an explosive type. Equipment names are resolved through
 * ConfigureItem, so that instance must already be parsed when parse runs here. After parse,
 * callers look values up by mob name and pass living entities to setEquipment and setAttributes,
 * which change the entity in place.
 */
package it.dralerix.hopeeggs.core;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class ConfigureMob implements Listener{
    private FileConfiguration c;
    
    private JavaPlugin pl;
    
    /**
     * setAttributes applies attributes while this is false, and only the max health while it is true.
     */
    private Boolean version;
    
    private ConfigureItem cItem;
    
    /**
     * Mob name to equipment slot key such as "Helmet" to the item; EquipChance always gets an
     * entry for the same mob, so setEquipment can read both maps without a missing-key check.
     */
    private Map<String, Map<String,ItemStack>> Equip;
    private Map<String, Map<String,Float>> EquipChance;
    
    private Map<String, Map<Attribute, Double>> Attributes;
    
    private Map<String, EntityType> Type;
    
    private Map<String, Integer> TNTFuse;
    
    private Map<String, String> ExplosiveType;
    
    private Map<String, String> Name;
    
    /**
     * A load failure is only logged, leaving the configuration empty so parse returns false.
     */
    public ConfigureMob(JavaPlugin pl,File file,ConfigureItem cItem, Boolean version){
        this.version = version;
        
        this.pl = pl;
        
        this.cItem = cItem;
        
        c = new YamlConfiguration();
        try {
            c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(ConfigureMob.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void newMaps(){
        Equip = new HashMap<>();
        EquipChance = new HashMap<>();
        Attributes = new HashMap<>();
        Type = new HashMap<>();
        TNTFuse = new HashMap<>();
        ExplosiveType = new HashMap<>();
        Name = new HashMap<>();
    }
    
    /**
     * Resets every map first, so each call reflects only the current file; returns false when
     * "Mobs" is missing. Every mob must have a valid "Entity" name, otherwise EntityType.valueOf
     * throws and parsing stops.
     */
    public Boolean parse(){
        newMaps();
        
        if(!c.contains("Mobs"))
            return false;
        
        ConfigurationSection mobsPath = c.getConfigurationSection("Mobs");
        for(String name: mobsPath.getKeys(false)){
            ConfigurationSection namePath = mobsPath.getConfigurationSection(name);
            
            Type.put(name, EntityType.valueOf(namePath.getString("Entity")));
            
            if(namePath.contains("TNTFuseTicks"))
                TNTFuse.put(name, namePath.getInt("TNTFuseTicks"));
            
            if(namePath.contains("Name"))
                Name.put(name,ChatColor.translateAlternateColorCodes('&', namePath.getString("Name")));
            
            if(namePath.contains("Attributes")){
                Map<Attribute, Double> tAttribute = new HashMap<>();
                
                ConfigurationSection attributePath = namePath.getConfigurationSection("Attributes");
                for(String att : attributePath.getKeys(false)){
                    // Attribute keys are prefixed and upper-cased, e.g. "max_health" becomes
                    // GENERIC_MAX_HEALTH; a key with no matching Attribute constant makes valueOf
                    // throw.
                    tAttribute.put(Attribute.valueOf("GENERIC_"+att.toUpperCase()), attributePath.getDouble(att));
                }
                
                Attributes.put(name, tAttribute);
            }
            
            if(namePath.contains("Equipment")){
                Map<String,ItemStack> tEquip = new HashMap<>();
                Map<String,Float> tChance = new HashMap<>();
                
                ConfigurationSection equipmentPath = namePath.getConfigurationSection("Equipment");
                for(String equip: equipmentPath.getKeys(false)){
                    // A value such as "MyHelmet#0.25" gives the item "MyHelmet" and a drop chance
                    // of 0.25; without "#" only the item is stored. An unknown item name stores
                    // null for that slot.
                    String[] v = equipmentPath.getString(equip).split("#");
                    
                    tEquip.put(equip, cItem.getByName(v[0]));
                    if(v.length > 1)
                        tChance.put(equip,Float.parseFloat(v[1]));
                }
                
                Equip.put(name, tEquip);
                EquipChance.put(name, tChance);
            }
            
            if(namePath.contains("ExplosiveType"))
                ExplosiveType.put(name, namePath.getString("ExplosiveType"));
        }
        
        return true;
    }
    
    public String explosiveType(String name){
        if(ExplosiveType.containsKey(name))
            return ExplosiveType.get(name);
        
        return null;
    }
    
    public Integer tntFuse(String name){
        return TNTFuse.get(name);
    }
    
    public EntityType getEntityType(String name){
        return Type.get(name);
    }
    
    public String getName(String name){
        if(Name.containsKey(name))
            return Name.get(name);
        
        return null;
    }
    
    /**
     * Sets only the slots the mob defines, using drop chance 0 when none was configured, and
     * returns the same entity; returns null when the mob has no equipment entry.
     */
    public LivingEntity setEquipment(String name, LivingEntity entity){
        if(Equip.containsKey(name)){
            if(Equip.get(name).containsKey("Weapon")){
                entity.getEquipment().setItemInMainHand(Equip.get(name).get("Weapon"));
                entity.getEquipment().setItemInMainHandDropChance(EquipChance.get(name).getOrDefault("Weapon", 0F));
            }
            if(Equip.get(name).containsKey("OffHandWeapon")){
                entity.getEquipment().setItemInOffHand(Equip.get(name).get("OffHandWeapon"));
                entity.getEquipment().setItemInOffHandDropChance(EquipChance.get(name).getOrDefault("OffHandWeapon", 0F));
            }
            if(Equip.get(name).containsKey("Helmet")){
                entity.getEquipment().setHelmet(Equip.get(name).get("Helmet"));
                entity.getEquipment().setHelmetDropChance(EquipChance.get(name).getOrDefault("Helmet", 0F));
            }
            if(Equip.get(name).containsKey("Chestplate")){
                entity.getEquipment().setChestplate(Equip.get(name).get("Chestplate"));
                entity.getEquipment().setChestplateDropChance(EquipChance.get(name).getOrDefault("Chestplate", 0F));
            }
            if(Equip.get(name).containsKey("Leggings")){
                entity.getEquipment().setLeggings(Equip.get(name).get("Leggings"));
                entity.getEquipment().setLeggingsDropChance(EquipChance.get(name).getOrDefault("Leggings", 0F));
            }
            if(Equip.get(name).containsKey("Boots")){
                entity.getEquipment().setBoots(Equip.get(name).get("Boots"));
                entity.getEquipment().setBootsDropChance(EquipChance.get(name).getOrDefault("Boots", 0F));
            }
            return entity;
        }
        
        return null;
    }
    
    /**
     * Sets the base values, then heals the entity to its new maximum health. Returns null when
     * no base value was set.
     */
    public LivingEntity setAttributes(String name, LivingEntity entity){
        if(Attributes.containsKey(name) && !version){
            for(Attribute at : Attributes.get(name).keySet())
                entity.getAttribute(at).setBaseValue(Attributes.get(name).get(at));
            // getValue includes any attribute modifiers on top of the new base value, so the
            // entity starts at its full effective maximum health.
            entity.setHealth(entity.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
            return entity;
        }else if(Attributes.containsKey(name) && version){
            // In this branch only GENERIC_MAX_HEALTH is applied, through the older setMaxHealth
            // call, and every other configured attribute is ignored.
            if(Attributes.get(name).containsKey(Attribute.GENERIC_MAX_HEALTH)){
                Double health = Attributes.get(name).get(Attribute.GENERIC_MAX_HEALTH);
                entity.setMaxHealth(health);
                entity.setHealth(health);
            }
        }
        
        return null;
    }
    
    /**
     * The returned task does nothing until the caller schedules it; each run sets the entity's
     * custom name to its remaining fuse ticks.
     */
    public BukkitRunnable nameTask(Entity i){
        return new BukkitRunnable(){
            @Override
            public void run() {
                pl.getLogger().info("RUNNABLE");
                pl.getLogger().info(i.getType().toString());
                if(!i.getType().equals(EntityType.PRIMED_TNT) || i.isDead())
                    this.cancel();

                i.setCustomName(Integer.toString(((TNTPrimed)i).getFuseTicks()));
            }
        };
    }
}
