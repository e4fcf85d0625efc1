package net.valrivia.cje;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** Console lines into the stand-in server; an HTTP stand-in offers version 9.9. */
public class MainTest {

	static ByteArrayOutputStream out;
	static Server server;

	@BeforeClass
	public static void updates() throws Exception {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", x -> {
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write("9.9".getBytes());
			x.close();
		});
		http.start();
		System.setProperty("cje.updates", "http://127.0.0.1:" + http.getAddress().getPort() + "/?id=");
	}

	static String run(String config, String... lines) throws Exception {
		File file = new File("plugins/cje/config.yml");
		file.delete();
		if (config != null) {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), config.getBytes());
		}
		System.setOut(new PrintStream(out = new ByteArrayOutputStream(), true));
		server = new Server();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	static int count(String out, String text) {
		return out.split(Pattern.quote(text), -1).length - 1;
	}

	@Test
	public void publicJoinMessages() throws Exception {
		String out = run(null, "prefix Ann [VIP] ", "suffix Ann !", "join Ann", "join Bob", "join Ann");
		assertEquals(2, count(out, "[VIP] Ann! joined for the first time."));
		assertEquals(3, count(out, "[VIP] Ann! joined."));
		assertEquals(0, count(out, "joined the game"));
	}

	@Test
	public void privateJoinMessages() throws Exception {
		String out = run(null, "join Bob", "join Ann", "join Ann");
		assertEquals(2, count(out, "Ann!"));
		assertEquals(1, count(out, "[to Ann] Welcome, Ann!"));
		assertEquals(1, count(out, "[to Ann] Welcome back, Ann!"));
	}

	@Test
	public void joinTeleports() throws Exception {
		String out = run("EnableJoinTP: true\nJoinTP-X: 1\nJoinTP-Y: 2\nJoinTP-Z: 3\nEnableFirstJoinTP: true\n"
				+ "FirstJoinTP-X: 4\nFirstJoinTP-Y: 5\nFirstJoinTP-Z: 6", "join Ann", "join Ann");
		assertEquals(2, count(out, "run: tp Ann 1 2 3"));
		assertEquals(1, count(out, "run: tp Ann 4 5 6"));
	}

	@Test
	public void tabCompletion() throws Exception {
		String out = run(null, "tab cje ", "tab cje help ", "tab cje disable ", "tab cje set joinmessage ");
		assertTrue(out.contains("[help, set, enable,"));
		assertTrue(out.contains("[1, 2, 3, 4, 5]"));
		assertTrue(out.contains("[firstjoinmessage, joinmessage,"));
		assertTrue(out.contains("[]"));
	}

	@Test(timeout = 9000)
	public void newerVersionIsTold() throws Exception {
		run(null, "op Op");
		while (!out.toString().contains("new update")) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		server.console("join Op");
		assertTrue(out.toString().matches("(?s).*\\[to Op\\] [^\n]*new update.*"));
	}
}
