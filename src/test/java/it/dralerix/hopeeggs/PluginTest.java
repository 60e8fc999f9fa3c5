/*
 * Base class for the command tests: before each test it builds a console over a JUnit temporary
 * folder and keeps that console's server, and after each test it runs "stop". Helpers read back
 * the messages a player or the console received, and read or write files under plugins/HopeEggs in
 * that folder.
 */
package it.dralerix.hopeeggs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/**
 * Starts the stand-in server with the plugin in a new folder and drives it through its console.
 */
abstract class PluginTest {

    @TempDir
    File dir;
    Console console;
    Server server;

    @BeforeEach
    void start() throws Exception {
        console = new Console(dir);
        server = console.getServer();
    }

    @AfterEach
    void stop() {
        console.run("stop");
    }

    void run(String... lines) {
        for (String line : lines) {
            console.run(line);
        }
    }

    Player player(String name) {
        return server.getPlayer(name);
    }

    List<String> messages(String name) {
        return player(name).getMessages();
    }

    List<String> consoleMessages() {
        return server.getConsoleSender().getMessages();
    }

    /**
     * The coloured message of that key in the data folder's config.yml.
     */
    String lang(String key) throws Exception {
        // The file is loaded anew on every call, so it reflects any rewrite made with write; a
        // caller that needs the old text must read it first.
        YamlConfiguration c = new YamlConfiguration();
        c.load(data("config.yml"));
        return ChatColor.translateAlternateColorCodes('&', c.getString("Language." + key));
    }

    File data(String path) {
        return new File(dir, "plugins/HopeEggs/" + path);
    }

    void write(String path, String text) throws IOException {
        // Creates any missing folders so that nested paths such as items/extra.yml can be written.
        data(path).getParentFile().mkdirs();
        Files.write(data(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
