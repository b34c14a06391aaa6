/*
 * Drives the plugin end to end on the stub server: each test builds a fresh server with a flat
 * world named world and an operator player, Steve, can write its own config file, enables the
 * plugin, and sends commands as Steve. Ticks are advanced by hand, and results are read back from
 * the world's blocks, the messages Steve received or captured standard output. The tests cover the
 * countdown, anvil placement under the spawn settings, stop, pause and unpause, landing effects,
 * permissions, the scheduler and refusals in the wrong world state. The config file on disk is
 * deleted at each start and after each test, so no test sees another's settings.
 */
package com.mibeto.anvilrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Test;

public class AnvilRainTest {

  private static final File CONFIG = new File("plugins/AnvilRain/config.yml");
  /**
   * A one-second countdown with anvils that neither vanish nor break blocks, so landed anvils stay
   * put and can be found by height.
   */
  private static final String RAIN = "count_down_seconds: 1\nanvils_vanish: false\nanvils_destroy_blocks: false\n";

  private Server server;
  private World world;
  private Player steve;

  /**
   * A negative ticks value only enables the plugin; zero or more also starts rain on world and
   * then runs that many ticks.
   */
  @SneakyThrows
  private void start(String config, int ticks) {
    server = new Server();
    world = server.createWorld("world");
    steve = new Player("Steve", new Location(world, 0.5, 64, 0.5), true);
    // Deleting first means a null config leaves no file, so saveDefaultConfig copies the bundled
    // default.
    CONFIG.delete();
    if (config != null) {
      CONFIG.getParentFile().mkdirs();
      Files.writeString(CONFIG.toPath(), config);
    }
    server.enablePlugin();
    if (ticks >= 0) {
      say("avr start world");
      tick(ticks);
    }
  }

  @After
  public void removeConfig() {
    CONFIG.delete();
  }

  /**
   * Returns the last message Steve received, so it throws if the command made no reply and none
   * came earlier.
   */
  private String say(String line) {
    server.dispatchCommand(steve, line);
    return steve.messages.get(steve.messages.size() - 1);
  }

  private void tick(int ticks) {
    for (int i = 0; i < ticks; i++) {
      server.tick();
    }
  }

  /**
   * Reads the column at x 0, z 0, which holds Steve's spot at 0.5, 64, 0.5.
   */
  private Material at(int y) {
    return world.getBlockAt(0, y, 0).getType();
  }

  @Test
  public void enableWritesTheDefaultConfigAndReadsIt() {
    start(null, 1);
    assertTrue(CONFIG.exists());
    // The 10 in the countdown message comes from the bundled default, since no config was written.
    assertTrue(steve.messages.get(1).endsWith("rain in §e10 §7seconds."));
  }

  @Test
  public void avrAndAnvilrainListTheCommands() {
    start(RAIN, -1);
    assertTrue(say("avr").endsWith("/avr unpause <world>"));
    assertTrue(say("anvilrain").endsWith("/avr unpause <world>"));
  }

  @Test
  public void startCountsDownThenRainsAnvilsOnThatWorldOnly() {
    start(RAIN, 1);
    // Alex stands in a second world, to show that rain started on world does not reach it.
    Player alex = new Player("Alex", new Location(server.createWorld("world_nether"), 0.5, 64, 0.5), true);
    assertEquals("[title] §e1...", steve.messages.get(1));
    assertTrue(steve.messages.get(2).endsWith("rain in §e1 §7seconds."));
    tick(1);
    assertEquals(Material.ANVIL, at(64));
    tick(10);
    // The next anvil stacks on the one at 64, so 65 holds an anvil while 66 is still air.
    assertEquals(List.of(Material.ANVIL, Material.AIR), List.of(at(65), at(66)));
    assertEquals(Material.AIR, alex.getLocation().getBlock().getType());
  }

