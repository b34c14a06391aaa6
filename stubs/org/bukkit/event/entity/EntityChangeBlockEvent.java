// Stand-in for Bukkit's EntityChangeBlockEvent: here, a falling anvil that lands.
package org.bukkit.event.entity;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.block.Block;

@Getter
public class EntityChangeBlockEvent {

  private final Block block;
  private final Material to;
  @Setter
  private boolean cancelled;

  public EntityChangeBlockEvent(Block block, Material to) {
    this.block = block;
    this.to = to;
  }
}
