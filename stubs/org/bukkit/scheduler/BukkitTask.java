// Stand-in for Bukkit's BukkitTask: a task the stand-in Server has scheduled.
package org.bukkit.scheduler;

public interface BukkitTask {
}
