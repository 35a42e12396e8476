/*
 * Runs the real onEnable and onDisable on a mocked Main whose server uses a real SimpleCommandMap
 * and a spied SimplePluginManager. Commands from plugin.yml are registered first so that onEnable
 * can attach executors. Each test then dispatches commands or fires events and checks broadcasts,
 * sent messages, cancellation and saved data. SaroxData statics, the shared server mock and the
 * static HandlerList are reset around every test so no state leaks between them.
 */
package Sarox;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import Data.SaroxData;

import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Joins SaroxChat to a mocked server the way CraftBukkit does: plugin.yml's commands, onEnable, real command and event dispatch. */
public class SaroxChatTest {

	/**
	 * Expected denial text when a sender lacks the permission for cc, globalmute or a plugin-list
	 * command.
	 */
	static final String DENIED = "§8┋ §a§lChat §8┋ §cYou don't have permission to do that!";
	static final Server server = mock(Server.class);
	static {
		when(server.getLogger()).thenReturn(Logger.getLogger("test"));
		Bukkit.setServer(server);
	}

	@Rule public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * A Mockito mock rather than a loaded plugin; only getCommand, onEnable and onDisable run real
	 * code.
	 */
	Main main = mock(Main.class);
	SimpleCommandMap commands;
	PluginManager pm;

