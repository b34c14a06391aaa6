// Stand-in for a Minecraft server: typed lines run as Steve's commands.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

public class Server {

  static Server instance;

  final Map<String, World> worlds = new HashMap<>();
  private final Map<Method, Listener> handlers = new HashMap<>();
  private final List<Task> tasks = new ArrayList<>();
  private final Map<String, Command> commands = new HashMap<>();
  private long tick;

  /**
   * Unlike Bukkit's BukkitTask, these tasks offer no way to cancel them.
   */
  private record Task(Runnable runnable, long start, long period) implements BukkitTask {
  }

  public Server() {
    instance = this;
  }

  public static void main(String[] args) {
    Server server = new Server();
    Player steve = new Player("Steve", new Location(server.createWorld("world"), 0.5, 64, 0.5), true);
    server.createWorld("world_nether");
    server.enablePlugin();
    Scanner in = new Scanner(System.in);
    ScheduledExecutorService ticks = Executors.newSingleThreadScheduledExecutor();
    ticks.scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
    while (in.hasNextLine()) {
      String line = in.nextLine();
      ticks.execute(() -> server.dispatchCommand(steve, line));
    }
    ticks.shutdown();
  }

  public World createWorld(String name) {
    World world = new World(name);
    worlds.put(name, world);
    return world;
  }

  @SneakyThrows
  public void enablePlugin() {
    String main = new FileConfiguration(getClass().getResourceAsStream("/plugin.yml")).getString("main", null);
    ((JavaPlugin) Class.forName(main).getConstructor().newInstance()).onEnable();
  }

  /**
   * The plugin argument is ignored, and handlers run in no set order.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin) {
    for (Method method : listener.getClass().getMethods()) {
      if (method.isAnnotationPresent(EventHandler.class)) {
        handlers.put(method, listener);
      }
    }
  }

  /**
   * Unlike Bukkit's PluginManager, whose callEvent returns nothing, this hands the event back so
   * the caller can read it.
   */
  @SneakyThrows
  public <T> T callEvent(T event) {
    for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
      if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
        handler.getKey().invoke(handler.getValue(), event);
      }
    }
    return event;
  }

  public BukkitTask runTask(JavaPlugin plugin, Runnable runnable) {
    return runTaskTimer(plugin, runnable, 0, 0);
  }

  public BukkitTask runTaskLater(JavaPlugin plugin, Runnable runnable, long delay) {
    return runTaskTimer(plugin, runnable, delay, 0);
  }

  public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
    Task task = new Task(runnable, tick + Math.max(delay, 1), period);
    tasks.add(task);
    return task;
  }

  public void tick() {
    tick++;
    for (Task task : List.copyOf(tasks)) {
      long since = tick - task.start;
      if (since == 0 || since > 0 && task.period > 0 && since % task.period == 0) {
        task.runnable.run();
      }
    }
    tasks.removeIf(task -> task.period <= 0 && task.start <= tick);
  }

  /**
   * The fallback prefix is ignored, so only the bare label is registered, whereas Bukkit also
   * registers the prefixed label.
   */
  public void register(String label, String fallbackPrefix, Command command) {
    commands.put(label, command);
  }

  public void dispatchCommand(CommandSender sender, String line) {
    String[] words = line.trim().split(" +");
    Command command = commands.get(words[0].toLowerCase());
    if (command == null) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
      return;
    }
    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
