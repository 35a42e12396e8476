/*
 * Replaces join and quit messages: staff get a Team-style announcement, other players a short plus
 * or minus line with their name.
 */
package Listeners;

import Sarox.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GlobalListener implements Listener {

	private Main plugin;

	public GlobalListener(Main plugin) {

		this.plugin = plugin;

	}
	
	
	@EventHandler
	public void onJoin(PlayerJoinEvent ev){
		
		Player p = ev.getPlayer();
		
		
		// Players with SaroxChat.teamjoin or op status get the team join line; only players with
		// neither get the plain one.
		if(!p.hasPermission("SaroxChat.teamjoin") && !p.isOp()){

			if (!p.isOp()) {

				ev.setJoinMessage("§8[§a+§8] §a" + p.getName());

			}

		} else {

			ev.setJoinMessage("§8┋ §a§lTeam §8┋ §c" + p.getName() + " §7has §cjoined §7the server!");

		}

	
	
		
		
		
		
	}
	
	@EventHandler
	public void onQuit(PlayerQuitEvent ev){
		
		Player p = ev.getPlayer();
	
		
		// Quit checks SaroxChat.teamleave alone, without the op check used on join, so an op
		// lacking that permission leaves with the plain line.
		if (p.hasPermission("SaroxChat.teamleave")) {
			
			ev.setQuitMessage("§8┋ §a§lTeam §8┋ §c" + p.getName() + " §7has §cleft §7the server!");

		} else {

			ev.setQuitMessage("§8[§c-§8] §c" + p.getName());

		}
		
		
		
		
	}	
	
	
}
