// Stand-in for Bukkit's Material: the block types this plug-in uses.
package org.bukkit;

public enum Material {
  AIR, CAVE_AIR, VOID_AIR, WATER, GRASS, TALL_GRASS, DIRT, BEDROCK, ANVIL, CHIPPED_ANVIL, DAMAGED_ANVIL
}
