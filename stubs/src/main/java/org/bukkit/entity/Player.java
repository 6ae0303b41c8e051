// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    public Player(Set<String> permissions) { super(permissions); }
    /**
     * Always true here, while Bukkit reports whether the player is still connected.
     */
    public boolean isOnline() { return true; }
}
