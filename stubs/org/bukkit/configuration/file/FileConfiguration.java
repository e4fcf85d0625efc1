// Stand-in for Bukkit's FileConfiguration: the top-level entries of config.yml.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class FileConfiguration {
	public Map<String, Object> map = new LinkedHashMap<>();

	public String getString(String path) {
		Object value = map.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(map.get(path));
	}

	/**
	 * deep is ignored; in Bukkit, true also lists nested keys.
	 */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public void set(String path, Object value) {
		map.put(path, value);
	}
}
