/*
 * Registers the broadcast, cc and globalmute command executors and the chat, join and plugin-list
 * listeners when the plugin starts, and writes SaroxData to disk when it stops.
 */
package Sarox;

import Commands.Broadcast;
import Commands.ClearChat;
import Commands.GlobalMute;
import Data.SaroxData;
import Listeners.AntiPlugins;
import Listeners.GlobalListener;
import Listeners.GlobalMuteListener;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public void onEnable() {
		
		getCommand("broadcast").setExecutor(new Broadcast(this));
		getCommand("cc").setExecutor(new ClearChat());
		getCommand("globalmute").setExecutor(new GlobalMute());
		
		getServer().getPluginManager().registerEvents(new GlobalListener(this), this);
		getServer().getPluginManager().registerEvents(new AntiPlugins(), this);
		
		// registers itself
		new GlobalMuteListener(this);
		
	}
	
	public void onDisable() {
		
		// Shutdown is where SaroxData reaches disk; the test checks that globalmute and gplayers
		// end up in data.yml.
		SaroxData.saveAll();
		
	}

}
