/*
 * Shared Robolectric helpers for the game tests. A loopback HttpServer answers each request path
 * with the bytes stored in served, and a MediaPlayer info provider records every DataSource the
 * app opens so that heard(rawId) can check for it. idle and await move the main looper in 50 ms
 * slices. open and follow build the activity named by the intent a screen last started, which lets
 * startApp chain the splash, the next screen and the menu. served, heard and server are static and
 * shared by every test in the JVM, so listen clears heard before each step whose sounds are
 * checked.
 */
package com.galvario.alphabats;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: screens started the way the app starts them, sounds heard, and a web server on this
 * machine serving the files put in {@link #served}.
 */
public class Screens {
    /**
     * Keyed by path without its leading slash, so a request for /a/b.png looks up "a/b.png" and a
     * missing key gives 404. The map is static, so entries put in by one test stay there for later
     * tests unless they are removed.
     */
    public static final Map<String, byte[]> served = new HashMap<>();
    /**
     * Filled only by the provider that listen installs, and emptied each time listen runs.
     */
    private static final List<DataSource> heard = new ArrayList<>();
    private static HttpServer server;

    /** Starts the server once; returns its base address, for AdManager.SERVER_URL. */
    public static String server() throws IOException {
        if (server == null) {
            // Port 0 lets the system choose a free port, and a backlog of 0 takes the default. The
            // server is bound to the loopback address only.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                // substring(1) drops the leading slash, so "/x" looks up "x".
                byte[] body = served.get(exchange.getRequestURI().getPath().substring(1));
                // A length of -1 tells HttpServer that no body follows, which matches the 404
                // case; a 200 carries the exact byte count.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (body != null) {
                        out.write(body);
                    }
                }
            });
            // Runs once per JVM; later calls skip this block and return the same address.
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** Lets sounds play, and records each one. */
    public static void listen() {
        heard.clear();
        // Every source the shadow player is given is accepted and reported as 60 000 ms long with
        // no preparation delay, and is recorded before the info is returned.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            heard.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    public static boolean heard(int rawId) {
        // Only sources recorded in exactly this android.resource URI form, built from the package
        // name and the numeric id, count as heard.
        return heard.contains(DataSource.toDataSource("android.resource://com.galvario.alphabats/" + rawId));
    }

    /** Moves the clock in steps, so animations get their frames. */
    public static void idle(long millis) {
        // Slices of at most 50 ms; for example, 120 ms runs as 50, 50 and 20. Tasks and frame
        // callbacks due within each slice run before the clock moves on, rather than the clock
        // jumping past them in a single step.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, millis - t)));
        }
    }

    /**
     * Runs the main looper until check holds, for up to 25 s of the clock and some seconds of real
     * time, as loading and downloads run on other threads.
     */
    public static void await(BooleanSupplier check) {
        // At most 500 rounds, each with 5 ms of real sleep and 50 ms of looper clock, which is 25
        // s of clock and about 2.5 s of sleep. When the limit is reached it returns without error,
        // so callers must assert afterwards.
        for (int i = 0; i < 500 && !check.getAsBoolean(); i++) {
            // Real sleep gives background threads time to post their results to the main looper.
            LockSupport.parkNanos(5_000_000);
            idle(50);
        }
    }

    /** The screen that activity started, started as the app starts it and laid out. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> open(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent is opened only once. If nothing was started, intent is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The unchecked cast relies on the caller's T; a mismatch only shows up where the result
        // of get() is used as a T.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building from the very intent that was started keeps any extras the app added. setup
        // runs create, start, post-create, resume and makes the activity visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle(100);
        return controller;
    }

    public static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        // The explicit <T> carries the caller's expected type through to open.
        return Screens.<T>open(from).get();
    }

    /**
     * The launcher's screen, then Welcome, then the menu. Frames come only as the clock moves. On a
     * device the app starts Picasso's provider; Robolectric creates providers only on use.
     */
    public static MainActivity startApp() throws ClassNotFoundException {
        // Set before any activity is built, so every screen in the chain runs with the paused
        // Choreographer.
        ShadowChoreographer.setPaused(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each call removes one intent from the queue, so the loop ends once the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens started before this launch are not followed
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // peek leaves the intent in the queue for the follow below to take.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The inner follow opens what the splash started, and the outer follow opens what that
        // screen started; the result is typed as MainActivity through inference of T.
        return follow(follow(splash));
    }
}
