/*
 * Holds one world's per-tick progress: a countdown of notices throttled to one per second, then
 * anvil spawns above every player. The manager calls proceed each tick; a paused state freezes
 * both the countdown and the spawn counter.
 */
package com.mibeto.anvilrain;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class AnvilWorldState {

  private final AnvilRainConfiguration config;

  private final UUID worldID;
  @Getter
  @Setter
  private boolean paused;
  private int notificationsLeft;
  private long lastNotification;
  private long tickCounter;

  public AnvilWorldState(UUID worldID) {
    this.worldID = worldID;
    this.config = AnvilRainConfiguration.get();
    this.notificationsLeft = config.getCountDownSeconds();
  }

  private void notifyPlayers() {
    // proceed runs every tick, so wall-clock time limits the notices to one per second;
    // lastNotification starts at 0, so the first notice is sent at once.
    if (System.currentTimeMillis() - lastNotification < 1000) {
      return;
    }
    lastNotification = System.currentTimeMillis();

    World world = Bukkit.getWorld(worldID);
    if (world == null) {
      return;
    }

    // With defaults of 10 and 3, chat notices count down 10..1, and titles are also shown for 3, 2
    // and 1.
    if (notificationsLeft <= config.getTitlebarOnLastSeconds()) {
      world.getPlayers().forEach(player -> Msg.title(player, "§e" + notificationsLeft + "..."));
    }

    world.getPlayers().forEach(player -> Msg.send(player, config.getCountDownMessage().replace("<sec>", notificationsLeft + "")));
    notificationsLeft--;
  }

  private void spawnAnvils() {
    // The counter starts at 0, so the first spawn happens on the first tick after the countdown,
    // then every N ticks after that (for example 0, 10, 20).
    if ((tickCounter++ % config.getTicksBetweenAnvilSpawns()) != 0) {
      return;
    }

    World world = Bukkit.getWorld(worldID);
    if (world == null) {
      return;
    }

    world.getPlayers().forEach(player -> config.getAnvilSpawnBehavior().spawn(player.getLocation().add(0, config.getAnvilSpawnHeight(), 0)));
  }

  public void proceed() {
    if (paused) {
      return;
    }

    if (notificationsLeft > 0) {
      notifyPlayers();
    } else {
      spawnAnvils();
    }
  }
}
