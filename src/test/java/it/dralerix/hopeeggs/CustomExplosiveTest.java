/*
 * Checks each ExplosiveType by writing a one-mob mobs.yml and an egg that places that mob, blowing
 * it up with the explode command, then reading blocks, drops, entities and player state. The
 * output line starting with "explosion of" describes the last blast, and its radius, fire flag and
 * broken blocks are matched as text. Before each test world is set, and Alice joins as an op
 * holding a CreeperEgg in slot 0.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.TNTPrimed;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomExplosiveTest extends PluginTest {

    World world;

    @BeforeEach
    void owner() {
        world = server.getWorld("world");
        run("join Alice", "op Alice", "as Alice hopeeggs get CreeperEgg");
    }

    /**
     * Alice clicks the stone at 2 64 0 with an egg of a mob of that entity and explosive type (a
     * fuse of 5 ticks for TNT); the mob stands at 2.5 65 0.5.
     */
    Entity mob(String entity, String type) throws Exception {
        // TNTFuseTicks 5 matters for PRIMED_TNT mobs, which the nuke check below waits 5 ticks
        // for.
        write("mobs.yml", "Mobs:\n  Boom:\n    Entity: " + entity + "\n    ExplosiveType: " + type + "\n    TNTFuseTicks: 5\n");
        // dispenser: true lets the same egg fire from a dispenser in the miner test.
        write("egg.yml", "List:\n  boom:\n    item: CreeperEgg\n    mob: Boom\n    coupon: true\n    dispenser: true\n");
        run("hopeeggs reload", "setblock 2 64 0 STONE", "click Alice RIGHT_CLICK_BLOCK 2 64 0 UP");
        // The mob just placed is the newest entity in the world.
        return last();
    }

    Entity explode(String type) throws Exception {
        Entity creeper = mob("CREEPER", type);
        run("explode " + creeper.getEntityId());
        return creeper;
    }

    Entity last() {
        return world.getEntities().get(world.getEntities().size() - 1);
    }

    String explosion() {
        String line = null;
        for (String s : server.getOutput()) {
            // Each match overwrites the last, so the result is the final explosion line, or null
            // if none was printed.
            line = s.startsWith("explosion of") ? s : line;
        }
        return line;
    }

    List<Entity> all(EntityType type) {
        List<Entity> list = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            if (e.getType() == type) {
                list.add(e);
            }
        }
        return list;
    }

    List<String> drops() {
        List<String> drops = new ArrayList<>();
        for (Entity e : all(EntityType.DROPPED_ITEM)) {
            drops.add(((Item) e).getItemStack().toString());
        }
        return drops;
    }

    Material type(int x, int y, int z) {
        return world.getBlockAt(x, y, z).getType();
    }

    @Test
    void primingSetsFireOrTheNukeRadius() throws Exception {
        // Slot 1 holds TNTEgg. After 99 ticks one tick of fuse is left, so the fuse starts at 100.
        run("as Alice hopeeggs get TNTEgg 2", "hold Alice 1", "setblock 5 64 5 STONE", "click Alice RIGHT_CLICK_BLOCK 5 64 5 UP", "tick 99");
        assertEquals(1, ((TNTPrimed) last()).getFuseTicks());
        run("tick 1");
        // The TNT egg's own blast has radius 4 with fire. It sets Alice burning for 300 ticks and
        // shows 1000 FLAME particles at the centre of the block above 5 64 5.
        assertTrue(explosion().endsWith("radius 4.0 fire true, 1 blocks broken"), explosion());
        assertEquals(300, player("Alice").getFireTicks());
        assertTrue(server.getOutput().contains("particle FLAME x1000 at world 5.5 65.0 5.5"));
        run("hold Alice 0");
        // Back on slot 0, the CreeperEgg places a primed TNT marked NUKE. After its 5-tick fuse it
        // bursts with radius 20 and no fire.
        mob("PRIMED_TNT", "NUKE");
        run("tick 5");
        assertTrue(explosion().contains("PRIMED_TNT") && explosion().contains("radius 20.0 fire false"), explosion());
    }

    @Test
    void potionTypesReachEveryPlayerNearbyAndSetTheirFire() throws Exception {
        run("join Bob", "join Carol");
        // Carol is moved about 100 blocks away, so only nearby players are affected.
        player("Carol").teleport(new Location(world, 100, 64, 100));
        // Starting Alice at 50 fire ticks shows that TOXIC clears fire as well as adding poison
        // and confusion for 200 ticks at amplifier 1.
        player("Alice").setFireTicks(50);
        explode("TOXIC");
        for (String name : new String[] {"Alice", "Bob"}) {
            assertEquals("[POISON:200t:1, CONFUSION:200t:1]", player(name).getActivePotionEffects().toString());
            assertEquals(0, player(name).getFireTicks());
        }
        assertTrue(player("Carol").getActivePotionEffects().isEmpty());
        assertTrue(server.getOutput().contains("particle SLIME x1000 at world 2.5 65.0 0.5"));
    }

    @Test
    void novaBringsOtherPlayersToTheBlastAndSparesTheOwner() throws Exception {
        run("join Bob");
        // Bob is pulled to the mob's spot at 2.5 65.0 0.5 and held with levitation 100 for 3
        // ticks. Alice, the owner, stays at her join point, untouched.
        explode("NOVA");
        assertEquals("world 2.5 65.0 0.5", player("Bob").getLocation().toString());
        assertEquals("[LEVITATION:3t:100]", player("Bob").getActivePotionEffects().toString());
        assertEquals("world 0.0 64.0 0.0", player("Alice").getLocation().toString());
        assertTrue(player("Alice").getActivePotionEffects().isEmpty());
    }

    @Test
    void iceAndDrainingChangeTheLiquidAroundABlastInLiquid() throws Exception {
        // Water is placed at the blast block, two blocks off diagonally, and at x 5 and x 6 in
        // line. After ICE only the one at x 6 stays water.
        run("setblock 2 65 0 WATER", "setblock 4 65 2 STATIONARY_WATER", "setblock 5 65 0 WATER", "setblock 6 65 0 WATER");
        explode("ICE");
        assertEquals(Material.ICE, type(2, 65, 0));
        assertEquals(Material.ICE, type(4, 65, 2));
        assertEquals(Material.ICE, type(5, 65, 0));
        assertEquals(Material.WATER, type(6, 65, 0));
        // DRAINING is expected to reach further: the water left at x 6 and lava up to x 7 become
        // air, while the lava at x 8 remains.
        run("setblock 2 65 0 LAVA", "setblock 7 65 0 STATIONARY_LAVA", "setblock 8 65 0 LAVA");
        explode("DRAINING");
        assertEquals(Material.AIR, type(2, 65, 0));
        assertEquals(Material.AIR, type(6, 65, 0));
        assertEquals(Material.AIR, type(7, 65, 0));
        assertEquals(Material.LAVA, type(8, 65, 0));
    }

    @Test
    void sandStacksUpToTheFirstSolidBlock() throws Exception {
        // Stone three blocks above the mob's block caps the sand column, which runs from y 65 up
        // to y 67.
        run("setblock 2 68 0 STONE");
        explode("SANDSTACKER");
        assertEquals(Material.SAND, type(2, 65, 0));
        assertEquals(Material.SAND, type(2, 67, 0));
        assertEquals(Material.STONE, type(2, 68, 0));
    }

    @Test
    void spawningTypesLeaveNewEntitiesAtTheBlast() throws Exception {
        // MULTIPLY leaves three creepers and WITHER one wither. IGNITED leaves a primed TNT with a
        // 10-tick fuse that explodes on its own after 10 ticks.
        explode("MULTIPLY");
        assertEquals(3, all(EntityType.CREEPER).size());
        explode("WITHER");
        assertEquals(1, all(EntityType.WITHER).size());
        explode("IGNITED");
        assertEquals(10, ((TNTPrimed) all(EntityType.PRIMED_TNT).get(0)).getFuseTicks());
        run("tick 10");
        assertTrue(explosion().startsWith("explosion of PRIMED_TNT"), explosion());
    }

    @Test
    void tacticalBreaksOnlySpawnersAndLuckyDropsThemAsItems() throws Exception {
        // A spawner next to the stone the egg was used on. TACTICAL removes the spawner but leaves
        // the stone.
        run("setblock 3 64 0 MOB_SPAWNER ZOMBIE");
        explode("TACTICAL");
        assertEquals(Material.STONE, type(2, 64, 0));
        assertEquals(Material.AIR, type(3, 64, 0));
        run("setblock 3 64 0 MOB_SPAWNER SKELETON");
        // LUCKY breaks the stone as well. The drops then hold both spawners, each named by its mob
        // type, plus one stone.
        explode("LUCKY");
        assertEquals(Material.AIR, type(2, 64, 0));
        assertEquals("[MOB_SPAWNER x1 'ZOMBIE Spawner', MOB_SPAWNER x1 'SKELETON Spawner', STONE x1]", drops().toString());
    }

    @Test
    void minersGiveTheOwnerTheBlocksAndLeaveOwnerlessBlastsAlone() throws Exception {
        // Each miner blast belongs to Alice, so nothing drops and the broken stone, seven blocks
        // over three blasts, lands in her slot 1.
        explode("MINER");
        explode("FORTUNEMINER");
        explode("SILKYMINER");
        assertTrue(drops().isEmpty());
        assertEquals("STONE x7", player("Alice").getInventory().getItem(1).toString());
        // A dispenser-spawned creeper has no owner, so its blast near the stone at 12 64 0 drops
        // STONE x1 as usual.
        run("setblock 10 64 0 DISPENSER EAST", "put Alice 10 64 0", "dispense 10 64 0", "setblock 12 64 0 STONE");
        run("explode " + last().getEntityId());
        assertTrue(drops().contains("STONE x1"), drops().toString());
    }

    @Test
    void unmarkedCreepersAndOtherMobsExplodeAsUsual() throws Exception {
        // A zombie set to MINER and a creeper set to CHARGED both explode normally. The charged
        // radius is 6, each blast leaves one stone as an item, and Alice gets nothing.
        Entity zombie = mob("ZOMBIE", "MINER");
        run("explode " + zombie.getEntityId());
        explode("CHARGED");
        assertTrue(explosion().contains("radius 6.0"), explosion());
        assertEquals("[STONE x1, STONE x1]", drops().toString());
        assertEquals(null, player("Alice").getInventory().getItem(1));
    }
}
