// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material {
  AIR, CAVE_AIR, VOID_AIR, WATER, GRASS, TALL_GRASS, DIRT, BEDROCK, ANVIL, CHIPPED_ANVIL, DAMAGED_ANVIL
}
