/*
 * Sends chat messages with the plugin prefix, and sends short titles without a subtitle.
 */
package com.mibeto.anvilrain;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg {

  private static final String PREFIX = "§6[§fAnvilRain§6] §7";

  public static void send(CommandSender sender, Object message) {
    sender.sendMessage(PREFIX + message.toString());
  }

  public static void title(Player player, Object message) {
    // The title fades in for 5 ticks, stays for 15 and fades out for 5.
    player.sendTitle(message.toString(), null, 5, 15, 5);
  }
}
