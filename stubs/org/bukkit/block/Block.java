// Stand-in for Bukkit's Block: an anvil set over air falls.
package org.bukkit.block;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.entity.EntityChangeBlockEvent;

@AllArgsConstructor
public class Block {

  @Getter
  private final World world;
  private final int x;
  private final int y;
  private final int z;

  public Location getLocation() {
    return new Location(world, x, y, z);
  }

  public Block getRelative(BlockFace face) {
    return getRelative(face, 1);
  }

  /**
   * The face is ignored and the distance always counts downward, unlike Bukkit, which moves along
   * the given face.
   */
  public Block getRelative(BlockFace face, int distance) {
    return world.getBlockAt(x, y - distance, z);
  }

  public Material getType() {
    return world.blocks.getOrDefault(List.of(x, y, z), y <= 0 ? Material.BEDROCK : y < 64 ? Material.DIRT : Material.AIR);
  }

  public void setType(Material type) {
    Block block = this;
    while (type == Material.ANVIL && block.getRelative(BlockFace.DOWN).getType() == Material.AIR) {
      block = block.getRelative(BlockFace.DOWN);
    }
    if (block != this && Bukkit.getPluginManager().callEvent(new EntityChangeBlockEvent(block, type)).isCancelled()) {
      return;
    }
    if (block.getType() != type) {
      System.out.println(world.getName() + ": block " + block.x + " " + block.y + " " + block.z + " " + block.getType() + " -> " + type);
      world.blocks.put(List.of(block.x, block.y, block.z), type);
    }
  }
}
