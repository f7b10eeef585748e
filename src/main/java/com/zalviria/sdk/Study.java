package com.zalviria.sdk;

/**
 * A spring pulling a value (the chat head's x) toward its target. Its TaskController hears when it
 * starts moving (start), each new value (setListener) and when it comes to rest (stop).
 */
public final class Study {
    private static final double TENSION = 120;
    private static final double FRICTION = 14;
    private static final double REST = 0.5;

    private final Scheduler scheduler;
    private TaskController controller;
    private double x;
    private double target;
    private double velocity;
    private boolean atRest = true;

    Study(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public void setController(TaskController controller) {
        this.controller = controller;
    }

    public double getX() {
        return x;
    }

    /**
     * Places the spring at x without moving it.
     */
    public void setLastX(int x) {
        this.x = x;
        this.velocity = 0;
    }

    public void setTargetX(int target) {
        this.target = target;
        if (atRest && target != x) {
            atRest = false;
            if (controller != null) {
                controller.start();
            }
            scheduler.activate(this);
        }
    }

    /**
     * Stops the spring where it is.
     */
    public void pause() {
        target = x;
        velocity = 0;
    }

    /**
     * One step of the damped spring; true once it has come to rest on its target.
     */
    boolean advance(double seconds) {
        if (atRest) {
            return true;
        }
        double acceleration = TENSION * (target - x) - FRICTION * velocity;
        velocity += acceleration * seconds;
        x += velocity * seconds;
        if (Math.abs(target - x) < REST && Math.abs(velocity) < REST) {
            x = target;
            velocity = 0;
            atRest = true;
        }
        if (controller != null) {
            controller.setListener(this);
            if (atRest) {
                controller.stop();
            }
        }
        return atRest;
    }
}
