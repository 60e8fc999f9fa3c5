/*
 * Checks right-clicks with eggs on blocks and entities. It covers where the mob appears, how many
 * items a use takes, the order of refusal checks and their messages, the wait between uses, region
 * rules, when actions run and which settings a spawned mob carries. Each test drives Alice through
 * commands, then reads the world's entity list, where Alice comes first, and her inventory by slot
 * through amount, which counts an empty slot as 0.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class EggClickTest extends PluginTest {

    List<Entity> entities() {
        return server.getWorld("world").getEntities();
    }

    Entity last() {
        return entities().get(entities().size() - 1);
    }

    int amount(int slot) {
        ItemStack item = player("Alice").getInventory().getItem(slot);
        return item == null ? 0 : item.getAmount();
    }

    @Test
    void anEggSpawnsItsMobOffTheClickedFaceAndUsesItsItems() throws Exception {
        // Two zombie eggs go in slot 0 and one TNT egg in slot 1. Clicking the top face puts the
        // zombie at the centre of the block above.
        run("join Alice", "perm Alice hopeeggs.get", "as Alice hopeeggs get ZombieEgg 2", "as Alice hopeeggs get TNTEgg",
                "setblock 10 64 5 STONE", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        assertEquals(EntityType.ZOMBIE, last().getType());
        assertEquals("world 10.5 65.0 5.5", last().getLocation().toString());
        assertEquals(1, amount(0));
        // The block click itself is cancelled, so no vanilla use of the item follows.
        assertTrue(server.getOutput().contains("click cancelled"));
        ItemStack egg = player("Alice").getInventory().getItem(0);
        player("Alice").getInventory().setItem(0, null);
        player("Alice").getInventory().setItemInOffHand(egg);
        // 41 ticks pass the wait. The east face puts the mob one block east, and the egg is taken
        // from the off hand.
        run("tick 41", "click Alice RIGHT_CLICK_BLOCK 10 64 5 EAST");
        assertEquals("world 11.5 64.0 5.5", last().getLocation().toString());
        assertEquals(Material.AIR, player("Alice").getInventory().getItemInOffHand().getType());
        run("hold Alice 1", "tick 41", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        // TNTEgg takes two items per use, as 4 becomes 2 in the next test, so one is not enough:
        // nothing spawns and the item stays.
        assertEquals(lang("notEnoughItem"), messages("Alice").get(messages("Alice").size() - 1));
        assertEquals(3, entities().size());
        assertEquals(1, amount(1));
    }

    @Test
    void checksRefuseInTheirOrderWithTheirMessages() throws Exception {
        // rules carries a permission, block, click, world and region rule at once, and away allows
        // only nether.
        write("egg.yml", "List:\n  rules:\n    item: ZombieEgg\n    mob: ArmedZombie\n    coupon: true\n    permission: egg.rules\n"
                + "    block: STONE\n    click: RIGHT_CLICK_BLOCK\n    worlds: [world]\n    regions: [arena]\n"
                + "  off:\n    item: CreeperEgg\n    mob: ChargedCreeper\n  away:\n    item: TNTEgg\n    coupon: true\n    worlds: [nether]\n");
        run("hopeeggs reload", "join Alice", "perm Alice hopeeggs.get", "as Alice hopeeggs get ZombieEgg 5",
                "as Alice hopeeggs get CreeperEgg", "as Alice hopeeggs get TNTEgg", "setblock 1 64 1 STONE", "setblock 2 64 2 DIRT",
                "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "perm Alice egg.rules", "click Alice RIGHT_CLICK_BLOCK 2 64 2 UP",
                "click Alice LEFT_CLICK_BLOCK 1 64 1 UP", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP",
                "hold Alice 1", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "hold Alice 2", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP");
        // Six clicks give these five messages in this order, and none of them spawns a mob.
        assertEquals(Arrays.asList(lang("noPermission"), lang("wrongBlock"), lang("wrongRegion"), lang("wrongUse"), lang("wrongWorld")),
                messages("Alice"));
        assertEquals(1, entities().size());
        messages("Alice").clear();
        // Defining arena around the block lets the egg work. A second click at once and another
        // after 40 ticks get onWait, and a click after 41 ticks in all works.
        run("hold Alice 0", "region arena -5 0 -5 5 100 5", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP",
                "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "tick 40", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "tick 1",
                "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "region spawn -1 0 -1 1 100 1", "tick 41", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP");
        // With a second region named spawn over the same block, the next click is refused with
        // wrongRegion.
        assertEquals(Arrays.asList(lang("onWait"), lang("onWait"), lang("wrongRegion")), messages("Alice"));
        assertEquals(3, entities().size());
        // The two spawns took two of the five eggs.
        assertEquals(3, amount(0));
        // As op, two quick clicks on the dirt both spawn and the count stays 3, so here op lifts
        // the block rule, the wait and the item cost.
        run("op Alice", "click Alice RIGHT_CLICK_BLOCK 2 64 2 UP", "click Alice RIGHT_CLICK_BLOCK 2 64 2 UP");
        assertEquals(5, entities().size());
        assertEquals(3, amount(0));
    }

    @Test
    void globalRegionsLetAnEggWorkOutsideEveryRegionOnly() throws Exception {
        // TNTEgg is refused inside spawn and works once spawn is moved to 9 0 9, spending two of
        // its four items.
        run("join Alice", "perm Alice hopeeggs.get", "as Alice hopeeggs get TNTEgg 4", "setblock 1 64 1 STONE",
                "region spawn -1 0 -1 1 100 1", "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP", "region spawn 9 0 9 9 100 9",
                "click Alice RIGHT_CLICK_BLOCK 1 64 1 UP");
        assertEquals(Arrays.asList(lang("wrongRegion")), messages("Alice"));
        assertEquals(EntityType.PRIMED_TNT, last().getType());
        assertEquals(2, amount(0));
    }

    @Test
    void actionsRunBeforeTheMobAtTheBlockOrAtThePlayer() throws Exception {
        // here runs its actions at the clicked block, while there, with effectOnPlayer, runs them
        // at Alice's own spot, 0 64 0.
        write("egg.yml", "List:\n  here:\n    item: ZombieEgg\n    mob: ArmedZombie\n    coupon: true\n    action:\n"
                + "    - '[EXP] 5'\n    - '[MESSAGE] at %x% %y% %z%'\n  there:\n    item: TNTEgg\n    coupon: true\n    effectOnPlayer: true\n"
                + "    action:\n    - '[MESSAGE] at %x% %y% %z%'\n");
        run("hopeeggs reload", "join Alice", "op Alice", "as Alice hopeeggs get ZombieEgg", "as Alice hopeeggs get TNTEgg",
                "setblock 10 64 5 STONE", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP", "hold Alice 1", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        assertEquals(Arrays.asList("at 10 64 5", "at 0 64 0"), messages("Alice"));
        // The orb from [EXP] comes before the zombie, so actions run before the mob spawns. there
        // spawns nothing.
        assertEquals(Arrays.asList(EntityType.PLAYER, EntityType.EXPERIENCE_ORB, EntityType.ZOMBIE),
                Arrays.asList(entities().get(0).getType(), entities().get(1).getType(), entities().get(2).getType()));
        assertEquals(3, entities().size());
    }

    @Test
    void mobsCarryTheirSettings() {
        run("join Alice", "op Alice", "as Alice hopeeggs get ZombieEgg", "as Alice hopeeggs get CreeperEgg",
                "as Alice hopeeggs get TNTEgg", "setblock 10 64 5 GRASS", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        LivingEntity zombie = (LivingEntity) last();
        assertEquals("\u00a7cArmed Zombie", zombie.getCustomName());
        assertTrue(zombie.isCustomNameVisible());
        // Equipment prints each item with its drop chance.
        assertEquals("mainhand=DIAMOND_SWORD x1 '\u00a7bZombie Sword'@0.5 helmet=IRON_HELMET x1@0.1 chestplate=LEATHER_CHESTPLATE x1@0.0",
                zombie.getEquipment().toString());
        assertEquals(40.0, zombie.getHealth());
        assertEquals(0.3, zombie.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue());
        // HPE holds NONE on this zombie and FIRE on the TNT below, and HPE.Player holds the owner.
        assertEquals("NONE", zombie.getMetadata("HPE").get(0).value());
        assertEquals(player("Alice"), zombie.getMetadata("HPE.Player").get(0).value());
        // The charged creeper arrives with a lightning strike at its spot and carries neither
        // mark.
        run("hold Alice 1", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        Creeper creeper = (Creeper) last();
        assertTrue(creeper.isPowered());
        assertFalse(creeper.hasMetadata("HPE") || creeper.hasMetadata("HPE.Player"));
        assertTrue(server.getOutput().contains("lightning at world 10.5 65.0 5.5"));
        // One tick after spawning, the TNT's name shows 5s. After 21 ticks its fuse is 100 − 21 =
        // 79 and the name shows 4s.
        run("hold Alice 2", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP", "tick 1");
        TNTPrimed tnt = (TNTPrimed) last();
        assertEquals("\u00a7cTNT 5s", tnt.getCustomName());
        run("tick 20");
        assertEquals(100 - 21, tnt.getFuseTicks());
        assertEquals("\u00a7cTNT 4s", tnt.getCustomName());
        assertEquals("FIRE", tnt.getMetadata("HPE").get(0).value());
    }

    @Test
    void afterTwoReloadsOneClickSpawnsOneMobAndRunsItsActionsOnce() {
        // Two reloads must not double anything up: one click gives Alice plus one zombie and one
        // message.
        run("hopeeggs reload", "hopeeggs reload", "join Alice", "op Alice", "as Alice hopeeggs get ZombieEgg",
                "setblock 10 64 5 STONE", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
        assertEquals(2, entities().size());
        assertEquals(1, messages("Alice").size());
    }

    @Test
    void entityClicksAreHandledByTheEggListener() throws Exception {
        // Reflection confirms the entity-click method carries @EventHandler.
        assertTrue(Egg.class.getMethod("onEntityInteract", PlayerInteractAtEntityEvent.class).isAnnotationPresent(EventHandler.class));
        // Using the egg on an entity is cancelled and opens no inventory.
        run("join Alice", "op Alice", "as Alice hopeeggs get ZombieEgg", "useon Alice 1");
        assertTrue(server.getOutput().contains("useon cancelled"));
        assertNull(player("Alice").getOpenInventory());
    }
}
