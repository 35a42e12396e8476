package Data;

import java.util.ArrayList;
import java.util.List;

public class SaroxData {
  
  public static boolean globalmute = false;
	
	public static List<String> gplayers = new ArrayList<String>();
	
	
	public static void saveAll() {
		
		
		
		
		
		
		
	
	}
	
	
}
