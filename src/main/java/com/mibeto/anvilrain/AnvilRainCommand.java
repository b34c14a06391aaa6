/*
 * Defines the admin command `/anvilrain` (alias `avr`), with start, stop, pause and unpause
 * subcommands that each take a world. Each handler checks the world's state through the shared
 * AnvilRainManager before it changes anything, and replies with a message. The no-argument form
 * lists the subcommands.
 */
package com.mibeto.anvilrain;

import co.aikar.commands.BaseCommand;
import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandCompletion;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.Subcommand;
import co.aikar.commands.annotation.Syntax;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

@CommandAlias("anvilrain|avr")
@CommandPermission("anvilrain.admin")
public class AnvilRainCommand extends BaseCommand {

  /**
   * All of the command's state checks and changes go through this manager; it is passed in by the
   * constructor.
   */
  private final AnvilRainManager anvilRainManager;

  @Default
  public void onDefault(CommandSender sender) {
    Msg.send(sender, "§6> Commands [§fanvilrain|avr§6]");
    Msg.send(sender, "");
    Msg.send(sender, "§f - /avr start <world>");
    Msg.send(sender, "§f - /avr stop <world>");
    Msg.send(sender, "§f - /avr pause <world>");
    Msg.send(sender, "§f - /avr unpause <world>");
  }

  @Subcommand("start")
  @CommandCompletion("@worlds")
  @Syntax("<world>")
  public void onStart(CommandSender sender, World world) {
    // Starting a world that already has a state would do nothing, so the command reports this
    // instead.
    if (anvilRainManager.isActive(world)) {
      Msg.send(sender, "This world is already active.");
      return;
    }

    // Only begins the countdown; anvils fall after the configured number of seconds.
    anvilRainManager.start(world);
    Msg.send(sender, "Started countdown on " + world.getName());
  }

  @Subcommand("stop")
  @CommandCompletion("@worlds")
  @Syntax("<world>")
  public void onStop(CommandSender sender, World world) {
    if (!anvilRainManager.isActive(world)) {
      Msg.send(sender, "AnvilRain is currently not active on this world.");
      return;
    }

    anvilRainManager.stop(world);
    sender.sendMessage("Stopped rain on " + world.getName());
  }

  @Subcommand("pause")
  @CommandCompletion("@worlds")
  @Syntax("<world>")
  public void onPause(CommandSender sender, World world) {

    // This check must come before isPaused, because isPaused creates a world state if none exists,
    // which would silently start the rain on an inactive world.
    if (!anvilRainManager.isActive(world)) {
      Msg.send(sender, "AnvilRain is currently not active on this world.");
      return;
    }

    if (anvilRainManager.isPaused(world)) {
      Msg.send(sender, "This world is already paused.");
      return;
    }

    anvilRainManager.pause(world);
    Msg.send(sender, "Paused rain on " + world.getName());
  }

  @Subcommand("unpause")
  @CommandCompletion("@worlds")
  @Syntax("<world>")
  public void onUnPause(CommandSender sender, World world) {
    // As in onPause, the check for an active world must come first, so that the isPaused call
    // cannot create a state for an inactive world.
    if (!anvilRainManager.isActive(world)) {
      Msg.send(sender, "AnvilRain is currently not active on this world.");
      return;
    }

    if (!anvilRainManager.isPaused(world)) {
      Msg.send(sender, "This world is currently not paused.");
      return;
    }

    anvilRainManager.unpause(world);
    Msg.send(sender, "Resumed rain on " + world.getName());
  }

  public AnvilRainCommand(final AnvilRainManager anvilRainManager) {
    this.anvilRainManager = anvilRainManager;
  }
}
