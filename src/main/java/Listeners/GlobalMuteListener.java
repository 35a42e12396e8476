/*
 * Cancels chat from ordinary players while the SaroxData global mute flag is set, telling them why
 * with a message and a sound.
 */
package Listeners;

import Data.SaroxData;

import Sarox.Main;

import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class GlobalMuteListener implements Listener { 

  private Main plugin;

  public GlobalMuteListener(Main instance) {
		
		plugin = instance;
		
		// The constructor registers the listener itself, so creating an instance is enough to
		// start receiving chat events.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		
	}
  
  
  @EventHandler
  public void onMute(AsyncPlayerChatEvent e) {
	  
	  
	  if (SaroxData.globalmute) {
		  
		  // players with the permission or op status may still chat
		  if (!e.getPlayer().hasPermission("SaroxChat.globalmute") && !e.getPlayer().isOp()) {
			  
			  e.getPlayer().sendMessage("§8┋ §a§lChat §8┋ §7The §cGlobalMute §7is actually §cactivated§7!");
			  e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.NOTE_BASS, 5, 5);
			  // Cancelling keeps the message from reaching any recipient.
			  e.setCancelled(true);
			  
			  
		  }
		  
		  
	  }
	  
	  
	  
  }
  
  
  
}
