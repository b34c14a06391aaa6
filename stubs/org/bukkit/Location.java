// Stand-in for Bukkit's Location.
package org.bukkit;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.block.Block;

@AllArgsConstructor
public class Location {

  @Getter
  private final World world;
  double x;
  double y;
  double z;

  public Block getBlock() {
    return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
  }

  public Location add(double x, double y, double z) {
    this.x += x;
    this.y += y;
    this.z += z;
    return this;
  }

  public Location clone() {
    return new Location(world, x, y, z);
  }
}
