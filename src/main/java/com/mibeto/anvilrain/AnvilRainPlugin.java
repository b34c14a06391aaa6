/*
 * On enable, saves the default config if absent, loads it into AnvilRainConfiguration, initialises
 * TaskManager, then registers AnvilRainCommand.
 */
package com.mibeto.anvilrain;

import co.aikar.commands.PaperCommandManager;

import org.bukkit.plugin.java.JavaPlugin;

public class AnvilRainPlugin extends JavaPlugin {

  @Override
  public void onEnable() {
    saveDefaultConfig();
    AnvilRainConfiguration.init(getConfig());
    TaskManager.init(this);
    new PaperCommandManager(this).registerCommand(new AnvilRainCommand(AnvilRainManager.init(this)));
  }
}
