// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import lombok.SneakyThrows;

import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

  private FileConfiguration config;

  /**
   * Bukkit's onEnable is an empty method a plugin may leave alone; here every plugin must override
   * it.
   */
  public abstract void onEnable();

  public String getName() {
    return new FileConfiguration(getClass().getResourceAsStream("/plugin.yml")).getString("name", null);
  }

  private File configFile() {
    return new File("plugins/" + getName(), "config.yml");
  }

  @SneakyThrows
  public void saveDefaultConfig() {
    if (!configFile().exists()) {
      configFile().getParentFile().mkdirs();
      Files.copy(getClass().getResourceAsStream("/config.yml"), configFile().toPath());
    }
  }

  @SneakyThrows
  public FileConfiguration getConfig() {
    if (config == null) {
      config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new FileInputStream(configFile()));
    }
    return config;
  }
}
