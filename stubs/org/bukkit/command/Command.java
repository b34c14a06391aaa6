// Stand-in for Bukkit's Command.
package org.bukkit.command;

public interface Command {

  void execute(CommandSender sender, String label, String[] args);
}
