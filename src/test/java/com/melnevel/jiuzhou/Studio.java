package com.melnevel.jiuzhou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * A live-studio server for the tests on port 12122 of one address: each path answers the body set
 * for it (404 for the others), and the paths asked are kept in order.
 */
public class Studio implements Closeable {

    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public Studio(String address) throws IOException {
        server = HttpServer.create(new InetSocketAddress(address, 12122), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            String body = bodies.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** A list reply in the server's shape, one item per id, named "name of " + id. */
    public static String list(String... ids) {
        StringBuilder data = new StringBuilder();
        for (String id : ids) {
            data.append(data.length() == 0 ? "" : ",")
                    .append("{\"id\":\"").append(id).append("\",\"name\":\"name of ").append(id).append("\"}");
        }
        return "{\"status\":200,\"msg\":\"ok\",\"data\":[" + data + "]}";
    }

    /**
     * Runs the main looper until done holds, its clock 16 ms on at each step, while worker threads
     * and the server go on. The tasks of one step are bounded, as an animation that posts itself
     * again at once would never let the looper go idle. Fails after 30 seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until activity starts another and returns that start's intent, adding
     * each new text that status shows, without its running dots, to seen.
     */
    public static Intent untilStarted(Activity activity, TextView status, List<String> seen) {
        Intent[] started = new Intent[1];
        idleUntil(() -> {
            String text = status.getText().toString().replace(".", "");
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
                seen.add(text);
            }
            return (started[0] = shadowOf(activity).getNextStartedActivity()) != null;
        });
        return started[0];
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
