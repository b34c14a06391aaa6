// Stand-in for ACF's PaperCommandManager.
package co.aikar.commands;

import java.lang.reflect.Method;

import co.aikar.commands.annotation.CommandAlias;
import co.aikar.commands.annotation.CommandPermission;
import co.aikar.commands.annotation.Default;
import co.aikar.commands.annotation.Subcommand;
import co.aikar.commands.annotation.Syntax;

import lombok.RequiredArgsConstructor;
import lombok.SneakyThrows;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

@RequiredArgsConstructor
public class PaperCommandManager {

  private final JavaPlugin plugin;

  public void registerCommand(BaseCommand command) {
    for (String alias : command.getClass().getAnnotation(CommandAlias.class).value().split("\\|")) {
      Bukkit.getCommandMap().register(alias, plugin.getName().toLowerCase(), (sender, label, args) -> run(command, sender, label, args));
    }
  }

  @SneakyThrows
  private void run(BaseCommand command, CommandSender sender, String label, String[] args) {
    String permission = command.getClass().getAnnotation(CommandPermission.class).value();
    if (!sender.hasPermission(permission)) {
      sender.sendMessage("You lack the permission " + permission + ".");
      return;
    }
    Method method = null;
    for (Method candidate : command.getClass().getMethods()) {
      Subcommand subcommand = candidate.getAnnotation(Subcommand.class);
      if (subcommand != null && args.length > 0 && subcommand.value().equalsIgnoreCase(args[0])
          || method == null && candidate.isAnnotationPresent(Default.class)) {
        method = candidate;
      }
    }
    Object[] values = new Object[method.getParameterCount()];
    values[0] = sender;
    for (int i = 1; i < values.length; i++) {
      if (i >= args.length) {
        sender.sendMessage("Usage: /" + label + " " + args[0] + " " + method.getAnnotation(Syntax.class).value());
        return;
      }
      // Unlike ACF, which resolves each parameter by its type, every argument after the sender is
      // looked up as a world name.
      values[i] = Bukkit.getWorld(args[i]);
      if (values[i] == null) {
        sender.sendMessage("No world is named " + args[i] + ".");
        return;
      }
    }
    method.invoke(command, values);
  }
}
