/*
 * Runs tasks a given number of client ticks later. Each entry counts down once per tick and runs
 * when it reaches zero, so a delay of 1 runs on the next tick. A task may schedule another; that
 * one starts counting on the following tick. clear drops everything still pending.
 */
package com.selderex.client;

import java.util.ArrayList;
import java.util.List;

/** Delayed client-side tasks, counted in client ticks. */
public final class ClientScheduler {

    private static final List<Task> PENDING = new ArrayList<>();

    private ClientScheduler() {}

    public static void later(int ticks, Runnable task) {
        PENDING.add(new Task(ticks, task));
    }

    public static void tick() {
        // Due tasks are taken out before any runs, so whatever they schedule waits for a later tick.
        List<Runnable> due = new ArrayList<>();
        PENDING.removeIf(task -> --task.ticks <= 0 && due.add(task.run));
        due.forEach(Runnable::run);
    }

    public static void clear() {
        PENDING.clear();
    }

    private static final class Task {
        int ticks;
        final Runnable run;

        Task(int ticks, Runnable run) {
            this.ticks = ticks;
            this.run = run;
        }
    }
}
