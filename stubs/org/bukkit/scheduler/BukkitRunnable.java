// Stand-in for Bukkit's BukkitRunnable: a timer on the stand-in server's main thread.
package org.bukkit.scheduler;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	Future<?> timer;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		timer = Bukkit.getServer().main.scheduleAtFixedRate(this, delay * 50, period * 50, TimeUnit.MILLISECONDS);
	}

	public void cancel() {
		timer.cancel(false);
	}
}
