/*
 * Lets holders of SaroxChat.broadcast send one server-wide announcement built from the command
 * arguments, with a fixed prefix and ampersand colour codes applied.
 */
package Commands;

import Sarox.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Broadcast implements CommandExecutor {
	
  	private Main plugin;
  	
  	
  	
	  public Broadcast(Main plugin) {
		  
			this.plugin = plugin;
			
		  }
	  
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
  	// Only a command whose label is broadcast is handled; any other label falls through to the
  	// final true.
  	if (cmd.getLabel().equalsIgnoreCase("broadcast")) {
  	if (sender.hasPermission("SaroxChat.broadcast")) {
  		
  		if (args.length == 0)
  			return true;
  		
  		// Arguments are rejoined with single spaces, so /broadcast Hello &aall sends "Hello &aall"
  		// before colour translation.
  		String message = args[0];
        for (int i = 1; i < args.length; i++)
          message = message + " " + args[i];
  		
  		Bukkit.broadcastMessage("§8┋ §a§lBroadcast §8┋ §7" + ChatColor.translateAlternateColorCodes('&', message));
  		
  	}
  	
  	
  	}
	return true;
	
	  }
  	
}
