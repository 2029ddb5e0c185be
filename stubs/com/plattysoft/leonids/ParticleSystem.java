// Stand-in for Leonids' ParticleSystem (the library is not served here): a small working replacement
// with only the calls the games make. Speeds are in px/ms, time to live in ms, rotation in degrees/s,
// acceleration in px/ms², angles in degrees (0 = right, 90 = down). Particles fly from the emitter's
// centre on an overlay added to the activity's content view; the overlay never takes a touch and is
// removed when the last particle has died.
package com.plattysoft.leonids;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();
    private float speedMin, speedMax, rotationSpeed, accelerationX, accelerationY;
    private int angleMin = 0, angleMax = 360;
    private float originX, originY;
    private ViewGroup content;
    private View overlay;
    private int emitRate;
    private long emitStart;
    private int emitted;

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(activity, drawableResId);
        this.timeToLive = timeToLive;
    }

    /** Speeds in px/ms, in any direction. */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return setSpeedModuleAndAngleRange(speedMin, speedMax, 0, 360);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        this.angleMin = minAngle;
        this.angleMax = maxAngle;
        return this;
    }

    public ParticleSystem setRotationSpeed(float degreesPerSecond) {
        rotationSpeed = degreesPerSecond;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    /** Bursts numParticles (at most maxParticles alive) from the emitter's centre at once. */
    public void oneShot(View emitter, int numParticles) {
        start(emitter);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < numParticles && particles.size() < maxParticles; i++) {
            particles.add(new Particle(now));
        }
    }

    /** Emits particlesPerSecond from the emitter's centre for as long as the activity shows it. */
    public void emit(View emitter, int particlesPerSecond) {
        // There is no stopEmitting or cancel here, unlike Leonids, so emitRate never returns to
        // zero and the emission and its overlay last as long as the activity.
        start(emitter);
        emitRate = particlesPerSecond;
        emitStart = SystemClock.uptimeMillis();
        emitted = 0;
    }

    /** Takes the emitter's centre now (callers hide it right after) and puts up the overlay. */
    private void start(View emitter) {
        content = activity.findViewById(android.R.id.content);
        int[] at = new int[2], origin = new int[2];
        emitter.getLocationInWindow(at);
        content.getLocationInWindow(origin);
        originX = at[0] - origin[0] + emitter.getWidth() / 2f;
        originY = at[1] - origin[1] + emitter.getHeight() / 2f;
        if (overlay != null) {
            return;
        }
        overlay = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
                drawable.setBounds(-w / 2, -h / 2, w - w / 2, h - h / 2);
                for (Particle p : particles) {
                    canvas.save();
                    canvas.translate(p.x, p.y);
                    canvas.rotate(p.rotation);
                    drawable.draw(canvas);
                    canvas.restore();
                }
            }
        };
        overlay.setClickable(false);
        overlay.setFocusable(false);
        overlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        content.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.postOnAnimation(this::step);
    }

    /** One frame: new particles for emit, move the living ones, drop the dead; stop when none is left. */
    private void step() {
        long now = SystemClock.uptimeMillis();
        if (emitRate > 0) {
            for (long due = (now - emitStart) * emitRate / 1000; emitted < due; emitted++) {
                if (particles.size() < maxParticles) {
                    particles.add(new Particle(now));
                }
            }
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            if (!it.next().update(now)) {
                it.remove();
            }
        }
        if (particles.isEmpty() && emitRate == 0) {
            content.removeView(overlay);
            overlay = null;
            return;
        }
        overlay.invalidate();
        overlay.postOnAnimation(this::step);
    }

    private class Particle {
        private final long born;
        private final float startX = originX, startY = originY, speedX, speedY;
        private float x = originX, y = originY, rotation;

        Particle(long now) {
            born = now;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            double angle = Math.toRadians(angleMin + random.nextFloat() * (angleMax - angleMin));
            speedX = (float) (speed * Math.cos(angle));
            speedY = (float) (speed * Math.sin(angle));
        }

        /** Moves the particle to its place at time now; false once its time to live is over. */
        boolean update(long now) {
            long t = now - born;
            if (t >= timeToLive) {
                return false;
            }
            x = startX + speedX * t + accelerationX * t * t / 2;
            y = startY + speedY * t + accelerationY * t * t / 2;
            rotation = rotationSpeed * t / 1000f;
            return true;
        }
    }
}