  @Test
  public void spawnBehaviorsPlaceAnvilsUnderARoofByTheirRules() {
    for (String behavior : new String[] {"TOP", "BOTTOM", "NONE"}) {
      start(RAIN + "anvil_spawn_height: 6\nanvil_spawn_behavior: " + behavior + "\n", 1);
      // The dirt at 70 roofs Steve's column: TOP should put the anvil on it at 71, BOTTOM under it
      // on the ground at 64, and NONE in neither place.
      world.getBlockAt(0, 70, 0).setType(Material.DIRT);
      tick(1);
      // The behavior name is the failure message, so a failing case names itself.
      assertEquals(behavior, behavior.equals("TOP"), at(71) == Material.ANVIL);
      assertEquals(behavior, behavior.equals("BOTTOM"), at(64) == Material.ANVIL);
    }
  }

  @Test
  public void stopEndsTheRain() {
    start(RAIN, 2);
    assertTrue(say("avr stop world").endsWith("Stopped rain on world"));
    tick(20);
    // Twenty ticks after the stop, 65 is still air, so no second anvil landed.
    assertEquals(Material.AIR, at(65));
  }

  @Test
  public void pauseHoldsTheRainAndUnpauseResumesIt() {
    start(RAIN, 1);
    assertTrue(say("avr pause world").endsWith("Paused rain on world"));
    tick(20);
    assertEquals(Material.AIR, at(64));
    assertTrue(say("avr unpause world").endsWith("Resumed rain on world"));
    tick(1);
    assertEquals(Material.ANVIL, at(64));
  }

  @Test
  public void landingAnvilVanishesDigsDownToBedrockAndExplodes() {
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Output is captured only while the plugin starts and runs two ticks, since the stub world
    // reports sounds and explosions by printing them.
    System.setOut(new PrintStream(out, true));
    start("count_down_seconds: 1\nanvils_destruction_depth: 2\nanvils_explode: true\nanvil_explode_chance: 1.0\n", 2);
    System.setOut(console);
    // With a depth of 2, blocks 64 down to 62 end as air and 61 stays dirt.
    assertEquals(List.of(Material.AIR, Material.AIR, Material.AIR, Material.DIRT), List.of(at(64), at(63), at(62), at(61)));
    assertTrue(out.toString().matches("(?s).*sound BLOCK_ANVIL_LAND.*explosion of 4.0.*"));
    // After 400 more ticks the column has been dug down to bedrock at 0, with air at 1.
    tick(400);
    assertEquals(List.of(Material.BEDROCK, Material.AIR), List.of(at(0), at(1)));
  }

  @Test
  public void onlyOperatorsMayUseAvr() {
    start(RAIN, -1);
    // Alex is not an operator, so the stub player holds no permission at all.
    Player alex = new Player("Alex", new Location(world, 5, 64, 5), false);
    server.dispatchCommand(alex, "avr start world");
    assertTrue(alex.messages.get(0).contains("anvilrain.admin"));
    // The refused start left world without rain, so Steve's stop is refused too.
    assertTrue(say("avr stop world").endsWith("not active on this world."));
  }

  @Test
  public void taskManagerRunsTasksOnLaterTicks() {
    start(RAIN, -1);
    List<String> ran = new ArrayList<>();
    TaskManager.schedule(() -> ran.add("now"));
    // After one tick only the task from schedule has run; the one delayed by 3 runs by the third
    // tick.
    TaskManager.scheduleLater(() -> ran.add("later"), 3);
    tick(1);
    assertEquals(List.of("now"), ran);
    tick(2);
    assertEquals(List.of("now", "later"), ran);
  }

  @Test
  public void refusesWhatTheWorldsStateForbids() {
    start(RAIN, -1);
    for (String sub : new String[] {"stop", "pause", "unpause"}) {
      assertTrue(say("avr " + sub + " world").endsWith("not active on this world."));
    }
    say("avr start world");
    assertTrue(say("avr start world").endsWith("already active."));
    // Rain that is running but not paused refuses unpause.
    assertTrue(say("avr unpause world").endsWith("not paused."));
    say("avr pause world");
    assertTrue(say("avr pause world").endsWith("already paused."));
  }
}
