/*
 * Toggles the shared global mute flag in SaroxData for permitted senders and announces the new
 * state to everyone; the chat listener reads that flag.
 */
package Commands;

import Data.SaroxData;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class GlobalMute implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
	if (sender.hasPermission("SaroxChat.globalmute")) {
		
		// Each call flips the flag, so running the command twice restores the starting state; the
		// flag lives only in memory until SaroxData.saveAll writes it.
		if (SaroxData.globalmute) {
		
		SaroxData.globalmute = false;
		Bukkit.broadcastMessage("§8┋ §a§lChat §8┋ §cGlobalmute §7is now §cdeactivated§7!");
		return true;
	
		} else {
		
		SaroxData.globalmute = true;
		Bukkit.broadcastMessage("§8┋ §a§lChat §8┋ §cGlobalmute §7is now §cactivated§7!");
			return true;	
			
			
			
		}
			
		
	}  else {
		
		sender.sendMessage("§8┋ §a§lChat §8┋ §cYou don't have permission to do that!");
		return true;
		
		
	}
	
}
	
	
}
