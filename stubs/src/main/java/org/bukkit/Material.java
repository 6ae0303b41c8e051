// Bukkit API stand-in.
package org.bukkit;

public enum Material { AIR, APPLE, BONE, OAK_LEAVES, ROTTEN_FLESH }
