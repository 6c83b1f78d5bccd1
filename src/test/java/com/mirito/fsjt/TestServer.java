package com.mirito.fsjt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.transit.TransitServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server stand-in, started once for all tests, and waiting for the app's background work.
 */
public final class TestServer {
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private static TransitServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			server = new TransitServer(new File("stubs/data"), new PrintStream(console, true, "UTF-8"));
			server.start();
		}
	}

	/** The last code the server "sent" to this phone. */
	public static synchronized String smsCode(String phone) throws Exception {
		Matcher m = Pattern.compile("SMS to " + phone + ": \\S+ (\\d{6})").matcher(console.toString("UTF-8"));
		String code = null;
		while (m.find()) {
			code = m.group(1);
		}
		return code;
	}

	/**
	 * Runs the main looper, its clock moving a little faster than real time, until the condition
	 * holds, for at most thirty seconds.
	 */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}
}
