// Stand-in for Bukkit's Block: one block of a stand-in World; an anvil set over air falls and lands at once.
package org.bukkit.block;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.entity.EntityChangeBlockEvent;

public class Block {

  private final World world;
  private final int x;
  private final int y;
  private final int z;

  public Block(World world, int x, int y, int z) {
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld() {
    return world;
  }

  public Location getLocation() {
    return new Location(world, x, y, z);
  }

  public Block getRelative(BlockFace face) {
    return getRelative(face, 1);
  }

  public Block getRelative(BlockFace face, int distance) {
    return world.getBlockAt(x, y + face.modY * distance, z);
  }

  public Material getType() {
    return world.blocks.getOrDefault(List.of(x, y, z), y <= 0 ? Material.BEDROCK : y < 64 ? Material.DIRT : Material.AIR);
  }

  public void setType(Material type) {
    Block block = this;
    if (type == Material.ANVIL && getRelative(BlockFace.DOWN).getType() == Material.AIR) {
      while (block.getRelative(BlockFace.DOWN).getType() == Material.AIR) {
        block = block.getRelative(BlockFace.DOWN);
      }
      if (Bukkit.getPluginManager().callEvent(new EntityChangeBlockEvent(block, type)).isCancelled()) {
        return;
      }
    }
    if (block.getType() != type) {
      System.out.println(world.getName() + ": block " + block.x + " " + block.y + " " + block.z + " " + block.getType() + " -> " + type);
      world.blocks.put(List.of(block.x, block.y, block.z), type);
    }
  }
}
