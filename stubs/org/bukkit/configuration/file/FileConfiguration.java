// Stand-in for Bukkit's FileConfiguration: top-level YAML keys.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

  private final Map<String, Object> values = new HashMap<>();

  public FileConfiguration(InputStream... streams) {
    for (InputStream stream : streams) {
      values.putAll(new Yaml().<Map<String, Object>>load(stream));
    }
  }

  public int getInt(String key, int fallback) {
    return values.get(key) instanceof Number number ? number.intValue() : fallback;
  }

  public double getDouble(String key) {
    return getDouble(key, 0);
  }

  public double getDouble(String key, double fallback) {
    return values.get(key) instanceof Number number ? number.doubleValue() : fallback;
  }

  public boolean getBoolean(String key, boolean fallback) {
    return values.get(key) instanceof Boolean bool ? bool : fallback;
  }

  public String getString(String key, String fallback) {
    return values.containsKey(key) ? String.valueOf(values.get(key)) : fallback;
  }
}
