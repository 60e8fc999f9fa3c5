/*
 * Builds ItemStacks from the "Items" section of a YAML file and indexes them two ways: by
 * lower-cased config name, and in an NMap tree keyed by material, then durability or spawned type,
 * then config name. Callers construct it (optionally loading a file), call parse, then use
 * getByName to get copies by name or getByItem to find the name of a matching stack. The Bukkit
 * server version string decides how spawn eggs are keyed and how unbreakability is set. The maps
 * are created only in the constructors, so a second parse adds to or overwrites entries from the
 * first rather than starting empty.
 */
package it.dralerix.hopeeggs.core;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SpawnEggMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigureItem {
    
    private JavaPlugin pl;
    
    private FileConfiguration c;
    
    // Material -> durability or spawned type -> item name -> item
    private NMap Item;
    
    /**
     * Lower-cased config name to the built item, which is what makes getByName case-insensitive.
     */
    private Map<String,ItemStack> Name;
    
    enum ItemEnum{
        Item,
        Egg
    }
    
    private Utils ut;
    
    /**
     * Only the constructors call this, so it runs once per instance; parse never clears these
     * maps.
     */
    private void newMaps(){
        Item = new NMap<>();
        Name = new HashMap<>();
        
        ut = new Utils();
    }
    
    /**
     * If loading fails the error is logged and the configuration stays empty, so parse then
     * returns just "Items not found!".
     */
    public ConfigureItem(JavaPlugin pl,File file){
        this.pl = pl;
        c = new YamlConfiguration();
        try {
            c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(ConfigureItem.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        newMaps();
    }
    
    public ConfigureItem(JavaPlugin pl){
        this.pl = pl;
        c = new YamlConfiguration();
        
        newMaps();
    }
    
    /**
     * Loads into the same configuration object but builds nothing; call parse afterwards to turn
     * the loaded entries into items.
     */
    public void ldFile(File file){
        try {
            c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(ConfigureItem.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Returns the names of entries skipped because they lack "Id", or the single message "Items
     * not found!" when the section is missing; an empty list means every entry was built.
     */
    public List<String> parse(){
        List<String> notLoaded = new ArrayList<>();
        
        if(!c.contains("Items")){
            notLoaded.add("Items not found!");
            return notLoaded;
        }

        ConfigurationSection iPath = c.getConfigurationSection("Items");
        for(String itemName: iPath.getKeys(false)){
            ConfigurationSection nPath = iPath.getConfigurationSection(itemName);

            if(!nPath.contains("Id")){
                notLoaded.add(itemName);
                continue;
            }

            String id = nPath.getString("Id");

            // "Id" is "MATERIAL" or "MATERIAL:suffix", e.g. "WOOL:14" gives WOOL with suffix "14";
            // a name Material.valueOf does not know throws IllegalArgumentException, which ends
            // the whole parse.
            ItemStack item = (id.contains(":"))?new ItemStack(Material.valueOf(id.substring(0,id.indexOf(":")))):new ItemStack(Material.valueOf(id));

            Object o;

            // On servers whose version string contains "1.11", a MONSTER_EGG suffix is an
            // EntityType name, and that type (none without a suffix) becomes the second index key.
            if(item.getType().equals(Material.MONSTER_EGG) && Bukkit.getServer().getVersion().contains("1.11")){
                SpawnEggMeta eggMeta = (SpawnEggMeta)item.getItemMeta();
                if(id.contains(":"))
                    eggMeta.setSpawnedType(EntityType.valueOf(id.substring(id.indexOf(":")+1)));

                o = eggMeta.getSpawnedType();
                
                item.setItemMeta(eggMeta);
            }
            else{
                // The suffix must parse as a short: "WOOL:14" gives 14, and plain "WOOL" gives 0;
                // the same value is both the durability and the second index key.
                Short dur = (id.contains(":"))?Short.parseShort(id.substring(id.indexOf(":")+1)):0;
                
                o = dur;
                item.setDurability(dur);
            }
            
            // Entries go through getEnchant, so each must be "NAME#level".
            if(nPath.contains("Enchantments"))
                item.addUnsafeEnchantments(getEnchant(nPath.getStringList("Enchantments")));
            
            
            ItemMeta itemMeta = item.getItemMeta();
            
            // Servers whose version string matches none of these checks skip the "Unbreakable"
            // setting entirely.
            if(Bukkit.getServer().getVersion().contains("1.11"))
                itemMeta.setUnbreakable(nPath.getBoolean("Unbreakable",false));
            else if(Bukkit.getServer().getVersion().contains("1.10")||Bukkit.getServer().getVersion().contains("1.9"))
                itemMeta.spigot().setUnbreakable(nPath.getBoolean("Unbreakable",false));
            
            // A missing "Name" becomes an empty display name after passing through ut.color.
            itemMeta.setDisplayName(ut.color(nPath.getString("Name",new String())));
            
            if(nPath.contains("Lore"))
                itemMeta.setLore(ut.colorList(nPath.getStringList("Lore")));
           
            if(nPath.contains("Flags"))
                itemMeta = getFlag(nPath.getStringList("Flags"),itemMeta);
            
            item.setItemMeta(itemMeta);

            Material m = item.getType();
            
            // Existing levels are reused because NMap.newMap replaces whatever subtree is already
            // stored under its key; only the final level is always created fresh.
            if(Item.isMore(m) && Item.getMap(m).isMore(o))
                Item.getMap(m).getMap(o).newMap(itemName).setValue(item);
            else if(Item.isMore(m) && !Item.getMap(m).isMore(o))
                Item.getMap(m).newMap(o).newMap(itemName).setValue(item);
            else
                Item.newMap(m).newMap(o).newMap(itemName).setValue(item);
            
            Name.put(itemName.toLowerCase(), item);
        }
        
        return notLoaded;
    }
    
    /**
     * Returns a clone, so callers can change amount or meta without altering the stored template;
     * unknown names give null.
     */
    public ItemStack getByName(String name){
        if(Name.containsKey(name.toLowerCase()))
            return Name.get(name.toLowerCase()).clone();
        
        return null;
    }
    
    /**
     * Returns the configured name of an item similar to the given one, or null. The second key is
     * the durability, or the spawned type for spawn eggs on 1.11, as parse keys them.
     */
    public String getByItem(ItemStack item){
        Material m = item.getType();
        
        Object o = item.getDurability();
        
        if(m.equals(Material.MONSTER_EGG) && Bukkit.getServer().getVersion().contains("1.11"))
            o = ((SpawnEggMeta)item.getItemMeta()).getSpawnedType();
        
        // Only items stored under the same material and second key are scanned, and the first one
        // isSimilar accepts (which ignores stack amount) wins.
        if(Item.isMore(m) && Item.getMap(m).isMore(o))
            for(String s: (Set<String>)Item.getMap(m).getMap(o).getKey())
                if(((ItemStack)Item.getMap(m).getMap(o).getMap(s).getValue()).isSimilar(item))
                    return s;

        return null;
    }
    
    /**
     * Each entry is "NAME#level", e.g. "DAMAGE_ALL#5" maps the enchantment found by that name to
     * 5; every entry must contain "#", and a later entry for the same enchantment replaces an
     * earlier one.
     */
    private Map<Enchantment, Integer> getEnchant(List<String> list){
        Map<Enchantment, Integer> returnMap = new HashMap<>();
        
        for(String s: list)
            returnMap.put(Enchantment.getByName(s.substring(0,s.indexOf("#"))), Integer.parseInt(s.substring(s.indexOf("#")+1)));
        
        return returnMap;
    }
    
    /**
     * Each string must be an ItemFlag constant name such as HIDE_ENCHANTS; any other name makes
     * valueOf throw.
     */
    private ItemMeta getFlag(List<String> list, ItemMeta itemMeta){
        for(String string: list)
            itemMeta.addItemFlags(ItemFlag.valueOf(string));
        
        return itemMeta;
    }
    
    
    
}
