/*
 * Pairs a graphics Path with the Paint used to draw it, an int id and two flags, todraw and done.
 * All values are set by the constructor and changed only through setters. Nothing in this class
 * draws the path or reads the flags.
 */
package com.galvario.alphabats;

import android.graphics.Paint;
import android.graphics.Path;

public class PathModel {

    int pathId;
    Path path;
    Paint paint;
    /**
     * The two flags are independent; setting one never changes the other.
     */
    boolean todraw, done;

    public PathModel(int pathId, Path path, Paint paint, boolean todraw, boolean done) {
        this.pathId = pathId;
        this.path = path;
        this.paint = paint;
        this.todraw = todraw;
        this.done = done;
    }

    public Paint getPaint() {
        return paint;
    }

    public Path getPath() {
        return path;
    }

    public int getPathId() {
        return pathId;
    }

    public boolean isDone() {
        return done;
    }

    public boolean isTodraw() {
        return todraw;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public void setPathId(int pathId) {
        this.pathId = pathId;
    }

    public void setTodraw(boolean todraw) {
        this.todraw = todraw;
    }

}
