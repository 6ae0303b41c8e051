/*
 * Loads the plugin through the stub server into a temporary folder, then drives it by calling
 * onCommand directly and by firing kill and leaf-decay events. The rf helper returns the config
 * file's text after each command, so a check can cover both the disk and the plugin's fields.
 */
package io.github.zalnerel;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    Server server = new Server();
    List<String> said = new ArrayList<>();
    /**
     * Holds rarefood.op and collects each message sent to it in said instead of printing it.
     */
    Player op = new Player(Set.of("rarefood.op")) { public void sendMessage(String message) { said.add(message); } };
    Main plugin;
    Path config;

    @Before public void load() throws Exception {
        plugin = (Main) server.load(getClass().getClassLoader(), dir.getRoot());
        config = dir.getRoot().toPath().resolve("RareFood/config.yml");
    }

    String rf(Player player, String... args) throws Exception {
        plugin.onCommand(player, () -> "rf", "rf", args);
        return Files.readString(config);
    }

    @Test public void commands() throws Exception {
        rf(op, "help");
        assertEquals(5, said.size());
        rf(op, "disable");
        rf(new Player(Set.of()), "enable");
        assertTrue(rf(op, "enable", "now").contains("enabled: false") && !plugin.enabled);
        rf(op, "enable");
        assertTrue(plugin.enabled);
        Files.writeString(config, "chance: 50");
        rf(op, "reload");
        assertTrue(!plugin.enabled && plugin.chance == 50);
        // The file now says 5, so the next check passes only if onDisable writes the in-memory 50
        // back.
        Files.writeString(config, "chance: 5");
        plugin.onDisable();
        assertTrue(Files.readString(config).contains("chance: 50"));
    }

    @Test public void events() throws Exception {
        // Every roll is fixed at 9, so the default chance keeps both stub drops and chance 9
        // removes them.
        plugin.random = new Random() { public int nextInt(int bound) { return 9; } };
        assertEquals(2, server.kill(op).size());
        plugin.chance = 9;
        assertEquals(0, server.kill(op).size());
        assertEquals(2, server.kill(new Player(Set.of("rarefood.guarantee"))).size());
        Block leaves = new Block(Material.OAK_LEAVES);
        // The stub returns an empty list only when the event is cancelled, and then it skips its
        // own setType, so the AIR check shows the handler changed the block itself.
        assertEquals(List.of(), server.decay(leaves));
        assertSame(Material.AIR, leaves.getType());
    }
}
