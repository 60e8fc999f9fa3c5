/*
 * Checks that enabling the plugin writes each default file to the data folder and loads it, and
 * that a file edited while the server is stopped is kept on the next start, not overwritten.
 */
package it.dralerix.hopeeggs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import standin.Console;

class HopeEggsTest extends PluginTest {

    @Test
    void enableWritesAndLoadsEveryDefaultFile() {
        for (String f : Arrays.asList("config.yml", "egg.yml", "mobs.yml", "shop.yml", "GUI/Example1.yml",
                "items/eggname.yml", "items/mobequip.yml", "items/GUIItems.yml")) {
            assertTrue(data(f).isFile(), f);
        }
        run("hopeeggs list");
        assertTrue(consoleMessages().contains("\u00a74zombie\u00a77-->\u00a72ZombieEgg"));
        assertTrue(consoleMessages().contains("\u00a74guide\u00a77-->\u00a72GUICoupon"));
    }

    @Test
    void editedFileIsKeptOnNextEnable() throws Exception {
        run("stop");
        write("egg.yml", "List:\n  only:\n    item: ZombieEgg\n    mob: ArmedZombie\n");
        // A new Console on the same folder starts the plugin again, which reads the edited
        // egg.yml.
        console = new Console(dir);
        server = console.getServer();
        run("hopeeggs list");
        assertEquals(Arrays.asList("\u00a77EggName-->ItemName", "\u00a74only\u00a77-->\u00a72ZombieEgg"), consoleMessages());
    }
}
