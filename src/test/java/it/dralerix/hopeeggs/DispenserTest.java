/*
 * Checks eggs fired from dispensers. load places an east-facing dispenser at x 64 0 and fills it
 * from Alice's inventory, dispense fires it, and holds prints what is left inside. A dispensed egg
 * spawns its mob on the block in front with no owner. Eggs with a usage take that many items. Eggs
 * the config refuses neither spawn nor drop, while other items dispense normally.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Dispenser;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.junit.jupiter.api.Test;

class DispenserTest extends PluginTest {

    List<Entity> entities() {
        return server.getWorld("world").getEntities();
    }

    String holds(int x) {
        return ((Dispenser) server.getWorld("world").getBlockAt(x, 64, 0).getState()).getInventory().toString();
    }

    void load(int x, String item, int amount) {
        run("setblock " + x + " 64 0 DISPENSER EAST", "as Alice hopeeggs get " + item + " " + amount, "put Alice " + x + " 64 0");
    }

    @Test
    void aDispensedEggSpawnsItsMobInFrontWithoutAnOwner() {
        run("join Alice", "op Alice");
        load(20, "ZombieEgg", 3);
        run("dispense 20 64 0");
        // Index 0 is Alice. The zombie stands at the centre of the block east of x 20.
        Entity zombie = entities().get(1);
        assertEquals(2, entities().size());
        assertEquals("world 21.5 64.0 0.5", zombie.getLocation().toString());
        assertEquals("\u00a7cArmed Zombie", zombie.getCustomName());
        assertTrue(zombie.hasMetadata("HPE"));
        // HPE marks the plugin's mob, and HPE.Player, which names the owner when an egg is
        // clicked, is absent here.
        assertFalse(zombie.hasMetadata("HPE.Player"));
        assertEquals("[0=MONSTER_EGG x2 '\u00a72Armed Zombie Egg']", holds(20));
    }

    @Test
    void usageIsTakenFromTheSlotOrFromALoneItem() throws Exception {
        write("egg.yml", "List:\n  three:\n    item: TNTEgg\n    mob: ArmedZombie\n    dispenser: true\n    usage: 3\n"
                + "  one:\n    item: ZombieEgg\n    mob: ArmedZombie\n    dispenser: true\n");
        run("hopeeggs reload", "join Alice", "op Alice");
        // Two TNT items are fewer than usage 3, so nothing spawns and both stay.
        load(10, "TNTEgg", 2);
        run("dispense 10 64 0");
        assertEquals("[0=TNT x2 '\u00a7cTimed TNT']", holds(10));
        assertEquals(1, entities().size());
        // From four, three are taken, the zombie spawns and one TNT remains.
        load(15, "TNTEgg", 4);
        run("dispense 15 64 0");
        assertEquals("[0=TNT x1 '\u00a7cTimed TNT']", holds(15));
        assertEquals(2, entities().size());
        // The single leftover is again below usage 3.
        run("dispense 15 64 0", "tick 1");
        assertEquals("[0=TNT x1 '\u00a7cTimed TNT']", holds(15));
        // A lone egg with no usage is spent by spawning, and the empty slot shows only after one
        // tick.
        load(20, "ZombieEgg", 1);
        run("dispense 20 64 0");
        assertEquals(EntityType.ZOMBIE, entities().get(2).getType());
        run("tick 1");
        assertEquals("[]", holds(20));
        assertEquals(3, entities().size());
    }

    @Test
    void refusedEggsNeitherSpawnNorDropWhileOtherItemsDispenseAsUsual() throws Exception {
        // off has no dispenser flag, away is limited to nether, and fenced to an arena region that
        // is never defined here.
        write("egg.yml", "List:\n  off:\n    item: TNTEgg\n    mob: ArmedZombie\n  away:\n    item: ZombieEgg\n    mob: ArmedZombie\n"
                + "    dispenser: true\n    worlds: [nether]\n  fenced:\n    item: CreeperEgg\n    mob: ArmedZombie\n    dispenser: true\n"
                + "    regions: [arena]\n");
        run("hopeeggs reload", "join Alice", "op Alice");
        load(10, "TNTEgg", 2);
        load(20, "ZombieEgg", 2);
        load(30, "CreeperEgg", 2);
        load(40, "ZombieSword", 2);
        run("dispense 10 64 0", "dispense 20 64 0", "dispense 30 64 0", "dispense 40 64 0");
        // Only the sword leaves a dropped item. The refused eggs stay in their dispensers, as the
        // one at x 20 shows.
        assertEquals(Arrays.asList(EntityType.PLAYER, EntityType.DROPPED_ITEM), Arrays.asList(entities().get(0).getType(), entities().get(1).getType()));
        assertEquals("DIAMOND_SWORD x1 '\u00a7bZombie Sword'", ((Item) entities().get(1)).getItemStack().toString());
        assertEquals(2, entities().size());
        assertEquals("[0=MONSTER_EGG x2 '\u00a72Armed Zombie Egg']", holds(20));
        assertEquals("[0=DIAMOND_SWORD x1 '\u00a7bZombie Sword']", holds(40));
    }
}
