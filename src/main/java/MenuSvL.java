/*
 * Builds a menu bar with File, Settings and Help menus and wires up the Prolog version items.
 * Choosing Prolog (standard) or SWIProlog stores 1 or 2 in Globals.prolog, which Connection reads
 * before each run. The other items are created but get no listeners here. Callers take the
 * finished bar through getMenu.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuSvL {
	JMenuBar menuBar;
    JMenu menu, submenu;
    JMenuItem menuItem;   
    JMenuItem itemProlog1;  
    JMenuItem itemProlog2;
    JMenuItem itemProlog3;
    JMenuItem itemLoadFile;
    JMenuItem itemSaveFile;
    
    public MenuSvL(){
    	menuBar = new JMenuBar();
    	
        //Build the first menu.
        menu = new JMenu("File");
        // All three menus share this mnemonic key and the same accessibility description.
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
        menuBar.add(menu);
        
        itemLoadFile = new JMenuItem("Load File");
        menu.add(itemLoadFile);
        
        itemSaveFile = new JMenuItem("Save File");
        menu.add(itemSaveFile);

    	//Create another menu.
    	
        menu = new JMenu("Settings");
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
        menuBar.add(menu);
        
        // itemProlog3 (Other...) is kept in a field but gets no listener in setupListeners.
        submenu = new JMenu("Prolog Version");
        
        itemProlog1 = new JMenuItem("Prolog (standard)");
        submenu.add(itemProlog1);
        itemProlog2 = new JMenuItem("SWIProlog");
        submenu.add(itemProlog2);
        submenu.addSeparator();
        itemProlog3 = new JMenuItem("Other...");
        submenu.add(itemProlog3);
        menu.add(submenu);
        
        menu.addSeparator();
        
        submenu = new JMenu("Semantic Operatos Version");
        // menuItem is reused for each of these items, so only the last one created stays reachable
        // through the field.
        menuItem = new JMenuItem("2-valued TP");
        submenu.add(menuItem);
        menuItem = new JMenuItem("3-valued SvL");
        submenu.add(menuItem);
        menu.add(submenu);
        
        //Help menu
        menu = new JMenu("Help");
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription("The only menu in this program that has menu items");
        menuBar.add(menu);
        
        menuItem = new JMenuItem("Manual");
        menu.add(menuItem);
        
        menuItem = new JMenuItem("Credits");
        menu.add(menuItem);
    	
        // The listeners attach to the item fields, so this call must come after those fields are
        // assigned above.
        setupListeners(); //fire up the listeners
        }

    public JMenuBar getMenu(){
    	return this.menuBar;
    }

    private void setupListeners(){
    	ActionListener alProlog1 = new ActionListener(){
        	public void actionPerformed(ActionEvent actionEvent){
        		// The choice takes effect on the next Connection call, because isConnected and
        		// executePrologGoal read this value each time.
        		Globals.prolog = 1;
        	}
        };
        itemProlog1.addActionListener(alProlog1);
        
        ActionListener alProlog2 = new ActionListener(){
        	public void actionPerformed(ActionEvent actionEvent){
        		Globals.prolog = 2;
        	}
        };
        itemProlog2.addActionListener(alProlog2);
    }
}
