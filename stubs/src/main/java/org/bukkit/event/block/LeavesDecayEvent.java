// Bukkit API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

/**
 * Neither extends Event nor implements Cancellable, unlike Bukkit.
 */
public class LeavesDecayEvent {
    private final Block block;
    private boolean cancelled;

    public LeavesDecayEvent(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}
