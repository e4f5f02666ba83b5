/*
 * Runs Prolog as an external process and echoes its merged output and error stream to standard
 * output. The command word comes from Globals.prolog (1 gives prolog, 2 gives swipl).
 * executePrologGoal first calls isConnected, which also sets the status text that Main reads, and
 * shows a dialog when that check fails.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.swing.JOptionPane;

public class Connection {

	String prologPath;
	String status = "";

	public void executePrologGoal(String goal){
		if(isConnected()){
			try {
				long startTime = System.currentTimeMillis();
				if(Globals.prolog==1)prologPath = "prolog ";
				if(Globals.prolog==2)prologPath = "swipl ";
		        // The whole command is split on whitespace, so each word of the goal becomes a
		        // separate argument; stderr is merged so that one reader drains both streams.
		        Process p = new ProcessBuilder((prologPath + goal).split("\\s+")).redirectErrorStream(true).start();
		        
		        BufferedReader bri = new BufferedReader(new InputStreamReader(p.getInputStream()));
		        String line;

		        // Reading to end-of-stream before waitFor keeps the child from blocking on a full
		        // output pipe.
		        while ((line = bri.readLine()) != null) {
		            System.out.println(line);
		        }
		        bri.close();
		        System.out.println("Waiting for...");
		        p.waitFor();
		        p.destroy();
		        long estimatedTime = System.currentTimeMillis() - startTime;
		        System.out.println("Done, took " + estimatedTime + " milliseconds ");
			} catch (Exception err) {
		        err.printStackTrace();
		    }
		} else {
			JOptionPane.showMessageDialog(null, "Could not connect to Prolog. Please check settings.");
		}
 
	}
	public void executeProlog(){
		try {
			
			long startTime = System.currentTimeMillis();
			Process p = new ProcessBuilder("/opt/local/bin/swipl -s aux -g writeleastmodel && ls".split("\\s+")).redirectErrorStream(true).start();
	        BufferedReader bri = new BufferedReader(new InputStreamReader(p.getInputStream()));
	        String line;

	        while ((line = bri.readLine()) != null) {
	            System.out.println(line);
	        }
	        bri.close();
	        p.waitFor();
	        p.destroy();
	        long estimatedTime = System.currentTimeMillis() - startTime;
	        System.out.println("Done, took " + estimatedTime + " milliseconds ");
		} catch (Exception err) {
	        err.printStackTrace();
	    }
	}

	public boolean isConnected(){
	   	if(Globals.prolog==1)prologPath = "prolog ";
		if(Globals.prolog==2)prologPath = "swipl ";
   		try{
   			// This counts as connected whenever the help command can be started and waited on; an
   			// exception from starting it returns false and sets the failure message instead.
   			Process p = Runtime.getRuntime().exec(prologPath + " -h");
   			p.waitFor();
   			p.destroy();
   			status = "Connected to Prolog";
   			return true;
   		} catch (Exception err) {
   			err.printStackTrace();
   			status = "Could not connect to Prolog, please check settings.";
   			return false;
   		} 
	}
}
