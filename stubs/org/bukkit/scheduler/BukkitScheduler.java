// Stands in for the Bukkit server API: only the members that the plugin calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Has no clock of its own: tasks run when the server runs ticks. */
public class BukkitScheduler {

    private final List<Runnable> tasks = new ArrayList<>();
    /** For each task, the tick it runs next and its period (0 for a task that runs once). */
    private final List<long[]> times = new ArrayList<>();
    private long currentTick;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncRepeatingTask(plugin, task, delay, 0);
    }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        tasks.add(task);
        times.add(new long[] {currentTick + Math.max(1, delay), period});
        return tasks.size();
    }

    public void tick() {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++) {
            long[] time = times.get(i);
            if (time[0] == currentTick) {
                time[0] = time[1] > 0 ? currentTick + time[1] : -1;
                tasks.get(i).run();
            }
        }
    }
}
