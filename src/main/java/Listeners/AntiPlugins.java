/*
 * Blocks commands that reveal server plugins or version for players who are neither op nor hold
 * SaroxChat.plugins, and tells them they lack permission.
 */
package Listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class AntiPlugins implements Listener {
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent event) {
		Player p = event.getPlayer();
	
		// /pl and /plugins must match exactly, ignoring case; the rest are case-sensitive
		// prefixes, so /version or /help 2 are blocked too.
		if(event.getMessage().equalsIgnoreCase("/pl") ||
		   event.getMessage().equalsIgnoreCase("/plugins") ||
		   event.getMessage().startsWith("/help") ||
		   event.getMessage().startsWith("/bukkit") ||
		   event.getMessage().startsWith("/ver")   ||
		   event.getMessage().startsWith("/?")) { if(p.isOp() || p.hasPermission("SaroxChat.plugins"))  return;
		   	 event.setCancelled(true);
			p.sendMessage("§8┋ §a§lChat §8┋ §cYou don't have permission to do that!");
		}
		
	}

}
