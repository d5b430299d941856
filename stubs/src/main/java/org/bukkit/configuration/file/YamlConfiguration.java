// Stand-in for the Bukkit server API: loads a YAML file; a missing or empty one gives an empty configuration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	private YamlConfiguration(Map<String, Object> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		Map<String, Object> values = null;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				values = new Yaml().load(reader);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return new YamlConfiguration(values == null ? new LinkedHashMap<>() : values);
	}
}
