// Stand-in for Bukkit's Bukkit: hands on to the stand-in Server.
package org.bukkit;

import java.util.UUID;

public final class Bukkit {

  /**
   * Unlike Bukkit, each getter here returns the one Server.
   */
  public static Server getPluginManager() {
    return Server.instance;
  }

  public static Server getScheduler() {
    return Server.instance;
  }

  public static Server getCommandMap() {
    return Server.instance;
  }

  public static World getWorld(String name) {
    return Server.instance.worlds.get(name);
  }

  public static World getWorld(UUID id) {
    return Server.instance.worlds.values().stream().filter(world -> world.getUID().equals(id)).findFirst().orElse(null);
  }
}
