/*
 * Turns creepers and primed TNT tagged with "HPE" metadata into custom explosives, with one effect
 * per tag value. onPrime changes fire and radius before detonation, and onBoom passes each tag
 * value to ExplosiveType. The code it returns (0, 2 or 3) then tells onBoom whether to keep block
 * drops, cancel them, or strip the block list down to spawners. Spawner items come through the
 * EpicSpawners API, which is looked up once at construction, and the version flag picks particles
 * or legacy effects.
 */
package it.dralerix.hopeeggs;

import com.songoda.epicspawners.API.EpicSpawnersAPI;
import com.songoda.epicspawners.EpicSpawners;

import it.dralerix.hopeeggs.core.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CustomExplosive implements Listener{
  JavaPlugin pl;
  EpicSpawnersAPI es;
  Boolean version;

  public CustomExplosive(JavaPlugin plugin, Boolean version) {
    this.version = version;
    getEpicSpawners();
    this.pl = plugin;
  }
  
  @EventHandler
  public void onPrime(ExplosionPrimeEvent e){
    if((e.getEntityType().equals(EntityType.CREEPER) || 
            e.getEntityType().equals(EntityType.PRIMED_TNT)) && 
            e.getEntity().hasMetadata("HPE")){
      for (MetadataValue m : e.getEntity().getMetadata("HPE")) {
        // Each value is cast to String, so every value under "HPE" must be a String. Values other
        // than FIRE and NUKE leave the prime event unchanged.
        switch((String) m.value()){
          case "FIRE":
            e.setFire(true); break;
          case "NUKE":
            e.setRadius(20f); break;
        }
      }
    }
  }
  

  @EventHandler
  public void onBoom(EntityExplodeEvent e){
    World w = e.getEntity().getWorld();
    Location l = e.getEntity().getLocation();
    if((e.getEntityType().equals(EntityType.CREEPER) || 
            e.getEntityType().equals(EntityType.PRIMED_TNT)) &&
            e.getEntity().hasMetadata("HPE")){
      Player p;
      // Every "HPE" value runs its own effect on the same explosion. For each one, p ends up as
      // the last "HPE.Player" value that is a Player, or null.
      for (MetadataValue m : e.getEntity().getMetadata("HPE")) {
        p = null;
        for(MetadataValue tMeta : e.getEntity().getMetadata("HPE.Player")){
          p = tMeta.value() instanceof Player ? (Player) tMeta.value() : null;
        }
        switch(ExplosiveType((String) m.value(), e.getEntity(), e.blockList(), p)){
          case 2: //SE IL RITORNO è 2 NON SPAWNO BLOCCHI!
            // Yield 0 stops destroyed blocks from dropping, because the MINER variants have
            // already put their items in the player's inventory.
            e.setYield(0); break;
          case 3: //Se il ritorno è 3 allora il tnt non deve rompere blocchi ma comunque deve produrre danni alle cose
            // The list is copied and its size is taken first, because removing from e.blockList()
            // while indexing it would shift positions. For example, with 5 blocks and one spawner,
            // 4 are removed and only the spawner stays in the list. If EpicSpawners is absent,
            // spawners also stay and break as normal.
            List<Block> tList = new ArrayList(e.blockList());
            Integer length = e.blockList().size();
            for (Integer j = 0; j<length; j++) {
              Block b = tList.get(j);
              if(!b.getType().equals(Material.MOB_SPAWNER)) e.blockList().remove(b);
              else {
                if(es != null){
                  Integer multi = es.getSpawnerMultiplier(b.getLocation());
                  CreatureSpawner cs = (CreatureSpawner)b.getState();
                  w.dropItem(l,  es.newSpawnerItem(cs.getSpawnedType(), multi));
                  b.breakNaturally(new ItemStack(Material.AIR));
                }
              }
            }
            break;
        }
      }
    }
  }
  
  Material[] ice = {Material.WATER, Material.STATIONARY_WATER};
  List<Material> lIce = Arrays.asList(ice);
  
  Material[] drain = {Material.WATER, Material.LAVA, Material.STATIONARY_WATER, Material.STATIONARY_LAVA};
  List<Material> lDrain = Arrays.asList(drain);
  
  
  //RITORNO 0: ESPLOSIONE NORMALE, 2: NESSUN DROP DEI BLOCCHI, 3: VENGONO ROTTI SOLO GLI SPAWNER
  public Integer ExplosiveType(String type, Entity ent, List<Block> bList, Player p){
    Utils ut = new Utils();
    Location l = ent.getLocation();
    World w = l.getWorld();
    List<PotionEffect> pe = new ArrayList<>();
    Integer fire = 0;
    // ender makes nearby players get teleported to the blast. When onPlayer is false, the resolved
    // player p is exempt from the teleport and potions, though not from setFireTicks.
    Boolean ender = false, onPlayer = true;
    Integer minerAmount = 0;
    switch(type){
      case "ICE": 
        changeLiquidRange(lIce, l, 3, Material.ICE);
        return 0;
      case "DRAINING":
        changeLiquidRange(lDrain, l, 5, Material.AIR);
        return 0;
      case "NUKE":
        return 0;
      case "ENDER":
        visualEffect(w, l, Particle.PORTAL, Effect.PORTAL);
        ender = true;
        onPlayer = false;
        break;
      case "NOVA":
        visualEffect(w, l, Particle.ENCHANTMENT_TABLE, Effect.FLYING_GLYPH);
        ender = true;
        onPlayer = false;
        // Levitation lasts 3 ticks at amplifier 100.
        pe.add(new PotionEffect(PotionEffectType.LEVITATION, 3, 100));
        break;
      case "MULTIPLY":
        for(Integer i = 0; i < 3; i++){
          // Spawns three more entities of the exploding entity's runtime class at the same spot.
          w.spawn(l, ent.getClass());
        }
        break;
      case "SMOKER":
        visualEffect(w, l, Particle.DRAGON_BREATH, Effect.CRIT);
        pe.add(new PotionEffect(PotionEffectType.SLOW, 200, 1));
        break;
      case "WITHER":
        w.spawnEntity(l, EntityType.WITHER);
        break;
      case "TOXIC":
        visualEffect(w, l, Particle.SLIME, Effect.SLIME);
        pe.add(new PotionEffect(PotionEffectType.POISON, 200, 1));
        pe.add(new PotionEffect(PotionEffectType.CONFUSION, 200, 1));
        break;
      case "IGNITED":
        w.spawn(l, TNTPrimed.class).setFuseTicks(10);
        return 0;
      case "TACTICAL":
        //Torna 3 per notificare al onBoom di rompere solo gli spawner
        return 3;
      case "FIRE": 
        visualEffect(w, l, Particle.FLAME, Effect.FLAME);
        fire = 300;
        break;
      case "SANDSTACKER": 
        Integer y = 0;
        // Fills up to 8 blocks upward with sand, starting at the blast block, and stops at the
        // first block that is neither empty nor liquid.
        while(y<8){
          if(ent.getLocation().add(0, y, 0).getBlock().isEmpty() || ent.getLocation().add(0, y, 0).getBlock().isLiquid()){
            ent.getLocation().add(0, y, 0).getBlock().setType(Material.SAND);
          }else return 0;
          y++;
        }
        return 0;
        
      case "FLASHBANG": 
        visualEffect(w, l, Particle.CLOUD, Effect.CLOUD);
        pe.add(new PotionEffect(PotionEffectType.BLINDNESS, 200, 1));
        break;
      case "LUCKY":
        if(es!=null){
          for(Block b : bList){
            if(b.getType().equals(Material.MOB_SPAWNER)){
              Integer m = es.getSpawnerMultiplier(b.getLocation());
              CreatureSpawner cs = (CreatureSpawner)b.getState();
              w.dropItem(l,  es.newSpawnerItem(cs.getSpawnedType(), m));
              b.breakNaturally(new ItemStack(Material.AIR));
            }
          }
        }
        return 0; 
      case "MINER":
        // With no player attached, the blast stays normal and nothing is collected.
        if(p == null) return 0;
        for(Block v : bList){
          for(ItemStack item : v.getDrops()){
            ut.giveItem(p.getInventory(), item, l);
          }
        }
        return 2; //Torna due per notificare al onBoom che non vogliamo far droppare nessun blocco
      // Falls through to SILKYMINER on purpose. FORTUNEMINER gives 4 + 1 = 5 items per block,
      // while SILKYMINER alone gives 1.
      case "FORTUNEMINER": minerAmount += 4;
      case "SILKYMINER":
        if(p == null) return 0;
        minerAmount++;
        for(Block v : bList){
          MaterialData md = v.getState().getData();
          // The item is built from the block's own data, so the player gets the block itself
          // rather than its normal drops.
          ItemStack item = md.toItemStack(minerAmount).clone();
          ut.giveItem(p.getInventory(), item, l);
        }
        return 2;
        
    }
    // Only cases that break out of the switch reach this point. Every nearby player in a 7-block
    // box is handled, as long as some potion, fire or teleport applies.
    if(!pe.isEmpty() || fire != 0 || ender){
      for(Entity en : w.getNearbyEntities(l, 7, 7, 7)){
        if(en instanceof Player){
          // This runs for every player in range, so effects without fire set fire ticks to 0.
          en.setFireTicks(fire);
          if(onPlayer || !en.equals(p)){
            if(ender) en.teleport(ent.getLocation());
            for(PotionEffect tPe : pe){
              ((Player) en).addPotionEffect(tPe);
            }
          }
        }
      }
    }
    return 0;
  }
  
  public void changeLiquidRange(List<Material> list, Location l, Integer range, Material change){
    // Nothing changes unless the block at the blast centre is itself one of the listed liquids.
    if(list.contains(l.getBlock().getType())){
      // The bounds are -range to range, so range 3 covers 7 blocks per axis, 343 in all, around
      // the centre.
      for(int y = -range; y<=range; y++){
        for(int x = -range; x<=range; x++){
          for(int z = -range; z<=range; z++){
            Location newL = l.clone();
            newL.add(x, y, z);
            // Only listed liquids are replaced, so solid blocks inside the cube survive.
            if(list.contains(newL.getBlock().getType())) newL.getBlock().setType(change);
          }
        }
      }
    }
  }
  
  public void visualEffect(World w, Location l, Particle p, Effect e){
    // When version is true, the Particle API spawns 1000 particles. Otherwise playEffect is used
    // with 1000 as its data value.
    if(version) w.spawnParticle(p, l, 1000);
    else w.playEffect(l, e, 1000);
  }
  
  private void getEpicSpawners(){
    Plugin plg = Bukkit.getPluginManager().getPlugin("EpicSpawners");
    if(plg != null){
      // es stays null when the plugin is missing, and both spawner paths check for that before
      // using it.
      es = ((EpicSpawners) plg).getApi();
    }else es = null;
  }
}
