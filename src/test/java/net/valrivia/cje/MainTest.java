/*
 * Drives the whole plug-in end to end. Each test calls run, which deletes config.yml, captures
 * standard output and builds a fresh Server, then feeds it console lines. The test then counts or
 * matches text in what was printed. A local HTTP server is started once, and the cje.updates
 * property points the update URL at it.
 */
package net.valrivia.cje;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** The features through the stand-in server's console; the update check finds 9.9. */
public class MainTest {

	static ByteArrayOutputStream out;
	static Server server;

	@BeforeClass
	public static void updates() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below for the URL.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", x -> {
			// Length 0 selects chunked encoding, so the body ends when the exchange closes.
			x.sendResponseHeaders(200, 0);
			x.getResponseBody().write("9.9".getBytes());
			x.close();
		});
		http.start();
		System.setProperty("cje.updates", "http://127.0.0.1:" + http.getAddress().getPort() + "/?id=");
	}

	static String run(String... lines) throws Exception {
		// Deleting config.yml makes saveDefaultConfig copy the default again, so no test sees
		// another test's changes.
		new File("plugins/cje/config.yml").delete();
		// Autoflush is on, and out is static so newVersionIsTold can keep polling it later.
		System.setOut(new PrintStream(out = new ByteArrayOutputStream(), true));
		server = new Server();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString();
	}

	static int count(String out, String text) {
		// Counts non-overlapping hits by removed length: removing "ab" from "ab ab" drops 4
		// characters, and 4 / 2 = 2.
		return (out.length() - out.replace(text, "").length()) / text.length();
	}

	@Test
	public void publicJoinMessages() throws Exception {
		String out = run("prefix Ann [VIP] ", "suffix Ann !", "join Ann", "join Bob", "join Ann");
		// Each broadcast prints once on the console and once per online player: Ann's first join
		// reaches the console and Ann (2), her second the console, Ann and Bob (3).
		assertEquals(2, count(out, "[VIP] Ann! joined for the first time."));
		assertEquals(3, count(out, "[VIP] Ann! joined."));
		assertEquals(0, count(out, "joined the game"));
	}

	@Test
	public void privateJoinMessages() throws Exception {
		String out = run("join Bob", "join Ann", "join Ann");
		assertEquals(2, count(out, "Ann!"));
		assertEquals(1, count(out, "[to Ann] Welcome, Ann!"));
		assertEquals(1, count(out, "[to Ann] Welcome back, Ann!"));
	}

	@Test
	public void joinTeleports() throws Exception {
		String out = run("cje set joincoords 1 2 3", "cje enable joincoords", "cje enable firstjointp", "join Ann", "join Ann");
		// tp is not a plug-in command, so Server.dispatchCommand prints it with the "run: " prefix
		// instead of running it.
		assertEquals(2, count(out, "run: tp Ann 1 2 3"));
		assertEquals(1, count(out, "run: tp Ann 0 64 0"));
	}

	@Test
	public void tabCompletion() throws Exception {
		String out = run("tab cje ", "tab cje help ", "tab cje disable ", "tab cje set joinmessage ");
		// (?s) lets .* span lines, so the four printed lists must appear in this order; the value
		// position after set joinmessage completes to an empty list.
		assertTrue(out.matches("(?s).*\\[help, set, .*\\[1, 2, 3, 4, 5].*\\[firstjoinmessage, .*\\[].*"));
	}

	/**
	 * The timeout bounds the polling loop below if the notice never arrives.
	 */
	@Test(timeout = 9000)
	public void newerVersionIsTold() throws Exception {
		run("op Op");
		while (!out.toString().contains("new update")) {
			Thread.sleep(50);
		}
		Thread.sleep(200);
		server.console("join Op");
		// [^\n]* keeps the notice on the same line as "[to Op]", so it must reach the player, not
		// only the console.
		assertTrue(out.toString().matches("(?s).*\\[to Op\\] [^\n]*new update.*"));
	}

	@Test
	public void setAndDisableActAtNextJoin() throws Exception {
		// dispatchCommand splits on single spaces, so the double space leaves an empty word that
		// change's join puts back as two spaces.
		String out = run("cje set JoinMessage Hi  %name%", "cje disable firstjoinmessage", "join Ann", "join Ann");
		assertEquals(2, count(out, "Hi  Ann"));
		assertEquals(0, count(out, "first time"));
	}

	@Test
	public void reloadReadsTheEditedConfig() throws Exception {
		run("join Ann");
		// Only the file on disk changes; the loaded config changes once reload rereads it.
		Files.write(new File("plugins/cje/config.yml").toPath(), "EnableJoinMessage: true\nJoinMessage: Edited".getBytes());
		server.console("cje reload");
		server.console("join Ann");
		assertTrue(out.toString().contains("Edited"));
	}

	@Test
	public void helpPagesAndUnknownKeys() throws Exception {
		String out = run("cje help 5", "cje help 6", "cje set quitmessage Bye", "cje set joinmessage");
		assertTrue(out.contains("/cje reload"));
		assertTrue(out.contains("pages are 1 to 5"));
		// quitmessage has no entry and "set joinmessage" has no value, so both get the same error.
		assertEquals(2, count(out, "No such key"));
	}
}
