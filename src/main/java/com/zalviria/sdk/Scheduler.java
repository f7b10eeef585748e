package com.zalviria.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the springs (Study) of the chat head. While any spring moves, its StudyTask calls advance
 * once per frame; when all are at rest the task is finished until a spring is set moving again.
 */
public abstract class Scheduler {
    private final StudyTask frameTask;
    private final List<Study> moving = new ArrayList<Study>();
    private boolean running;

    protected Scheduler(NetworkModule network, StudyTask frameTask) {
        this.frameTask = frameTask;
        frameTask.setListener(this);
    }

    public Study createController() {
        return new Study(this);
    }

    final void activate(Study study) {
        if (!moving.contains(study)) {
            moving.add(study);
        }
        if (!running) {
            running = true;
            frameTask.start();
        }
    }

    /**
     * Moves every active spring by the time since the last frame, capped at 1/15 s.
     */
    public void advance(long elapsedMillis) {
        double seconds = Math.min(elapsedMillis, 66) / 1000.0;
        for (Study study : new ArrayList<Study>(moving)) {
            if (study.advance(seconds)) {
                moving.remove(study);
            }
        }
        if (moving.isEmpty()) {
            running = false;
            frameTask.finish();
        }
    }
}
