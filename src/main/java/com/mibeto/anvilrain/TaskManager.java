/*
 * Keeps the plugin reference in a static field, so that other classes can schedule tasks on the
 * main thread without passing the plugin around; init must be called before either scheduling
 * method.
 */
package com.mibeto.anvilrain;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class TaskManager {

  private static JavaPlugin PLUGIN_INSTANCE;

  protected static void init(JavaPlugin plugin) {
    PLUGIN_INSTANCE = plugin;
  }

  protected static BukkitTask schedule(Runnable runnable) {
    // Runs the task on the next server tick.
    return Bukkit.getScheduler().runTask(PLUGIN_INSTANCE, runnable);
  }

  protected static BukkitTask scheduleLater(Runnable runnable, long delay) {
    // The delay is measured in server ticks.
    return Bukkit.getScheduler().runTaskLater(PLUGIN_INSTANCE, runnable, delay);
  }

}
