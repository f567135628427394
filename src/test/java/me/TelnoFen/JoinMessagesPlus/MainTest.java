/*
 * Runs the built plugin jar inside the stub server and checks, through what it prints, the join
 * and quit broadcasts, the setjoinmessage and setleavemessage commands, the config defaults and
 * disabling. Each test copies target/JoinMessagesPlus.jar into a fresh temporary plugins folder,
 * so the jar must be built before the tests run. A second run call in one test starts the plugin
 * again on the same folder and so sees what the first run saved.
 */
package me.TelnoFen.JoinMessagesPlus;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	/**
	 * Printed once for each refused setjoinmessage or setleavemessage line, so tests join it with
	 * the output that follows.
	 */
	private static final String ERROR = "§c§l(!) §fSorry, but you can only use 5 words in an command. Do you want an longer line? Use the config file to change the text.\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();

	@Before
	public void installPlugin() throws Exception {
		Files.copy(Paths.get("target/JoinMessagesPlus.jar"), folder.newFolder("plugins").toPath().resolve("JoinMessagesPlus.jar"));
		// The stub server and the plugin print to System.out, so it is swapped for the whole JVM;
		// UTF-8 keeps the § signs intact.
		System.setOut(new PrintStream(output, true, "UTF-8"));
	}

	// Starts the stand-in server with the built jar in plugins/ and returns what the lines print.
	private String run(String... lines) throws Exception {
		Server server = new Server(folder.getRoot());
		// Cleared after the server starts, so anything printed while enabling is left out of the
		// result.
		output.reset();
		for (String line : lines) {
			server.dispatch(line);
		}
		return output.toString("UTF-8");
	}

	@Test
	public void enableWritesDefaultsAndKeepsChangedValues() throws Exception {
		run();
		File config = new File(folder.getRoot(), "plugins/JoinMessagesPlus/config.yml");
		assertEquals("§7[§a§l+§7] %player%", new FileConfiguration(config).getString("Messages.Join.Message"));

		// Leaves only the join message in the file, so the next run must use it and write the
		// leave default back.
		Files.writeString(config.toPath(), "Messages:\n  Join:\n    Message: Hi %player%\n");
		assertEquals("Hi Alice\n", run("join Alice"));
		assertEquals("§7[§c§l-§7] %player%", new FileConfiguration(config).getString("Messages.Leave.Message"));
	}

	@Test
	public void joinBroadcastsJoinMessage() throws Exception {
		// The $ and backslash in the name check that it appears literally in the message.
		assertEquals("§7[§a§l+§7] Al$0\\\n", run("join Al$0\\"));
	}

	@Test
	public void quitBroadcastsLeaveMessage() throws Exception {
		assertEquals("§7[§c§l-§7] B$1\n", run("quit B$1"));
	}

	@Test
	public void setJoinMessageTakesUpToFiveWordsAndSavesThem() throws Exception {
		assertEquals("§a§l(!) §fSuccesfuly Changed JoinMessage!\nWelcome back Bob , friend\n",
				run("setjoinmessage Welcome back %player% , friend", "join Bob"));
		// A new server starts here, so the message can only come from config.yml.
		assertEquals("Welcome back Bob , friend\n", run("join Bob"));
	}

	@Test
	public void setJoinMessageRefusesNoWordsOrMoreThanFive() throws Exception {
		// Neither refused line changes the message, so the default join text follows the two
		// errors.
		assertEquals(ERROR + ERROR + "§7[§a§l+§7] Bob\n", run("setjoinmessage", "setjoinmessage a b c d e f", "join Bob"));
	}

	@Test
	public void setLeaveMessageTakesOneWordAndRefusesSix() throws Exception {
		assertEquals("§a§l(!) §fSuccesfuly Changed LeaveMessage!\n" + ERROR + "Bye\n",
				run("setleavemessage Bye", "setleavemessage a b c d e f", "quit Bob"));
		assertEquals("Bye\n", run("quit Bob"));
	}

	@Test
	public void stopDisables() throws Exception {
		assertEquals("(!) Disabled JoinMessagesPlus\n", run("stop"));
	}
}
