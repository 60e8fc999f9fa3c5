/*
 * Drives the plugin's actions, GUI files and shop through server commands, then checks what
 * players, the world and the economy end up with. Before each test Alice joins as an op holding
 * the Info item. act writes a one-egg egg.yml whose action list is the given strings, reloads, and
 * has Alice right-click a stone with that egg, so each action runs once with that block as its
 * location. printed and economy read back the server's output lines and the registered Vault
 * economy.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralerix.hopeeggs.core.ConfigureAction;
import it.dralerix.hopeeggs.core.ConfigureItem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.milkbowl.vault.economy.Economy;

class ActionsGuiShopTest extends PluginTest {

    @BeforeEach
    void alice() {
        // Being op keeps the permission check from refusing Alice, and the Info item from hopeeggs
        // get is the item the egg written by act is bound to.
        run("join Alice", "op Alice", "as Alice hopeeggs get Info");
    }

    /**
     * Alice clicks the stone at 10 64 5 with an egg that runs these actions.
     */
    void act(String... actions) throws Exception {
        StringBuilder egg = new StringBuilder("List:\n  act:\n    item: Info\n    coupon: true\n    action:\n");
        for (String a : actions) {
            egg.append("    - '").append(a).append("'\n");
        }
        write("egg.yml", egg.toString());
        // The reload has to come after the write so the new list is read. The block at 10 64 5
        // supplies the %x% %y% %z% values the assertions expect.
        run("hopeeggs reload", "setblock 10 64 5 STONE", "click Alice RIGHT_CLICK_BLOCK 10 64 5 UP");
    }

    boolean printed(String line) {
        return server.getOutput().contains(line);
    }

    Economy economy() {
        return server.getServicesManager().getRegistration(Economy.class).getProvider();
    }

    @Test
    void shownActionsReachThePlayerOrEveryoneWithTheirPlaceholders() throws Exception {
        run("join Bob");
        // Covers each visible action once. TITLE without '#' and BOSSBAR without a colour check
        // the defaults asserted below: an empty subtitle and BLUE.
        act("[MESSAGE] &a%player% at %x% %y% %z% in %world% (%amount%)", "[BROADCAST] all", "[TITLE] top#bottom", "[TITLE] top",
                "[ACTIONBAR] &bbar", "[BOSSBAR] RED#&cboss", "[BOSSBAR] plain", "[SOUND] ENTITY_PLAYER_LEVELUP#1#2", "[LIGHTNING]",
                "[PARTICLE] HEART#20");
        assertEquals(Arrays.asList("\u00a7aAlice at 10 64 5 in world (1)", "all"), messages("Alice"));
        assertEquals(Arrays.asList("all"), messages("Bob"));
        // BROADCAST reaches the console as well, as its last message.
        assertEquals("all", consoleMessages().get(consoleMessages().size() - 1));
        // Titles are expected with 10/50/10 fade-in, stay and fade-out timings, and the sound's
        // volume 1 and pitch 2 come from its '#' fields.
        for (String line : Arrays.asList("[Alice] title: top | bottom (10/50/10)", "[Alice] title: top |  (10/50/10)",
                "[Alice] action_bar: \u00a7bbar", "[Alice] bossbar shown: \u00a7cboss (RED)", "[Alice] bossbar shown: plain (BLUE)",
                "sound ENTITY_PLAYER_LEVELUP volume 1.0 pitch 2.0 at world 10.0 64.0 5.0", "lightning at world 10.0 64.0 5.0",
                "[Alice] particle HEART x20 at world 10.0 64.0 5.0")) {
            assertTrue(printed(line), line);
        }
        // Both boss bars must still be shown after 99 ticks and both be gone after the 100th.
        run("tick 99");
        assertTrue(!printed("[Alice] bossbar removed: plain"));
        run("tick 1");
        assertTrue(printed("[Alice] bossbar removed: \u00a7cboss") && printed("[Alice] bossbar removed: plain"));
    }

    @Test
    void givingActionsChangeThePlayer() throws Exception {
        Player alice = player("Alice");
        // Alice starts at health 3, level 4 and food 2, so the resets and the level gain are
        // visible.
        alice.setHealth(3);
        alice.setLevel(4);
        alice.setFoodLevel(2);
        act("[GIVE] DIAMOND#3", "[ITEM] ZombieSword#2", "[PLAYERCOMMAND] hopeeggs giveall ZombieHelmet",
                "[CONSOLECOMMAND] hopeeggs give TNTEgg %player% 4", "[EXP] 7", "[LEVEL] 2", "[POTION] SPEED#10#1", "[HEALTH]",
                "[HUNGER]", "[MONEY] 50", "[TAKEMONEY] 20");
        // Slot 0 keeps the Info book. GIVE makes a plain stack and ITEM a configured one, while
        // the player and console commands add the helmet and 4 TNT eggs.
        assertEquals("[0=BOOK x1 '\u00a7eHow eggs work', 1=DIAMOND x3, 2=DIAMOND_SWORD x2 '\u00a7bZombie Sword', 3=IRON_HELMET x1, "
                + "4=TNT x4 '\u00a7cTimed TNT']", alice.getInventory().toString());
        // Index 0 is Alice, so index 1 is the orb dropped by EXP at the clicked block.
        Entity orb = server.getWorld("world").getEntities().get(1);
        assertEquals(7, ((ExperienceOrb) orb).getExperience());
        assertEquals("world 10.0 64.0 5.0", orb.getLocation().toString());
        // LEVEL adds to the current level: 4 + 2 = 6.
        assertEquals(6, alice.getLevel());
        // SPEED#10#1 becomes 200 ticks (10 seconds at 20 ticks) at amplifier 1.
        assertEquals("[SPEED:200t:1]", alice.getActivePotionEffects().toString());
        // HEALTH and HUNGER with no number fill health to 20, food to 20 and saturation to 10.
        assertEquals(20.0, alice.getHealth());
        assertEquals(20, alice.getFoodLevel());
        assertEquals(10f, alice.getSaturation());
        // MONEY 50 then TAKEMONEY 20 leave 30.
        assertEquals(30.0, economy().getBalance(alice));
        // Given a number, they set the value instead of filling it.
        act("[HEALTH] 5", "[HUNGER] 3");
        assertEquals(5.0, alice.getHealth());
        assertEquals(3, alice.getFoodLevel());
    }

    @Test
    void chancesRollAloneOrOncePerGroupAndAnUnknownActionStopsTheList() throws Exception {
        // 101 always passes and 0 never does. The (g) pair shares one roll, so only its 101 entry
        // shows, and the (h) pair shares one roll at 50, so both names appear or neither does.
        act("[MESSAGE:101] sure", "[MESSAGE:0] never", "[MESSAGE:0(g)] group low", "[MESSAGE:101(g)] group high",
                "[MESSAGE:50(h)] %player%", "[MESSAGE:50(h)] %player%", "[NOPE] x", "[MESSAGE] not reached");
        List<String> got = messages("Alice");
        assertEquals(Arrays.asList("sure", "group high"), got.subList(0, 2));
        // Hence two messages, or four when the (h) roll passed.
        assertTrue(got.size() == 2 || got.size() == 4 && got.get(2).equals("Alice") && got.get(3).equals("Alice"), got.toString());
        // [NOPE] is unknown, so the list stops before its last message.
        assertTrue(!got.contains("not reached"));
        // A later egg still runs its actions after a list was stopped.
        act("[MESSAGE] still working");
        assertTrue(got.contains("still working"));
    }

    @Test
    void guiFilesOpenByTagAndRunTheClickedSlot() throws Exception {
        // One row gives a 9-slot inventory, and the item in slot 4 opens the Example GUI.
        write("GUI/Menu.yml", "Rows: 1\nName: Menu\nTag: Menu\nGUI:\n  next:\n    item: Info\n    slot: [4]\n    action: ['[GUI] Example']\n");
        act("[GUI] Menu");
        Inventory menu = player("Alice").getOpenInventory();
        assertEquals("Menu", menu.getName());
        assertEquals(9, menu.getSize());
        // Both the click on empty slot 3 and the one on the item at slot 4 are cancelled, as the
        // two 'invclick cancelled' lines show. Only the second switches to the Egg Guide.
        run("invclick Alice 3", "invclick Alice 4");
        assertEquals("\u00a79Egg Guide", player("Alice").getOpenInventory().getName());
        assertEquals(2, server.getOutput().stream().filter(l -> l.equals("invclick cancelled")).count());
        // In the guide, these two slots are expected to send its first line to Alice and close it.
        run("invclick Alice 13", "invclick Alice 22");
        assertEquals("\u00a7eHold an egg and right click a block: its mob appears there.", messages("Alice").get(0));
        assertNull(player("Alice").getOpenInventory());
        Inventory example = Bukkit.createInventory(null, 9, "Example");
        // Builds a ConfigureAction directly to show that [EXAMPLEGUI] opens the inventory handed
        // to the constructor.
        new ConfigureAction((JavaPlugin) server.getPluginManager().getPlugin("HopeEggs"), player("Alice"),
                player("Alice").getLocation(), new HashMap<>(), example).getAction(Arrays.asList("[EXAMPLEGUI]"), new ConfigureItem(null));
        assertEquals(example, player("Alice").getOpenInventory());
    }

    @Test
    void theShopSellsEachItemOnceForItsPrice() throws Exception {
        // Bob is not op, so only Alice gets the shop open.
        run("join Bob", "as Bob hopeeggs shop", "as Alice hopeeggs shop");
        assertEquals(Arrays.asList(lang("noPermission")), messages("Bob"));
        Inventory shop = player("Alice").getOpenInventory();
        // Each shop item shows a Price lore line after its own lore.
        assertEquals(Arrays.asList("\u00a77Spawns a zombie with a sword", "\u00a77Price: \u00a7e100"), shop.getItem(11).getItemMeta().getLore());
        assertEquals(Arrays.asList("\u00a77Price: \u00a7e250"), shop.getItem(13).getItemMeta().getLore());
        // 80 is below the price of 100, so the purchase is refused with both values filled into
        // the message.
        run("money Alice 80", "invclick Alice 11");
        assertEquals(lang("notEnoughMoney").replace("%balance%", "80.0").replace("%money%", "100.0"), messages("Alice").get(0));
        // With 220 she buys once. The click on slot 0 gives nothing more, as inventory slot 2
        // stays empty.
        run("money Alice 220", "invclick Alice 11", "invclick Alice 0");
        assertEquals(lang("onBuy").replace("%balance%", "220.0").replace("%money%", "100.0"), messages("Alice").get(1));
        // 220 − 100 = 120.
        assertEquals(120.0, economy().getBalance(player("Alice")));
        assertEquals("MONSTER_EGG x1 '\u00a72Armed Zombie Egg'", player("Alice").getInventory().getItem(1).toString());
        assertNull(player("Alice").getInventory().getItem(2));
        // 2176 is 34 × 64, and the test expects that many swords to leave no free slot. The
        // purchase at slot 15 is then refused with inventoryFull and the balance stays 120.
        run("as Alice hopeeggs get ZombieSword 2176", "invclick Alice 15");
        assertEquals(lang("inventoryFull"), messages("Alice").get(2));
        assertEquals(120.0, economy().getBalance(player("Alice")));
    }

    @Test
    void pluginFireworksHurtNobodyWhileOthersStillHurt() throws Exception {
        run("join Bob");
        // Bob stands at the clicked block, where the firework appears.
        player("Bob").teleport(new Location(server.getWorld("world"), 10, 64, 5));
        act("[FIREWORK] BURST-RED#BLUE");
        // After Alice and Bob, index 2 is the plugin's firework.
        Firework firework = (Firework) server.getWorld("world").getEntities().get(2);
        // BURST-RED#BLUE gives type BURST with RED and BLUE as its colours.
        assertEquals("[BURST[#B3312C, #253192]]", firework.getFireworkMeta().getEffects().toString());
        run("tick 10");
        // The marked firework bursts within 10 ticks, yet Bob keeps full health.
        assertEquals(20.0, player("Bob").getHealth());
        assertTrue(printed("firework #" + firework.getEntityId() + " bursts at world 10.0 64.0 5.0 [BURST[#B3312C, #253192]]"));
        // An unmarked firework spawned the usual way takes Bob from 20 to 15.
        server.getWorld("world").spawnEntity(player("Bob").getLocation(), EntityType.FIREWORK);
        run("tick 10");
        assertEquals(15.0, player("Bob").getHealth());
    }
}
