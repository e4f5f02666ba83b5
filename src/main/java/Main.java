/*
 * Creates a MainFrorm and checks through Connection whether Prolog can be started. It shows a
 * dialog when it cannot, then passes the status text set by isConnected to the form's status
 * label.
 */
import alice.tuprolog.InvalidTheoryException;
import alice.tuprolog.MalformedGoalException;
import alice.tuprolog.NoMoreSolutionException;
import alice.tuprolog.NoSolutionException;

import java.io.FileNotFoundException;

import javax.swing.JOptionPane;

public class Main {

	public static void main(String[] args) throws InvalidTheoryException,
			MalformedGoalException, NoSolutionException,
			NoMoreSolutionException, FileNotFoundException {
		//Init connection & execution data
		MainFrorm frm = new MainFrorm();		
		Connection conn = new Connection();
		if(conn.isConnected() == false) JOptionPane.showMessageDialog(null, "Could not connect to Prolog. Please check settings.");
		frm.setLabelStatus(conn.status);
	}
}
