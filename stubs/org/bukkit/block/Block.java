// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {

    private final Map<Location, Material> blocks;
    private final Location location;

    public Block(Map<Location, Material> blocks, Location location) {
        this.blocks = blocks;
        this.location = location;
    }

    public Material getType() {
        Material type = blocks.get(location);
        return type == null ? Material.AIR : type;
    }

    public void setType(Material type) {
        blocks.put(location, type);
    }
}
