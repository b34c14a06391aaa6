// Stand-in for Bukkit's EntityChangeBlockEvent.
package org.bukkit.event.entity;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Unlike Bukkit's event, it carries no entity.
 */
@Getter
@RequiredArgsConstructor
public class EntityChangeBlockEvent {

  private final Block block;
  private final Material to;
  @Setter
  private boolean cancelled;
}
