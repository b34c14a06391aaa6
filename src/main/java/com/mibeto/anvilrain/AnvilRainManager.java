/*
 * Keeps the set of worlds where anvil rain is active and drives them from a Bukkit task that runs
 * every tick. Each tick, every active world's state advances its countdown or spawns anvils. Its
 * event handler catches anvil blocks as they land, and may silence them, dig blocks out beneath
 * them or blow them up. A world counts as active exactly when its UUID is a key in the map.
 */
package com.mibeto.anvilrain;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class AnvilRainManager implements Listener, Runnable {

  public static AnvilRainManager init(JavaPlugin plugin) {
    AnvilRainManager anvilRainManager = new AnvilRainManager();
    Bukkit.getPluginManager().registerEvents(anvilRainManager, plugin);
    // The task starts after one tick and repeats every tick on the main server thread.
    Bukkit.getScheduler().runTaskTimer(plugin, anvilRainManager, 1L, 1L);
    return anvilRainManager;
  }

  private final ThreadLocalRandom random;
  /**
   * Captured at construction, so AnvilRainConfiguration.init must already have run.
   */
  private final AnvilRainConfiguration config = AnvilRainConfiguration.get();
  private final Map<UUID, AnvilWorldState> activeMap = new HashMap<>();
  private final EnumSet<Material> anvilMaterials = EnumSet.of(Material.ANVIL, Material.CHIPPED_ANVIL, Material.DAMAGED_ANVIL);

  private AnvilRainManager() {
    this.random = ThreadLocalRandom.current();
  }

  @EventHandler
  public void onAnvilLand(EntityChangeBlockEvent event) {
    Block block = event.getBlock();
    // Only reacts to falling blocks that are turning into one of the three anvil types.
    if (!anvilMaterials.contains(event.getTo())) {
      return;
    }

    // Skip when there is only air below the anvil
    if (block.getRelative(BlockFace.DOWN).getType() == Material.AIR) {
      return;
    }

    // Cancelling stops the anvil from becoming a block; the landing sound is played by hand in its
    // place.
    if (config.isAnvilsVanish()) {
      event.setCancelled(true);
      block.getWorld().playSound(block.getLocation(), Sound.BLOCK_ANVIL_LAND, 1F, 1F);
    }

    if (config.isAnvilsDestroyBlocks()) {
      // i=0 is the landing block itself, so a depth of 1 clears that block and the one beneath it.
      destroyDown(block, config.getAnvilsDestructionDepth() + 1);
    }

    if (config.isAnvilsExplode() && random.nextFloat() <= config.getAnvilExplodeChance()) {
      block.getWorld().createExplosion(block.getLocation(), config.getAnvilExplosionStrength());
    }
  }

  private void destroyDown(Block start, int amount) {
    // Clearing stops at the first bedrock it meets, so everything below that is left intact.
    for (int i = 0; i < amount; i++) {
      Block down = start.getRelative(BlockFace.DOWN, i);
      if (down.getType() == Material.BEDROCK) {
        return;
      }
      down.setType(Material.AIR);
    }
  }

  /**
   * Creates a state on first access, which is why isPaused, pause and unpause also make a world
   * active.
   */
  private AnvilWorldState getWorldState(UUID worldID) {
    if (!activeMap.containsKey(worldID)) {
      activeMap.put(worldID, new AnvilWorldState(worldID));
    }
    return activeMap.get(worldID);
  }

  public boolean isActive(World world) {
    return activeMap.containsKey(world.getUID());
  }

  public boolean isPaused(World world) {
    return getWorldState(world.getUID()).isPaused();
  }

  public void start(World world) {
    // Creating the state is all that is needed; the tick loop picks it up on its next run.
    getWorldState(world.getUID());
  }

  public void pause(World world) {
    getWorldState(world.getUID()).setPaused(true);
  }

  public void stop(World world) {
    // Drops the countdown progress as well, so a later start begins the countdown again.
    activeMap.remove(world.getUID());
  }

  public void unpause(World world) {
    getWorldState(world.getUID()).setPaused(false);
  }

  @Override
  public void run() {
    for (AnvilWorldState state : activeMap.values()) {
      state.proceed();
    }
  }

}
