/*
 * Clears chat for players lacking SaroxChat.cc by flooding each with blank lines, then announces
 * who cleared it; senders without the permission get a refusal.
 */
package Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearChat implements CommandExecutor  {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		if (sender.hasPermission("SaroxChat.cc")) {
			
			for (Player all : Bukkit.getOnlinePlayers()) {
				
				// Holders of the permission are skipped, so staff keep their chat history.
				if(!all.hasPermission("SaroxChat.cc")) {
				
				// Two hundred blank lines push earlier messages out of view.
				for(int i = 0; i < 200; i++) {
					
					all.sendMessage(" ");
					
					
					
				}
				
			} 
			
		}
			
			Bukkit.broadcastMessage("§8┋ §a§lChat §8┋ §7The chat was cleared by §c" + sender.getName());
			
			
		} else {
			
			sender.sendMessage("§8┋ §a§lChat §8┋ §cYou don't have permission to do that!");
			
			
		}
		
		
		
		
		return true;
		
		
		
		
		
	}
	
}
