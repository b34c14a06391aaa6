// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

  public final List<String> messages = new ArrayList<>();
  private final String name;
  private final Location location;
  private final boolean operator;

  public Player(String name, Location location, boolean operator) {
    this.name = name;
    this.location = location;
    this.operator = operator;
    location.getWorld().getPlayers().add(this);
  }

  public Location getLocation() {
    return location.clone();
  }

  public void sendMessage(String message) {
    System.out.println(name + " <- " + message);
    messages.add(message);
  }

  public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
    sendMessage("[title] " + title);
  }

  /**
   * Any permission is granted exactly when the player is an operator; the permission asked for is
   * ignored.
   */
  public boolean hasPermission(String permission) {
    return operator;
  }
}
