// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private Server server;
    private Path configFile;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) { this.server = server; configFile = dataFolder.toPath().resolve("config.yml"); }
    public Server getServer() { return server; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(configFile.getParent());
            Files.copy(in, configFile);
        } catch (IOException e) { throw new RuntimeException(e); }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // A missing or unreadable file throws here, and no defaults from the bundled config.yml
        // are attached, unlike Bukkit.
        try { config = new Yaml().loadAs(Files.readString(configFile), FileConfiguration.class); }
        catch (IOException e) { throw new RuntimeException(e); }
    }

    public void saveConfig() {
        // Bukkit logs a failed save instead of throwing.
        try { Files.writeString(configFile, new Yaml().dumpAsMap(getConfig())); }
        catch (IOException e) { throw new RuntimeException(e); }
    }
}
