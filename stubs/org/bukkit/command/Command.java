// Stand-in for Bukkit's Command: what the stand-in Server runs for a label.
package org.bukkit.command;

public interface Command {

  void execute(CommandSender sender, String label, String[] args);
}
