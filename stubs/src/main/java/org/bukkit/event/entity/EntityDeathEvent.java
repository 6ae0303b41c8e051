// Bukkit API stand-in.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;

public class EntityDeathEvent {
    private final LivingEntity entity;
    private final List<Material> drops;

    public EntityDeathEvent(LivingEntity entity, List<Material> drops) { this.entity = entity; this.drops = drops; }
    public LivingEntity getEntity() { return entity; }
    /**
     * Drops are Materials here, while Bukkit holds ItemStacks.
     */
    public List<Material> getDrops() { return drops; }
}
