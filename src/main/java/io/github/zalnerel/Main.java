/*
 * Bukkit plugin that, while enabled, strips item drops from creatures killed by players unless a
 * random roll succeeds, and can stop decaying leaves from dropping anything. Three fields cache
 * the config values "enabled", "chance" and "appledrops". They are loaded in onEnable and reloaded
 * by /rf reload, while /rf enable and /rf disable change "enabled" and write it to the file. Both
 * event handlers read these cached fields, so any config change only takes effect once the fields
 * are reassigned.
 */
package io.github.zalnerel;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.LeavesDecayEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public Random random = new Random(); 
    public boolean enabled = false;
    public boolean appledrops = false;
    /**
     * Compared against random.nextInt(100), so this acts as a percentage: with 25, rolls 0 to 24
     * keep the drops (25 of 100 values), 0 clears them every time and 100 or more never clears
     * them.
     */
    public double chance = 0;

    public void onEnable(){
        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled default config only when no config file exists yet, so the getters
        // below read real values.
        saveDefaultConfig();
        this.enabled = getConfig().getBoolean("enabled");
        this.chance = getConfig().getDouble("chance");
        this.appledrops = getConfig().getBoolean("appledrops");
    }

    public void  onDisable(){
        // Writes the in-memory config back to disk, including any "enabled" value set by command.
        saveConfig();
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("rf")) {
            if(!(sender instanceof Player)){
                sender.sendMessage("This plugin can only be used by a player.");
                return true;
            }
            // Exactly one argument is accepted; anything else gets the unknown-command reply.
            if(args.length == 0 || args.length > 1){
                sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + " Unknown command, please use /rf help");
                return true;
            }
            if(args[0].equalsIgnoreCase("reload")){
                if(sender.hasPermission("rarefood.op")){
                    sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + " Plugin reloaded from config");
                    reloadConfig();
                    // reloadConfig only refreshes the config object, so the cached fields must be
                    // reassigned here or the old values stay in use.
                    this.enabled = getConfig().getBoolean("enabled");
                    this.chance = getConfig().getDouble("chance");
                    this.appledrops = getConfig().getBoolean("appledrops");
                    return true;
                }
                sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + "You dont have permission");
                return true;
            }
            if(args[0].equalsIgnoreCase("enable")){
                if(sender.hasPermission("rarefood.op")){
                    sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + " Plugin enabled");
                    // The config is saved and the field is set together, so the change survives a
                    // restart and applies at once.
                    getConfig().set("enabled", true);
                    saveConfig();
                    this.enabled = true;
                    return true;
                }
                sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + "You dont have permission");
                return true;
            }
            if(args[0].equalsIgnoreCase("disable")){
                if(sender.hasPermission("rarefood.op")){
                    sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + " Plugin disabled");
                    getConfig().set("enabled", false);
                    saveConfig();
                    this.enabled = false;
                    return true;
                }
                sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + "You dont have permission");
                return true;
            }
            // Help needs no permission, unlike the three admin subcommands.
            if(args[0].equalsIgnoreCase("help")){
                sender.sendMessage(ChatColor.WHITE +"----------"+ChatColor.RED+"[RareFood]"+ChatColor.WHITE + "----------");
                sender.sendMessage(ChatColor.GOLD+"/rf Help:" + ChatColor.WHITE + " Shows this help menu");
                sender.sendMessage(ChatColor.GOLD+"/rf Enable:" + ChatColor.WHITE + " Enables the plugin");
                sender.sendMessage(ChatColor.GOLD+"/rf Disable:" + ChatColor.WHITE + " Disables the plugin");
                sender.sendMessage(ChatColor.GOLD+"/rf Reload:" + ChatColor.WHITE + " Reloads plugin from config file");
                return true;
            }
            sender.sendMessage(ChatColor.RED+"[RareFood]"+ChatColor.WHITE + " Unknown command, please use /rf help");
            return true;
        } 
        // Returning false for any other command name lets Bukkit handle it.
        return false;
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e){
        if(!this.enabled){
            return;
        }
        // Only Creature entities are affected; other entities keep their drops.
        if(e.getEntity() instanceof Creature){
            Player p = e.getEntity().getKiller();
            // getKiller is null when no player caused the death; holders of rarefood.guarantee
            // always keep drops.
            if (p != null && p.isOnline() && !p.hasPermission("rarefood.guarantee")){
                // Drops are kept only when the roll falls within the configured chance
                if (!(random.nextInt(100) < this.chance)){
                    // Clears only the item list; dropped experience is not touched here.
                    e.getDrops().clear();
                }
            }
        }
    }

    @EventHandler
    public void onLeafDecay(LeavesDecayEvent e){
        if(!this.enabled){
            return;
        }
        if(!this.appledrops){
            // Cancelling stops the normal decay and its drops, and setting the block to AIR still
            // removes the leaves.
            e.setCancelled(true);
            e.getBlock().setType(Material.AIR);
        }
    }
}