	@Before
	public void enable() throws Exception {
		// The server mock is static, so earlier tests' stubs and recorded calls must be cleared
		// before verify counts mean anything.
		reset(server);
		SaroxData.globalmute = false;
		SaroxData.gplayers.clear();
		commands = new SimpleCommandMap(server);
		pm = spy(new SimplePluginManager(server, commands));
		doReturn(main).when(pm).getPlugin("SaroxChat");
		when(server.getPluginManager()).thenReturn(pm);
		// JavaPlugin.getCommand asks the server, so this routes it to the real map filled below.
		when(server.getPluginCommand(anyString())).thenAnswer(i -> commands.getCommand(i.getArgument(0)));
		when(main.getServer()).thenReturn(server);
		// SimplePluginManager refuses to register events for a disabled plugin.
		when(main.isEnabled()).thenReturn(true);
		when(main.getDataFolder()).thenReturn(new File(folder.getRoot(), "SaroxChat"));
		// registerEvents builds its handlers through the plugin's loader.
		when(main.getPluginLoader()).thenReturn(new JavaPluginLoader(server));
		when(main.getDescription()).thenReturn(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")));
		doCallRealMethod().when(main).getCommand(anyString());
		doCallRealMethod().when(main).onEnable();
		doCallRealMethod().when(main).onDisable();
		// Must come before onEnable, since getCommand returns null for unregistered names and
		// setExecutor would then fail.
		commands.registerAll("saroxchat", PluginCommandYamlParser.parse(main));
		main.onEnable();
	}

	@After
	public void disable() {
		// HandlerList is static; without this, listeners from one test would also fire in the
		// next.
		HandlerList.unregisterAll();
	}

	/**
	 * Only the listed permissions answer true; every other permission check and isOp default to
	 * false on the mock.
	 */
	static Player player(String name, String... permissions) {
		Player p = mock(Player.class);
		when(p.getName()).thenReturn(name);
		for (String permission : permissions)
			when(p.hasPermission(permission)).thenReturn(true);
		return p;
	}

	<T extends Event> T call(T event) {
		pm.callEvent(event);
		return event;
	}

	boolean muted(Player p) {
		return call(new AsyncPlayerChatEvent(true, p, "hi", new HashSet<>())).isCancelled();
	}

	boolean hidden(Player p, String command) {
		return call(new PlayerCommandPreprocessEvent(p, command, new HashSet<>())).isCancelled();
	}

	@Test
	public void enableRegistersEachListenerOnce() {
		// Counts one entry per handler method, so three listener objects give 4; registering
		// GlobalMuteListener a second time would raise it.
		assertEquals(4, HandlerList.getRegisteredListeners(main).size());
	}

	@Test
	public void broadcastNeedsPermissionAndWords() {
		commands.dispatch(player("Max"), "broadcast hi");
		// Has the permission but no message, so nothing is broadcast either.
		commands.dispatch(player("Mod", "SaroxChat.broadcast"), "broadcast");
		verify(server, never()).broadcastMessage(anyString());
		commands.dispatch(player("Mod", "SaroxChat.broadcast"), "broadcast &eHi all");
		// "&e" becomes "§e" after the "§7" prefix, so the colour code is translated.
		verify(server).broadcastMessage("§8┋ §a§lBroadcast §8┋ §7§eHi all");
	}

	@Test
	public void broadcastFromConsole() {
		ConsoleCommandSender console = mock(ConsoleCommandSender.class);
		when(console.hasPermission("SaroxChat.broadcast")).thenReturn(true);
		commands.dispatch(console, "broadcast Hi");
		verify(server).broadcastMessage("§8┋ §a§lBroadcast §8┋ §7Hi");
	}

	@Test
	public void clearChatSparesPlayersWithThePermission() {
		Player max = player("Max"), mod = player("Mod", "SaroxChat.cc");
		// doAnswer is used because getOnlinePlayers has a wildcard generic return type that
		// thenReturn does not accept.
		doAnswer(i -> Arrays.asList(max, mod)).when(server).getOnlinePlayers();
		commands.dispatch(max, "cc");
		verify(max).sendMessage(DENIED);
		verify(server, never()).broadcastMessage(anyString());
		commands.dispatch(mod, "cc");
		// 200 blank lines go only to players without SaroxChat.cc.
		verify(max, times(200)).sendMessage(" ");
		verify(mod, never()).sendMessage(" ");
		verify(server).broadcastMessage("§8┋ §a§lChat §8┋ §7The chat was cleared by §cMod");
	}

	@Test
	public void globalMuteSwitchesAndMutesChat() {
		Player max = player("Max"), mod = player("Mod", "SaroxChat.globalmute"), op = player("Op");
		when(op.isOp()).thenReturn(true);
		commands.dispatch(max, "globalmute");
		assertFalse(SaroxData.globalmute);
		verify(max).sendMessage(DENIED);
		assertFalse(muted(max));
		commands.dispatch(mod, "globalmute");
		verify(server).broadcastMessage("§8┋ §a§lChat §8┋ §cGlobalmute §7is now §cactivated§7!");
		assertTrue(muted(max));
		verify(max).sendMessage("§8┋ §a§lChat §8┋ §7The §cGlobalMute §7is actually §cactivated§7!");
		// The location is null because the mock's getLocation is not stubbed.
		verify(max).playSound(null, Sound.NOTE_BASS, 5, 5);
		assertFalse(muted(mod));
		// Op status bypasses the mute just like the globalmute permission.
		assertFalse(muted(op));
		commands.dispatch(mod, "globalmute");
		verify(server).broadcastMessage("§8┋ §a§lChat §8┋ §cGlobalmute §7is now §cdeactivated§7!");
	}

	@Test
	public void joinAndQuitMessages() {
		Player max = player("Max"), team = player("Team", "SaroxChat.teamjoin", "SaroxChat.teamleave"), op = player("Op");
		when(op.isOp()).thenReturn(true);
		assertEquals("§8[§a+§8] §aMax", call(new PlayerJoinEvent(max, "")).getJoinMessage());
		assertEquals("§8┋ §a§lTeam §8┋ §cTeam §7has §cjoined §7the server!", call(new PlayerJoinEvent(team, "")).getJoinMessage());
		// Op gets the team message without holding SaroxChat.teamjoin.
		assertEquals("§8┋ §a§lTeam §8┋ §cOp §7has §cjoined §7the server!", call(new PlayerJoinEvent(op, "")).getJoinMessage());
		assertEquals("§8[§c-§8] §cMax", call(new PlayerQuitEvent(max, "")).getQuitMessage());
		assertEquals("§8┋ §a§lTeam §8┋ §cTeam §7has §cleft §7the server!", call(new PlayerQuitEvent(team, "")).getQuitMessage());
	}

	@Test
	public void pluginCommandsAreHidden() {
		Player max = player("Max"), mod = player("Mod", "SaroxChat.plugins"), op = player("Op");
		when(op.isOp()).thenReturn(true);
		// Case, arguments, a namespace prefix and the "?" alias are all still caught.
		for (String command : new String[] { "/pl", "/PLUGINS", "/help 2", "/bukkit:ver", "/version", "/?" })
			assertTrue(command, hidden(max, command));
		verify(max, times(6)).sendMessage(DENIED);
		// "/plot" starts with "/pl" but is not hidden, so matching is on the whole command word.
		assertFalse(hidden(max, "/plot"));
		assertFalse(hidden(mod, "/pl"));
		assertFalse(hidden(op, "/pl"));
	}

	@Test
	public void disableSavesData() throws Exception {
		// Switches globalmute on so the saved value is true.
		commands.dispatch(player("Mod", "SaroxChat.globalmute"), "globalmute");
		SaroxData.gplayers.add("Max");
		main.onDisable();
		YamlConfiguration data = YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "SaroxChat/data.yml"));
		assertTrue(data.getBoolean("globalmute"));
		assertEquals(Arrays.asList("Max"), data.getStringList("gplayers"));
	}
}
