// Stand-in for Bukkit's BlockFace: only DOWN.
package org.bukkit.block;

public enum BlockFace {
  DOWN
}
