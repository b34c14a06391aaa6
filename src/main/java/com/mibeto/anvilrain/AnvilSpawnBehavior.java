/*
 * Strategies for placing an anvil block at a target location that usually sits above a player. A
 * location counts as free when its block is air, water or grass. When the target is not free, TOP
 * falls back to the column's highest block, BOTTOM searches downward, and NONE skips the spawn.
 */
package com.mibeto.anvilrain;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

public enum AnvilSpawnBehavior {

  TOP {
    @Override
    public void spawn(Location location) {
      Block block = location.getBlock();
      if (!isSafe(block)) {
        block = location.getWorld().getHighestBlockAt(location);
      }
      // Setting the type places a static anvil, which Bukkit turns into a falling anvil when there
      // is air below it.
      block.setType(Material.ANVIL);
    }
  },

  BOTTOM {
    @Override
    public void spawn(Location location) {
      Block block = location.getBlock();
      if (!isSafe(block)) {
        // Can return null when no free block is found, and the null check below handles that case.
        block = getLowest(block);
      }
      if (block != null) {
        block.setType(Material.ANVIL);
      }
    }
  },

  NONE {
    @Override
    public void spawn(Location location) {
      Block block = location.getBlock();
      if (!isSafe(block)) {
        return;
      }
      block.setType(Material.ANVIL);
    }
  };

  public abstract void spawn(Location location);

  private static final ImmutableSet<Material> SPAWN_MATERIALS = Sets.immutableEnumSet(Material.AIR, Material.CAVE_AIR, Material.VOID_AIR, Material.WATER, Material.GRASS, Material.TALL_GRASS);

  private static Block getLowest(Block start) {
    int max = AnvilRainConfiguration.get().getAnvilSpawnHeight();
    // With the default height of 25, this checks the target block and the 24 blocks below it,
    // which reaches down about to the player's own level.
    for (int delta = 0; delta < max; delta++) {
      Block block = start.getRelative(BlockFace.DOWN, delta);
      if (isSafe(block)) {
        return block;
      }
    }
    return null;
  }

  private static boolean isSafe(Block block) {
    return SPAWN_MATERIALS.contains(block.getType());
  }

}
