/*
 * Reads the plugin settings once from a Bukkit FileConfiguration into a process-wide singleton.
 * init must run before get, because AnvilRainManager and AnvilWorldState capture the instance
 * returned by get when they are constructed. After that, a new config file only takes effect for
 * objects built after another init.
 */
package com.mibeto.anvilrain;

import lombok.AccessLevel;
import lombok.Getter;

import org.bukkit.configuration.file.FileConfiguration;

public class AnvilRainConfiguration {

  private static AnvilRainConfiguration instance;

  public static AnvilRainConfiguration get() {
    return instance;
  }

  public static AnvilRainConfiguration init(FileConfiguration configuration) {
    // Replaces any earlier instance, but objects that already hold the old one keep using it.
    return instance = new AnvilRainConfiguration(configuration);
  }

  @Getter(AccessLevel.PROTECTED)
  private final int anvilSpawnHeight;
  @Getter(AccessLevel.PROTECTED)
  private final int ticksBetweenAnvilSpawns;
  @Getter(AccessLevel.PROTECTED)
  private final boolean anvilsVanish;
  @Getter(AccessLevel.PROTECTED)
  private final boolean anvilsDestroyBlocks;
  /**
   * The manager clears this many blocks plus one, since its loop starts at the anvil's own block.
   */
  @Getter(AccessLevel.PROTECTED)
  private final int anvilsDestructionDepth;
  @Getter(AccessLevel.PROTECTED)
  private final boolean anvilsExplode;
  @Getter(AccessLevel.PROTECTED)
  private final float anvilExplosionStrength;
  /**
   * Compared against a random float in [0,1); with the default 0.1, roughly one landing in ten
   * explodes.
   */
  @Getter(AccessLevel.PROTECTED)
  private final float anvilExplodeChance;
  @Getter(AccessLevel.PROTECTED)
  private final AnvilSpawnBehavior anvilSpawnBehavior;

  @Getter(AccessLevel.PROTECTED)
  private final int titlebarOnLastSeconds;
  @Getter(AccessLevel.PROTECTED)
  private final int countDownSeconds;
  @Getter(AccessLevel.PROTECTED)
  private final String countDownMessage;

  private AnvilRainConfiguration(FileConfiguration configuration) {
    this.anvilSpawnHeight = configuration.getInt("anvil_spawn_height", 25);
    this.ticksBetweenAnvilSpawns = configuration.getInt("ticks_between_anvil_spawns", 10);
    this.anvilsVanish = configuration.getBoolean("anvils_vanish", true);
    this.anvilsDestroyBlocks = configuration.getBoolean("anvils_destroy_blocks", true);
    this.anvilsDestructionDepth = configuration.getInt("anvils_destruction_depth", 1);
    this.anvilsExplode = configuration.getBoolean("anvils_explode", false);
    // No fallback is given here, unlike the other keys.
    this.anvilExplosionStrength = (float) configuration.getDouble("anvil_explosion_strength");

    this.titlebarOnLastSeconds = configuration.getInt("titlebar_on_last_seconds", 3);
    this.countDownSeconds = configuration.getInt("count_down_seconds", 10);
    this.countDownMessage = configuration.getString("count_down_message", "§7Anvils will start to rain in §e<sec> §7seconds.");
    // Enum.valueOf is case-sensitive and throws IllegalArgumentException for any name other than
    // TOP, BOTTOM or NONE.
    this.anvilSpawnBehavior = AnvilSpawnBehavior.valueOf(configuration.getString("anvil_spawn_behavior", "TOP"));
    this.anvilExplodeChance = (float) configuration.getDouble("anvil_explode_chance", 0.1D);
  }

}
