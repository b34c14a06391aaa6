// Stand-in for Bukkit's World: flat, bedrock, dirt up to 63, air.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class World {

  public final Map<List<Integer>, Material> blocks = new HashMap<>();
  @Getter
  private final List<Player> players = new ArrayList<>();
  private final UUID uid = UUID.randomUUID();
  @Getter
  private final String name;

  public UUID getUID() {
    return uid;
  }

  public Block getBlockAt(int x, int y, int z) {
    return new Block(this, x, y, z);
  }

  /**
   * This returns the air block just above the highest non-air one, whereas Bukkit returns that
   * highest non-air block itself.
   */
  public Block getHighestBlockAt(Location location) {
    Block block = new Location(this, location.x, 320, location.z).getBlock();
    while (block.getRelative(BlockFace.DOWN).getType() == Material.AIR) {
      block = block.getRelative(BlockFace.DOWN);
    }
    return block;
  }

  public void playSound(Location location, Sound sound, float volume, float pitch) {
    System.out.println(name + ": sound " + sound + " at " + location.x + " " + location.y + " " + location.z);
  }

  public void createExplosion(Location location, float power) {
    System.out.println(name + ": explosion of " + power + " at " + location.x + " " + location.y + " " + location.z);
  }
}
