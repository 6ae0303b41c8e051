// Bukkit API stand-in.
package org.bukkit.command;

import java.util.Set;

public class CommandSender {
    private final Set<String> permissions;

    public CommandSender(Set<String> permissions) { this.permissions = permissions; }
    public void sendMessage(String message) { System.out.println(message); }
    /**
     * Only listed names count here, while Bukkit also applies operator status and permission
     * defaults.
     */
    public boolean hasPermission(String name) { return permissions.contains(name); }
}
