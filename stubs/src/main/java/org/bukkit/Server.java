// Minecraft server stand-in: loads a plugin, is its plugin manager, plays typed lines.
package org.bukkit;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;
import static org.bukkit.Material.*;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();

    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    /**
     * The plugin argument is ignored here, while Bukkit ties each listener to its plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * An exception from a handler propagates here, wrapped by reflection, unlike Bukkit, which
     * catches and logs it.
     */
    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public List<Material> kill(Player killer) throws Exception {
        EntityDeathEvent event = new EntityDeathEvent((Creature) () -> killer, new ArrayList<>(List.of(BONE, ROTTEN_FLESH)));
        callEvent(event);
        return event.getDrops();
    }

    public List<Material> decay(Block leaves) throws Exception {
        LeavesDecayEvent event = new LeavesDecayEvent(leaves);
        callEvent(event);
        if (event.isCancelled()) return List.of();
        leaves.setType(AIR);
        return List.of(APPLE);
    }

    public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}), new File("plugins"));
        Player player = new Player(Set.of(Arrays.copyOfRange(args, 1, args.length)));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            if (line.equals("kill")) {
                System.out.println("drops: " + server.kill(player));
            } else if (line.equals("decay")) {
                Block leaves = new Block(OAK_LEAVES);
                System.out.println("drops: " + server.decay(leaves) + ", leaves: " + leaves.getType());
            } else {
                String[] words = line.split(" +");
                String name = words[0].replaceFirst("/", "");
                CommandSender sender = line.startsWith("/") ? player : new CommandSender(Set.of());
                plugin.onCommand(sender, () -> name, name, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }
}
