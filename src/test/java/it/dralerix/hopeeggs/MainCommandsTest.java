/*
 * Drives the /hopeeggs command through the console, one line at a time, and checks what each
 * player and the console were sent and what ended up in inventories or on the ground. Expected
 * texts come from the Language section of the data folder's config.yml through lang, so they
 * follow the configured wording. Lines such as "join Alice", "perm Alice hopeeggs.get" and "as
 * Alice hopeeggs get ..." set up players, grant permissions and run commands as a player. Other
 * lines run from the console.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import it.dralerix.hopeeggs.core.ConfigureItem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;

class MainCommandsTest extends PluginTest {

    /**
     * The server adds this usage line when the command's handler returns false; Alice gets it
     * after each refused help and list.
     */
    static final String USAGE = "/hopeeggs [help|reload|list|get|give|giveall|shop]";

    /**
     * Fills both placeholders of whenItemReceived; for example, received("4", "§cTimed TNT") is
     * the line each player gets from giveall TNTEgg 4.
     */
    String received(String amount, String item) throws Exception {
        return lang("whenItemReceived").replace("%amount%", amount).replace("%item%", item);
    }

    @Test
    void helpIsStrippedForTheConsoleColouredForPlayersAndNeedsPermission() throws Exception {
        run("hopeeggs", "join Alice", "as Alice hopeeggs help", "as Alice hopeeggs list");
        // From the console the bare command prints seven help lines with colours stripped, and the
        // seventh is the reload entry.
        assertEquals(7, consoleMessages().size());
        assertEquals(ChatColor.stripColor(lang("reloadCommand")), consoleMessages().get(6));
        // Without hopeeggs.help, both help and list are refused, each with noPermission followed
        // by the usage line.
        assertEquals(Arrays.asList(lang("noPermission"), USAGE, lang("noPermission"), USAGE), messages("Alice"));
        messages("Alice").clear();
        run("perm Alice hopeeggs.help", "as Alice hopeeggs");
        assertEquals(7, messages("Alice").size());
        assertEquals(lang("getCommand"), messages("Alice").get(1));
    }

    @Test
    void reloadTakesEditedFilesIntoEffect() throws Exception {
        write("items/extra.yml", "Items:\n  Gem:\n    Id: EMERALD\n");
        write("egg.yml", "List:\n  gem:\n    item: Gem\n");
        String config = new String(Files.readAllBytes(data("config.yml").toPath()), StandardCharsets.UTF_8);
        // This is read before config.yml is rewritten, because lang always reads the current file.
        String wrongItem = lang("wrongItem");
        write("config.yml", config.replace("That item does not exist.", "No such item."));
        // Alice lacks hopeeggs.reload, so her reload is refused and get Gem still fails with the
        // old wrongItem text.
        run("join Alice", "perm Alice hopeeggs.get", "as Alice hopeeggs reload", "as Alice hopeeggs get Gem");
        assertEquals(Arrays.asList(lang("noPermission"), wrongItem), messages("Alice"));
        run("perm Alice hopeeggs.reload", "as Alice hopeeggs reload", "as Alice hopeeggs get Gem", "as Alice hopeeggs get Nope",
                "hopeeggs list");
        // After a permitted reload, the new item file and the edited message both apply: get Gem
        // succeeds silently and get Nope shows the new text.
        assertEquals(Arrays.asList(lang("reload"), "\u00a7cNo such item."), messages("Alice").subList(2, 4));
        assertEquals(org.bukkit.Material.EMERALD, player("Alice").getInventory().getItem(0).getType());
        // egg.yml was overwritten with a single entry, so the console list shows the header and
        // only the gem pair.
        assertEquals(Arrays.asList("\u00a77EggName-->ItemName", "\u00a74gem\u00a77-->\u00a72Gem"), consoleMessages());
    }

    @Test
    void getGivesTheItemThatIsKnownAgainAsTheSameConfiguredItem() {
        // zombieEGG still gives the ZombieEgg item, as getByItem confirms below, and with no
        // amount one item is given.
        run("join Alice", "perm Alice hopeeggs.get", "as Alice hopeeggs get zombieEGG 3", "as Alice hopeeggs get ZombieSword");
        ItemStack egg = player("Alice").getInventory().getItem(0);
        assertEquals(3, egg.getAmount());
        assertEquals(1, player("Alice").getInventory().getItem(1).getAmount());
        assertTrue(messages("Alice").isEmpty());
        // A separate ConfigureItem loaded from the same items file must map the given egg back to
        // ZombieEgg, but not a plain MONSTER_EGG.
        ConfigureItem items = new ConfigureItem((JavaPlugin) server.getPluginManager().getPlugin("HopeEggs"));
        items.ldFile(data("items/eggname.yml"));
        items.parse();
        assertEquals("ZombieEgg", items.getByItem(egg));
        assertNull(items.getByItem(new ItemStack(org.bukkit.Material.MONSTER_EGG)));
    }

    @Test
    void getRefusesEachBadRequestWithItsMessage() throws Exception {
        run("hopeeggs get ZombieEgg");
        assertTrue(consoleMessages().isEmpty());
        // In order: no permission, bare get shows the getCommand line, an unknown item, then -5,
        // 2.5 and x each count as not a number.
        run("join Alice", "as Alice hopeeggs get ZombieEgg", "perm Alice hopeeggs.get", "as Alice hopeeggs get",
                "as Alice hopeeggs get Nothing", "as Alice hopeeggs get ZombieEgg -5", "as Alice hopeeggs get ZombieEgg 2.5",
                "as Alice hopeeggs get ZombieEgg x");
        assertEquals(Arrays.asList(lang("noPermission"), lang("getCommand"), lang("wrongItem"), lang("notNumber"),
                lang("notNumber"), lang("notNumber")), messages("Alice"));
        assertNull(player("Alice").getInventory().getItem(0));
        run("as Alice hopeeggs get ZombieEgg 2400");
        // 36 slots of 64 hold 2304 eggs, so 2400 overflows and the rest is dropped with an
        // itemOnGround message.
        assertEquals(lang("itemOnGround"), messages("Alice").get(6));
        // Entity 0 is Alice herself, so the dropped stack is the second entity, holding 2400 -
        // 2304 = 96.
        Entity dropped = server.getWorld("world").getEntities().get(1);
        assertEquals(2400 - 36 * 64, ((Item) dropped).getItemStack().getAmount());
    }

    @Test
    void giveSendsTheNamedPlayerTheItemAndMessage() throws Exception {
        run("join Alice", "join Bob", "hopeeggs give ZombieSword Bob 2", "hopeeggs give ZombieHelmet Bob");
        // ZombieSword appears under its coloured name and ZombieHelmet as IRON_HELMET; with no
        // amount given, 1 is reported.
        assertEquals(Arrays.asList(received("2", "\u00a7bZombie Sword"), received("1", "IRON_HELMET")), messages("Bob"));
        assertEquals(2, player("Bob").getInventory().getItem(0).getAmount());
        assertTrue(messages("Alice").isEmpty());
    }

    @Test
    void giveRefusesEachBadRequestWithItsMessage() throws Exception {
        // From the console: a missing player gives the give usage line, lowercase bob is not
        // found, Nope is unknown and 1x is not a number; Bob himself then lacks permission.
        run("join Bob", "hopeeggs give ZombieEgg", "hopeeggs give ZombieEgg bob", "hopeeggs give Nope Bob",
                "hopeeggs give ZombieEgg Bob 1x", "as Bob hopeeggs give ZombieEgg Bob");
        assertEquals(Arrays.asList(ChatColor.stripColor(lang("giveCommand")), ChatColor.stripColor(lang("playerNotOnline")),
                ChatColor.stripColor(lang("wrongItem")), ChatColor.stripColor(lang("notNumber"))), consoleMessages());
        assertEquals(Arrays.asList(lang("noPermission")), messages("Bob"));
        assertNull(player("Bob").getInventory().getItem(0));
    }

    @Test
    void giveallGivesEveryOnlinePlayer() throws Exception {
        // The bare giveall from the console prints only its usage line, and Bob's own giveall is
        // refused after his received line.
        run("join Alice", "join Bob", "hopeeggs giveall TNTEgg 4", "as Bob hopeeggs giveall TNTEgg", "hopeeggs giveall");
        for (String name : Arrays.asList("Alice", "Bob")) {
            assertEquals(4, player(name).getInventory().getItem(0).getAmount());
            assertEquals(received("4", "\u00a7cTimed TNT"), messages(name).get(0));
        }
        assertEquals(lang("noPermission"), messages("Bob").get(1));
        assertEquals(Arrays.asList(ChatColor.stripColor(lang("giveallCommand"))), consoleMessages());
    }
}
