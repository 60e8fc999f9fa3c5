package it.dralerix.hopeeggs;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import it.dralerix.hopeeggs.core.ConfigureAction;
import it.dralerix.hopeeggs.core.ConfigureItem;
import it.dralerix.hopeeggs.core.ConfigureLanguage;
import it.dralerix.hopeeggs.core.ConfigureMob;
import it.dralerix.hopeeggs.core.StandardGUI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Dispenser;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.material.DirectionalContainer;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener that turns configured items into mob spawns and actions, from a dispenser or a player
 * click. All lookup maps stay null until parse has run, so parse must be called before this
 * listener gets events.
 */
public class Egg implements Listener {

    private JavaPlugin pl;            //General Configuration
    private FileConfiguration c;
    
    private ConfigureLanguage cLanguage;                       //External CLASS
    private ConfigureMob cMob;
    private StandardGUI sGUI;
    private ConfigureItem cItem;
    
    /**
     * Settings per entry, keyed by the entry name under "List". Values are Boolean, Integer,
     * Material, Action or List<String> and are read back by cast, so each type parse stores must
     * match the cast used in the handlers.
     */
    Map<String, Map<String, Object>> value;    //Maps
    /**
     * Item id (the entry's "item" string) to entry name. When two entries share an item id, the
     * one parsed later replaces the earlier one.
     */
    Map<String, String> Items;
    Map<String, String> mobs;
    Map<String, String> nMap;
    Boolean antiSpam;
    Integer waitTime;
    
