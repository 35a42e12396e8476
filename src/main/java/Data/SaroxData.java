/*
 * Holds plugin-wide state in static fields shared by commands and listeners, and writes that state
 * to data.yml on request.
 */
package Data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class SaroxData {
  
  public static boolean globalmute = false;
	
	public static List<String> gplayers = new ArrayList<String>();
	
	
	public static void saveAll() {
		
		YamlConfiguration data = new YamlConfiguration();
		data.set("globalmute", globalmute);
		data.set("gplayers", gplayers);
		
		try {
			// The file goes into the data folder of the plugin registered as SaroxChat; a write
			// failure is logged as severe rather than thrown to the caller.
			data.save(new File(Bukkit.getPluginManager().getPlugin("SaroxChat").getDataFolder(), "data.yml"));
		} catch (IOException e) {
			Bukkit.getLogger().log(Level.SEVERE, "Could not save data.yml", e);
		}
	
	}
	
	
}