    /**
     * If loading the egg file fails, the error is logged and c stays empty, so parse later returns
     * false because there is no "List" section.
     */
    public Egg(JavaPlugin pl, File file, ConfigureLanguage cLanguage, ConfigureItem cItem, ConfigureMob cMob, StandardGUI sGUI) {
        this.pl = pl;                                                      //Initialize General Configuration
        this.cLanguage = cLanguage;                                     //Initialize External Class
        this.cMob = cMob;
        this.sGUI = sGUI;
        this.cItem = cItem;

        c = new YamlConfiguration();

            setupEconomy();                      //Always setup Eco plugin
            wdSetup();                           //Always setup WorldGuard plugin
        
        try {                            //Initialize FileConfiguration
            c.load(file);
        } catch (IOException | InvalidConfigurationException ex) {
            Logger.getLogger(Egg.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void onDispense(BlockDispenseEvent e) {   //If a dispenser fires a configured item, spawn its mob
        Block b = e.getBlock();

        if (b.getState() instanceof Dispenser) {
            Dispenser d = (Dispenser) b.getState();

            BlockFace bf = ((DirectionalContainer) b.getState().getData()).getFacing();

            Location l = b.getLocation().add(bf.getModX(), bf.getModY(), bf.getModZ());
            l.add(0.5, 0, 0.5);

            Inventory i = d.getInventory();
            
            ItemStack item = null;
            Boolean empty = true;
            Integer slot = 0;
            
            // Stops at the first slot holding a configured item and leaves slot on that index,
            // which is used again below to take items from it. empty stays true only when every
            // slot reads null.
            for (; slot < i.getSize(); slot++) {        //Obtain the item inside the inventory (and if the inventory is empty)
                if (i.getItem(slot) != null) {
                    empty = false;    //If there's one item empty is false.
                    if (cItem.getByItem(i.getItem(slot)) != null) {
                        item = i.getItem(slot);
                        break;
                    }
                }
            }

            // Three cases. A configured item found in the inventory is used. An inventory holding
            // only unconfigured items is ignored. An empty inventory falls back to the event's own
            // item.
            if (item == null) {         //If there's no configured item and the dispenser is not empty, return!
                if (!empty) {
                    return;
                }
                
                if(cItem.getByItem(e.getItem()) == null){  //if the dispensed item is not a configured item, return!
                    return;
                }
                
                item = e.getItem();
            }        

            String name = Items.get(cItem.getByItem(item));
            if (name == null) {  //If there's no spawn egg, return!
                return;
            }

            if (!value.containsKey(name)) { //If the item doesn't belong to egg file, return!
                return;
            }

            // Cancelled as soon as the item is known to be an egg entry, before the dispenser,
            // world and region checks, so a configured item that fails those checks is still not
            // dispensed normally.
            e.setCancelled(true);

            // parse always stores "dispenser", so this cast never sees a missing key.
            if (!(Boolean) value.get(name).get("dispenser")) { //Dispenser : Possibility of working inside a dispenser
                return;
            }
            
            
            if (getWorlds(name) != null) {                                      //Worlds : List of worlds where it can work
                if (!getWorlds(name).contains(b.getWorld().getName())) {
                    return;
                }
            }

            // Worldguard returns true when the block is outside the allowed regions. An empty
            // region list means no restriction.
            if (Worldguard(getRegions(name), b)) {
                return;                                 //Regions : List of regions where it can work
            }
             
        // With only the dispensed item present, usage must be exactly 1. The whole inventory is
        // cleared one tick later, after this event has been handled.
        if(empty){ //The only item was the dispensed one
        if ((Integer) value.get(name).get("usage") != 1) { //It can only work if the usage is 1
                return;
        }
        new BukkitRunnable() {    //Clear the dispenser inventory on the next tick
                 @Override
                 public void run() {
                     if (b.getState() instanceof Dispenser) {
                         ((Dispenser) b.getState()).getInventory().clear();
                     }
                 }
             }.runTaskLater(pl, 1);
            
        }else{  
        ItemStack tItem = i.getItem(slot);
        // Allowed when amount + 1 reaches usage. For example, amount 5 with usage 3 leaves 2 in
        // the slot.
        if (tItem.getAmount() + 1 < (Integer) value.get(name).get("usage")) {  //If there are not enough items, return!
            return;
        }
        tItem.setAmount(tItem.getAmount() - (Integer) value.get(name).get("usage"));  //Remove the used items

        i.setItem(slot, tItem);
        }
        

        // Passes the dispenser's own location. spawnMob adds the facing offset, so the mob appears
        // centred in the block in front of the dispenser.
        spawnMob(name, b.getLocation(), bf, null);
    
        }
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    public void OnPlayerInteractEvent(PlayerInteractEvent e) { //If click!
        Block b = e.getClickedBlock();  //Obtain the clicked Block
        BlockFace bf = e.getBlockFace(); //Obtain the clicked face

        Player p = e.getPlayer();
        PlayerInventory i = p.getInventory();  //Obtain the player Inventory
        String iName;
        ItemStack item;
        boolean offHand = false;

        // The main hand is checked first. If both hands hold configured items, the main hand wins,
        // and offHand records which hand gets the reduced stack back.
        if (cItem.getByItem(i.getItemInMainHand()) != null) {                    //Get the item(name) in the player hand
            iName = cItem.getByItem(i.getItemInMainHand());
            item = i.getItemInMainHand();           //Get the ItemStack in the player hand
        } else if (cItem.getByItem(i.getItemInOffHand()) != null) {                      //Get the item in the player OFF hand
            iName = cItem.getByItem(i.getItemInOffHand());
            item = i.getItemInOffHand();
            offHand = true;
        } else {  //If there's no item in the hand, return!
            return;
        }

        String name = Items.get(iName);
        
        if (name == null) {  //If there's no spawn egg, return!
            return;
        }

        if (!value.containsKey(name)) { //If the item doesn't belong to egg file, return!
            return;
        }

        // Cancelled for every egg item, even when a later check rejects it, so the item's normal
        // use never runs.
        e.setCancelled(true);

        // The bypass skips every check below, including usage and anti-spam, so no items are
        // consumed.
        if (!p.hasPermission("hopeeggs.bypass")) {  //If doesn't have the bypass permission ("hopeeggs.bypass")
            if (!(Boolean) value.get(name).get("coupon")) {  //Coupon : The item can be used by clicking
                cLanguage.sendMessage(p, "wrongUse");
                return;
            }

            if (!hasPermission(name, p)) {  //Permission : You must have the specific permission
                cLanguage.sendMessage(p, "noPermission");
                return;
            }

            if (onWhichBlock(name) != null) {
                if (!onWhichBlock(name).equals(b.getType())) {  //Block : On which block it can work
                    cLanguage.sendMessage(p, "wrongBlock");
                    return;
                }
            }

            if (getClickType(name) != null) {
                // A click type mismatch returns without sending a message.
                if (!getClickType(name).equals(e.getAction())) {  //Click : Click type
                    return;
                }
            }

            if (getWorlds(name) != null) {                                       //Worlds : List of worlds where it can work
                if (!getWorlds(name).contains(p.getWorld().getName())) {
                    cLanguage.sendMessage(p, "wrongWorld");
                    return;
                }
            }

            if (Worldguard(getRegions(name), p)) {  //Regions : List of regions where it can work (Worldguard tells the player)
                return;
            }

            // Checked after all other checks, so a rejected attempt does not start the cooldown.
            // It comes before usage, so a waiting player keeps the items.
            if (antiSpam) {
                if (antiSpam(p)) {  //AntiSpam : It will prevent Spam
                    return;
                }
            }

            // usage lowers the amount on the held stack itself and returns a copy, which is then
            // written back to the same hand.
            ItemStack newItem = usage(name, item); //Usage : How many Items
            if (newItem == null) {
                cLanguage.sendMessage(p, "notEnoughItem");
                return;
            }

            if (offHand) {
                p.getInventory().setItemInOffHand(newItem);
            } else {
                p.getInventory().setItemInMainHand(newItem);   //Set item after applying the usage
            }
        }

        ConfigureAction ca;

        // effectOnPlayer chooses where the actions happen: at the player or at the clicked block.
        if ((Boolean) value.get(name).get("effectOnPlayer")) {
            ca = new ConfigureAction(pl, p, p.getLocation(), sGUI.getMap());
        } else {
            ca = new ConfigureAction(pl, p, b.getLocation(), sGUI.getMap());
        }

        // Actions run before the mob spawn, and they run even when the entry has no mob.
        if (value.get(name).containsKey("action")) {
            ca.getAction(getAction(name), cItem);
        }

        if (spawnMob(name, b.getLocation(), bf, p)) {
            return;
        }

    }

    /**
     * Cancels the entity click when either hand holds a configured MONSTER_EGG.
     */
    @EventHandler
    public void onEntityInteract(PlayerInteractAtEntityEvent e) {  //When you right click to an Entity
        Player p = e.getPlayer();
        PlayerInventory i = p.getInventory();

        if ((i.getItemInMainHand().getType().equals(Material.MONSTER_EGG) && cItem.getByItem(i.getItemInMainHand()) != null) 
                || (i.getItemInOffHand().getType().equals(Material.MONSTER_EGG) && cItem.getByItem(i.getItemInOffHand()) != null)) { //Check if there is ITEM in the hand (Main/Off) if is in the file (Requirement: EGG)
            e.setCancelled(true);
        }
    }

    /**
     * Replaces the maps outright, so a reparse drops entries that were removed from the file.
     */
    public void newMaps() {
        value = new HashMap<>();
        Items = new HashMap<>();
        mobs = new HashMap<>();
        nMap = new HashMap<>();
    }
    /**
     * Returns false when there is no "List" section. The maps are still reset first, so every
     * later lookup misses.
     */
    public Boolean parse(Boolean antiSpam, Integer waitTime) { //Parsing : file -> variables
        this.antiSpam = antiSpam;
        this.waitTime = waitTime;
        newMaps();
        if (!c.contains("List")) {
            return false;
        }
        ConfigurationSection listSection = c.getConfigurationSection("List");
        for (String name : listSection.getKeys(false)) {                       //For each Key Present inside LIST
            ConfigurationSection namePath = listSection.getConfigurationSection(name);

            Map<String, Object> tValue = new HashMap<>();
            Items.put(namePath.getString("item"), name);

            nMap.put(name, namePath.getString("item"));

            if (namePath.contains("mob")) {
                mobs.put(name, namePath.getString("mob"));    //Add the Mob | Example: <ITEM> <MOB>
            }

            if (namePath.contains("block")) {                                        //Add the Block | Example: <ITEM> <BLOCK>
                // Material.valueOf throws on an unknown name, which stops the parse with only the
                // earlier entries stored.
                tValue.put("block", Material.valueOf(namePath.getString("block")));
            }

            // dispenser, coupon, usage and effectOnPlayer are always stored, so the handlers can
            // cast them without a null check. usage defaults to 1.
            tValue.put("dispenser", namePath.getBoolean("dispenser", false));
            tValue.put("coupon", namePath.getBoolean("coupon", false));
            tValue.put("usage", namePath.getInt("usage", 1));

            if (namePath.contains("click")) {                                        //Add the Click Type
                tValue.put("click", Action.valueOf(namePath.getString("click", "RIGHT_CLICK_BLOCK")));
            }

            if (namePath.contains("worlds")) {                                    //Add the Worlds
                tValue.put("worlds", namePath.getStringList("worlds"));
            }

            if (namePath.contains("permission")) {                                                 //Add the permission
                tValue.put("permission", namePath.getString("permission", new String()));
            }

            if (namePath.contains("regions")) {                        //Add WorldGuard regions
                tValue.put("regions", namePath.getStringList("regions"));
            }

            tValue.put("effectOnPlayer", namePath.getBoolean("effectOnPlayer", false));

            if (namePath.contains("action")) {                                       //Add the action list
                tValue.put("action", namePath.getStringList("action"));
            }

            value.put(name, tValue);
        }

        return true;
    }

    /**
     * Returns null when the stack holds fewer than the usage. An equal amount leaves 0. An unknown
     * name uses 1. For example, amount 5 with usage 2 leaves 3.
     */
    public ItemStack usage(String name, ItemStack item) {
        Integer amount = item.getAmount();
        Integer used = 1;

        if (value.containsKey(name)) {
            used = (Integer) value.get(name).get("usage");
        }

        if (amount < used) {
            return null;
        }

        item.setAmount(amount - used);
        return item.clone();
    }

    public String getMob(String name) {  // GETTERS & SETTERS : Map -> INPUT
        if (mobs.containsKey(name)) {
            return mobs.get(name);
        }

        return null;
    }

    public Material onWhichBlock(String name) {
        if (value.containsKey(name)) {
            if (value.get(name).containsKey("block")) {
                return (Material) value.get(name).get("block");
            }
        }
        return null;
    }

    public Action getClickType(String name) { 
        if (value.containsKey(name)) {
            if (value.get(name).containsKey("click")) {
                return (Action) value.get(name).get("click");
            }
        }
        return null;
    }

    public List<String> getWorlds(String name) { 
        if (value.containsKey(name)) {
            if (value.get(name).containsKey("worlds")) {
                return (List<String>) value.get(name).get("worlds");
            }
        }
        return null;
    }

    /**
     * An entry without a "permission" key allows everyone.
     */
    public Boolean hasPermission(String name, Player player) {

        if (value.containsKey(name)) {
            if (value.get(name).containsKey("permission")) {
                String perm = (String) value.get(name).get("permission");

                if (player.hasPermission(perm)) {
                    return true;
                }

                return false;
            }
        }
        return true;
    }

    /**
     * Returns an empty list rather than null, because Worldguard calls isEmpty on it and treats
     * empty as no restriction.
     */
    public List<String> getRegions(String name) { 
        if (value.containsKey(name)) {
            if (value.get(name).containsKey("regions")) {
                return (List<String>) value.get(name).get("regions");
            }
        }

        return new ArrayList<>();
    }

    public List<String> getAction(String name) {
        if (value.containsKey(name)) {
            if (value.get(name).containsKey("action")) {
                return (List<String>) value.get(name).get("action");
            }
        }
        return null;
    }

    public Map<String, String> getMap() {  //Get the item belong egg file
        return nMap;
    }

    private Map<UUID, Boolean> waiting = new HashMap();
    private Map<UUID, Boolean> releaseScheduled = new HashMap();

    /**
     * waiting marks a player inside a cooldown window. releaseScheduled marks that the release task
     * for that window is already scheduled. The first use opens the window and returns false. Later
     * uses return true with "onWait" until the task removes the player.
     */
    public boolean antiSpam(Player p) {          //Returns true if the player has to wait
        UUID u = p.getUniqueId();
        if (!waiting.getOrDefault(u, false)) { //If the player is not waiting
            releaseScheduled.put(u, false);
            waiting.put(u, true);         //here the player can use the power.
        } else {

            if (releaseScheduled.getOrDefault(u, false)) { // If the player is still waiting
                cLanguage.sendMessage(p, "onWait");
                return true;
            }
        }

        // Schedules the release once per window. Setting releaseScheduled to true keeps a second
        // task from being queued.
        if (!releaseScheduled.getOrDefault(u, false) && waiting.getOrDefault(u, false)) {

            new BukkitRunnable() {   //Remove the player from the wait list after waitTime
                @Override
                public void run() {
                    waiting.remove(u);
                }
            }.runTaskLater(pl, 1 + waitTime);

            releaseScheduled.put(u, true);
        }
        return false;
    }

    private Economy eco = null;

    private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> economyProvider = Bukkit.getServer()
                .getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            eco = economyProvider.getProvider();
        }

        return (eco != null);
    }

    private WorldGuardPlugin wd = null;

    private void wdSetup() {
        Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");

        if (plugin != null || plugin instanceof WorldGuardPlugin) {
            wd = (WorldGuardPlugin) plugin;
        }
    }

    /**
     * Returns true when use must be blocked. Every region at the player's spot must be listed, and
     * one unlisted region blocks. Standing in no region counts as "global". For example, with list
     * [spawn], standing in spawn and arena is blocked.
     */
    public boolean Worldguard(List<String> regionsRequired, Player p) {
        if (wd == null || regionsRequired.isEmpty()) {
            return false;
        }

        RegionManager manager = wd.getRegionManager(p.getWorld());
        ApplicableRegionSet regionList = manager.getApplicableRegions(p.getLocation());
        Set<ProtectedRegion> regions = regionList.getRegions();

        Boolean global = true;
        Boolean stop = false;

        for (ProtectedRegion rg : regions) {
            global = false;
            if (!regionsRequired.contains((rg.getId()))) {
                stop = true;
            }
        }

        if (stop) {
            cLanguage.sendMessage(p, "wrongRegion");
            return true;
        }

        // Reads as (lists "global" and in no region) or (in some region). Since stop is false
        // here, "in some region" means all the regions are listed.
        if (regionsRequired.contains("global") && global || !global) {
            return false;
        }

        cLanguage.sendMessage(p, "wrongRegion");
        return true;
    }

    /**
     * Same rules as the Player variant but sends no message, because there is no player to tell.
     */
    public boolean Worldguard(List<String> regionsRequired, Block b) {
        if (wd == null || regionsRequired.isEmpty()) {
            return false;
        }

        RegionManager manager = wd.getRegionManager(b.getWorld());
        ApplicableRegionSet regionList = manager.getApplicableRegions(b.getLocation());
        Set<ProtectedRegion> regions = regionList.getRegions();

        Boolean global = true;
        Boolean stop = false;

        for (ProtectedRegion rg : regions) {
            global = false;
            if (!regionsRequired.contains((rg.getId()))) {
                stop = true;
            }
        }

        if (stop) {
            return true;
        }

        if (regionsRequired.contains("global") && global || !global) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only on the charged creeper path. A normal spawn, an unknown type or a missing
     * mob all return false.
     */
    public Boolean spawnMob(String name, Location l, BlockFace bf, Player p) { //spawnMob function

        if (getMob(name) == null) { //if there is not a Mob in the file.
            return false;
        }                                          
        
        EntityType entType = cMob.getEntityType(getMob(name)); //Get the EntityType.
                
        // Moves one block toward the face and then to the horizontal centre. For example, block
        // 10,64,5 with face UP gives 10.5,65,5.5.
        Location loc = l.add(bf.getModX(), bf.getModY(), bf.getModZ()).clone();
        loc.add(0.5, 0, 0.5);

        Entity le = null;

        if (entType != null) {  //If the EntityType exist 
            // Every type other than PRIMED_TNT goes through the LivingEntity casts below, so
            // configured mobs are expected to be living entities.
            if (entType.equals(EntityType.PRIMED_TNT)) { //if on the file the Mob is PRIMED_TNT
                le = l.getWorld().spawn(loc, TNTPrimed.class); //spawn it.
                if(cMob.tntFuse(getMob(name)) != null)
                ((TNTPrimed) le).setFuseTicks(cMob.tntFuse(getMob(name)));
            } else { //If the entity is not PRIMED TNT
                le = l.getWorld().spawnEntity(loc, entType); //spawn it.
                
                cMob.setEquipment(getMob(name), (LivingEntity) le);  //set the equipments

                cMob.setAttributes(getMob(name), (LivingEntity) le); //set the attributes
            }

            if(cMob.getName(getMob(name)) != null){          //set the name if exist
                // "%time%" is replaced only for TNT. The name is refreshed every 20 ticks with the
                // fuse in whole seconds, so 80 fuse ticks shows "4".
                if (entType.equals(EntityType.PRIMED_TNT) && cMob.getName(getMob(name)).contains("%time%")) {
                    
                    TNTPrimed tnt = (TNTPrimed) le;
                    tnt.setCustomNameVisible(true);
                    
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            
                            if (tnt.getFuseTicks() == 0) {
                                cancel();
                            }
                            String TNTname = cMob.getName(getMob(name)).replace("%time%", Integer.toString(tnt.getFuseTicks()/20));
                            tnt.setCustomName(TNTname);
                        }
                    }.runTaskTimer(pl, 0, 20); //Each Seconds
                    
                } else{
                le.setCustomName(cMob.getName(getMob(name))); //set the Name
                le.setCustomNameVisible(true);
                }
            }
                
            // Charged creepers return here, so they get no "HPE" or "HPE.Player" metadata.
            if (le instanceof Creeper && cMob.explosiveType(getMob(name)).toUpperCase().equals("CHARGED")) {  ///if the Mob is a Creeper && explosiveType == CHARGED.
                ((Creeper) le).setPowered(true);   //power it and show the lightning effect
                le.getWorld().strikeLightningEffect(le.getLocation());
                return true;
            }

            if (p != null) {            //Set the metadata "HPE.Player" with the player
                le.setMetadata("HPE.Player", new FixedMetadataValue(pl, p));   //that summoned the Mob
            }

            // "HPE" holds the explosive type in upper case.
            le.setMetadata("HPE", new FixedMetadataValue(pl, cMob.explosiveType(getMob(name)).toUpperCase())); //Set the metadata "HPE" with the value (EXPLOSION TYPE) 
        }

        return false;
    }
}
