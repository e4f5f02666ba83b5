/*
 * Builds a Swing window for editing a logic program, grounding it, computing its models, searching
 * explanations for an observation, and turning the program into a network of units shown in a
 * table. Most actions follow one pattern: write the program or the current interpretation to a
 * file in the working directory, hand an argument string naming a file after -s and a goal after
 * -g to Connection.executePrologGoal, then read a result file back into a text area or a table
 * model. The Settings menu stores the Prolog version, operator code and iteration flag in Globals,
 * and the button handlers read them to pick a goal and a result file. Grounding enables the
 * fixpoint and iterate buttons, and the field current numbers the iteration rows across clicks
 * until Clear or a new grounding resets it. The network tab parses the same program text into a
 * LogicProgram, fills the unit list U and connection list W, and Update advances the stored
 * Network and redraws it.
 */
import NN.NNConnection;
import NN.Network;
import NN.Unit;

import alice.tuprolog.InvalidTheoryException;
import alice.tuprolog.MalformedGoalException;
import alice.tuprolog.NoMoreSolutionException;
import alice.tuprolog.NoSolutionException;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Term;
import alice.tuprolog.Theory;
import alice.tuprolog.UnknownVarException;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Main form of the Interface
 *
 */
public class MainFrorm extends JFrame {

    /**
     * Final and created once in the constructor, so grounding, getGroundClauses and
     * testExplanations all clear or query the one engine it exposes, and a clearTheory in one of
     * them affects the others.
     */
    private final SvLOperator svLOperator;
    private JPanel panel1;
    /**
     * Program text with one clause per line; grounding and createNetwork take only lines that
     * contain ':-' and do not start with '%'.
     */
    public JTextArea txtClauses;
    private JButton svLIFixpointButton;
    private JButton loadClausesButton;
    private JButton saveToFileButton;
    private JTextArea txtModels;
    private JTextField textSaveFile;
    private JButton buttonExplanations;
    private JTextField txtGoal;
    /**
     * Shows the grounded program after grounding; Find Explanations appends its log of tested
     * candidates here instead of replacing the text.
     */
    private JTextArea txtGround;
    private JScrollPane scroll1;
    private JScrollPane scroll2;
    private JScrollPane scroll3;
    private JButton btnIterate;
    /**
     * With txtIneg, holds the comma-separated atoms of the positive and negative part of the
     * interpretation; Iterate wraps them in list brackets for i.pl and then overwrites both fields
     * with the result, so repeated clicks keep stepping forward from the last result.
     */
    private JTextField txtIpos;
    private JTextField txtIneg;
    private JButton btnGround;
    /**
     * Iteration table, backed by dtm; filled by Iterate and by the fixpoint button.
     */
    private JTable tblSvL;
    private JLabel labelStatus;
    private JButton btnClear;
    private JTabbedPane tabbedPane1;
    /**
     * Network table, backed by dtmNN and refilled row by row in showNetwork.
     */
    private JTable tblNN;
    private JButton btnUpdate;
    private JButton btnCreate;
    private JComboBox cmbOperator;
    private JTable tableSvL;
    private JPanel panel2;

    /**
     * One chooser shared by Load File and Save File; both handlers reset its directory to the
     * working directory before showing it.
     */
    JFileChooser fc;
    /**
     * Path of the last loaded file, set by the Load File handler.
     */
    private String filePath;
    /**
     * Absolute path chosen in the last approved save dialog.
     */
    private String outputFile;
    private JScrollPane scroll;
    /**
     * Connections collected by coreMethod2; createNetwork empties it first, otherwise links from
     * an earlier program would stay in the next network.
     */
    private ArrayList<NNConnection> W;
    /**
     * Units collected by coreMethod2 and searched by name so that a literal keeps one _i and one
     * _o unit across all rules that mention it.
     */
    private ArrayList<Unit> U;
    /**
     * Network built from U and W; it stays null until createNetwork runs, and updateNetwork and
     * showNetwork both dereference it.
     */
    private Network N;


    /**
     * menu and submenu are scratch references reused while MenuSvL builds each menu, so afterwards
     * they point at the last menus created.
     */
    JMenuBar menuBar;
    JMenu menu;
    JMenu submenu;
    JMenuItem menuItem;

    JMenuItem itemProlog1;
    JMenuItem itemProlog2;
    JMenuItem itemProlog3;

    JMenuItem itemLoadFile;
    JMenuItem itemSaveFile;

    /**
     * Operator radio items; their listeners store the codes 2, 3 and 4 in Globals.operator, which
     * the iterate and fixpoint handlers switch on.
     */
    JMenuItem menuTwoValued;
    JMenuItem menuThreeValued;
    JMenuItem menuFitting;

    JMenuItem itemIterations;

    JMenuItem itemManual;
    JMenuItem itemCredits;

    /**
     * Column names for the iteration table and for the network table; the network header has seven
     * names matching the seven values added per row in showNetwork.
     */
    String[] header;
    String[] headerNN;
    DefaultTableModel dtm;
    DefaultTableModel dtmNN;
    /**
     * Number of the next row in the iteration table; grounding, Clear and a fixpoint run set it to
     * 0, and each row read advances it by one.
     */
    int current;

    /**
     * Initialize values for the table that shows the steps in the iterations (SvL).
     */
    public void initTable() {
        // Both tables get the same setup: attach the model, make rows three standard heights tall
        // so wrapped text fits, render String cells with TextAreaRenderer and cap the first column
        // at 55 pixels. Because both models report String for every column, the String renderer
        // applies to all columns. dtm, dtmNN and the headers must exist before this runs, which
        // the constructor order ensures.
        dtm.setColumnIdentifiers(header);
        tblSvL.setModel(dtm);
        int lines = 3;
        tblSvL.setRowHeight(tblSvL.getRowHeight() * lines);
        tblSvL.setDefaultRenderer(String.class, new TextAreaRenderer());
        tblSvL.getColumnModel().getColumn(0).setMaxWidth(55);


        dtmNN.setColumnIdentifiers(headerNN);
        tblNN.setModel(dtmNN);
        lines = 3;
        tblNN.setRowHeight(tblNN.getRowHeight() * lines);
        tblNN.setDefaultRenderer(String.class, new TextAreaRenderer());
        tblNN.getColumnModel().getColumn(0).setMaxWidth(55);

    }

    /**
     * Text Area inside the table
     */
    public class TextAreaRenderer extends JTextArea implements TableCellRenderer {

        /**
         * Wrapping on whole words lets long atom lists break across the three-line rows set in
         * initTable.
         */
        public TextAreaRenderer() {
            setLineWrap(true);
            setWrapStyleWord(true);
        }

        public Component getTableCellRendererComponent(JTable jTable, Object obj, boolean isSelected,
                                                       boolean hasFocus, int row, int column) {
            // One renderer instance serves every cell of a table, so each call overwrites the text
            // and returns the same component; the value is cast to String, matching the column
            // class the models report.
            setText((String) obj);
            return this;
        }
    }

    /**
     * Create the Main Form
     */
    public MainFrorm() {
        // Must run first: it creates panel1, the tables, buttons, text areas and scroll panes that
        // every later step of this constructor uses.
        $$$setupUI$$$();

        // Start empty; createNetwork clears and refills them before each build.
        W = new ArrayList<NNConnection>();
        U = new ArrayList<Unit>();

        this.header = new String[]{"Iteration", "Positive", "Negative"};
        this.headerNN = new String[]{"Unit", "Input", "Potential", "Threshold", "Output", "Connected to", "State"};

        // Overriding getColumnClass makes every column report String, which is what lets
        // initTable's String renderer cover all cells; rows are added only through addRow with
        // String values.
        this.dtm = new DefaultTableModel() {
            public Class getColumnClass(int columnIndex) {
                return String.class;
            }
        };
        this.dtmNN = new DefaultTableModel() {
            public Class getColumnClass(int columnIndex) {
                return String.class;
            }
        };

        // Created before any listener is attached, since the grounding steps call clearTheory on
        // its engine.
        svLOperator = new SvLOperator();

        // scroll1 holds the program text and scroll2 the grounded program; both always show a
        // vertical bar and add a horizontal one only when needed.
        scroll1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scroll1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scroll2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scroll2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // Runs after dtm, dtmNN, header and headerNN are assigned above, since initTable reads all
        // four.
        initTable();
        setContentPane(panel1);
        fc = new JFileChooser();

        pack();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        // MenuSvL builds menuBar and writes the default values into Globals; getMenu returns null
        // before it has run, so these two calls must stay in this order.
        MenuSvL();
        setJMenuBar(getMenu());
        setVisible(true);

        // Same sequence as groundClauses: write input.pl, run the grounding goal, show gp.pl and
        // enable the fixpoint and iterate buttons. head and body are fields of this anonymous
        // listener, so they keep the last parsed clause between clicks.
        btnGround.addActionListener(new ActionListener() {
            String head;
            String body;

            public void actionPerformed(ActionEvent actionEvent) {
                // Restarts the iteration numbering for the newly grounded program.
                current = 0;
                String programFile = "input.pl";
                Writer writer = null;
                try {
                    // input.pl in the working directory is overwritten on each click, UTF-8
                    // encoded.
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(programFile), "utf-8"));
                    svLOperator.engine.clearTheory();

                    // Lines written as facts without ':-' are skipped. The split takes the text
                    // before the first ':-' as head and the text up to a second ':-' as body; a
                    // line ending in ':-' yields a single part, so partsClause[1] throws
                    // ArrayIndexOutOfBoundsException.
                    for (String line : txtClauses.getText().split("\\n")) {
                        if (!line.startsWith("%") && line.contains(":-")) {
                            String[] partsClause = line.split(":-");
                            head = partsClause[0];
                            body = partsClause[1];
                            Literal lh = new Literal(head);
                            List<Literal> literals_body = get_body_literals(body);
                            // The clause counts as having a variable when any body literal reports
                            // one; the head is checked in the condition below.
                            boolean bodyHasVariable = false;
                            for (Literal lit_body : literals_body) {
                                if (lit_body.hasVariable) {
                                    bodyHasVariable = true;
                                }
                            }
                            // Clauses with a variable are written as clause_a, ground ones as
                            // clause, and every clause is also written as clause_c. Example: 'p :-
                            // q,r' splits into head 'p ' and body ' q,r', giving clause(p  :- [
                            // q,r]). and clause_c(p :- [ q,r]). with the spaces kept from the
                            // split.
                            if ((lh.hasVariable) || (bodyHasVariable)) {
                                System.out.println("clause_a(" + head + ",[" + body + "]).");
                                writer.write("clause_a(" + head + " :- [" + body + "]).\n");
                            } else {
                                System.out.println("clause(" + head + " :- " + body + ").");
                                writer.write("clause(" + head + " :- [" + body + "]).\n");
                            }

                            System.out.println("clause_c(" + head + " :- [" + body + "]).");
                            writer.write("clause_c(" + head + ":- [" + body + "]).\n");
                        }
                    }
                    labelStatus.setText("Clauses loaded");
                } catch (IOException ex) {
                    labelStatus.setText(ex.toString());
                } finally {
                    // If the output file could not be opened, writer is still null; close then
                    // throws and the catch-all swallows it, leaving the IOException message in the
                    // status label.
                    try {
                        writer.close();
                    } catch (Exception ex) {/*ignore*/}
                }
                // The argument string names the ground file after -s and the goal ground_program
                // after -g; the reader below expects gp.pl in the working directory afterwards.
                Connection connection = new Connection();
                connection.executePrologGoal("-s ground -g ground_program");
                // Set whether or not writing input.pl succeeded, replacing any error text from the
                // catch above.
                labelStatus.setText("Program loaded and grounded");

                BufferedReader br = null;

                try {
                    br = new BufferedReader(new FileReader("gp.pl"));

                    try {
                        StringBuilder sb = new StringBuilder();
                        String line = br.readLine();

                        while (line != null) {
                            // Brackets are removed first, then each line keeps the text between
                            // its first eight and last three characters; a line shorter than
                            // eleven characters after removal makes substring throw
                            // StringIndexOutOfBoundsException, which the IOException handlers do
                            // not catch.
                            line = line.replace("[", "");
                            line = line.replace("]", "");
                            sb.append(line.substring(8, line.length() - 3));
                            sb.append("\n");
                            line = br.readLine();
                        }
                        String everything = sb.toString();
                        txtGround.setText(everything);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Both buttons start disabled from the layout code and are enabled here even if
                // reading gp.pl failed.
                svLIFixpointButton.setEnabled(true);
                btnIterate.setEnabled(true);
            }
        });
        // Applies the selected operator once to the interpretation in the I+ and I- fields and
        // appends the result as a new row.
        btnIterate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                String posT = txtIpos.getText();
                String negT = txtIneg.getText();
                Writer writer = null;
                try {
                    // Both parts are wrapped in list brackets, so each field must hold a
                    // comma-separated list of atoms or be empty; for example I+ 'a,b' and I- 'c'
                    // give iPosTemp([a,b]). and iNegTemp([c]).
                    writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("i.pl"), "utf-8"));
                    writer.write("iPosTemp([" + posT + "]).\n" + "iNegTemp([" + negT + "]).");
                } catch (IOException ex) {
                } finally {
                    try {
                        writer.close();
                    } catch (Exception ex) {/*ignore*/}
                }
                Connection connection = new Connection();

                // Codes 2, 3 and 4 each pick one goal; any other value runs none, and the handler
                // still reads whatever iterate.txt an earlier run left.
                if (Globals.operator == 2) {
                    connection.executePrologGoal("-s svl -g writeiterateoncetp");
                } else if (Globals.operator == 3) {
                    connection.executePrologGoal("-s svl -g writeiterateonce");
                } else if (Globals.operator == 4) {
                    connection.executePrologGoal("-s svl -g writeiterateonceft");
                }

                BufferedReader br = null;

                try {
                    br = new BufferedReader(new FileReader("iterate.txt"));

                    try {
                        String line = br.readLine();
                        while (line != null) {
                            // Each line has the form pos-neg; the split uses the first two pieces,
                            // so '[a,b]-[c]' gives 'a,b' and 'c', while a line without '-' leaves
                            // one piece and partes[1] throws. The row is added before current is
                            // incremented, so the first row after grounding or Clear is numbered
                            // 0.
                            String[] partes = line.split("-");
                            String pos = partes[0].replace("[", "").replace("]", "");
                            String neg = partes[1].replace("[", "").replace("]", "");
                            txtIpos.setText(pos);
                            txtIneg.setText(neg);
                            dtm.addRow(new Object[]{String.valueOf(current), pos, neg});
                            current++;
                            line = br.readLine();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Empties the interpretation fields and the iteration table and restarts numbering; the
        // grounded text and the network table stay as they are.
        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                txtIneg.setText("");
                txtIpos.setText("");
                dtm.setRowCount(0);
                current = 0;
            }
        });
        // Regrounds the current program text first, so edits since the last grounding are
        // included, then clears the iteration table before filling it with this run.
        svLIFixpointButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                groundClauses();
                dtm.setRowCount(0);
                Connection connection = new Connection();
                // The goal depends on Globals.operator and Globals.showIterations; for example
                // operator 4 with iterations shown gives writeleastmodel_fitting_split, and
                // operator 2 without them gives writeleastmodel_tp. The initial value stays when
                // the operator is none of 2, 3 or 4.
                String command = "writeleastmodel_split";
                if (Globals.operator == 2) {
                    if (Globals.showIterations) {
                        command = "writeleastmodel_split_tp";
                    } else {
                        command = "writeleastmodel_tp";
                    }
                }
                if (Globals.operator == 3) {
                    if (Globals.showIterations) {
                        command = "writeleastmodel_split";
                    } else {
                        command = "writeleastmodel";
                    }
                }
                if (Globals.operator == 4) {
                    if (Globals.showIterations) {
                        command = "writeleastmodel_fitting_split";
                    } else {
                        command = "writeleastmodel_fitting";
                    }
                }
                connection.executePrologGoal("-s svl -g " + command);

                current = 0;
                BufferedReader br = null;

                // Shown iterations are read from output2.txt and a single model from output.txt;
                // each line has the form pos-neg.
                String fileToOpen = "";
                if (Globals.showIterations) {
                    fileToOpen = "output2.txt";
                } else {
                    fileToOpen = "output.txt";
                }
                try {


                    br = new BufferedReader(new FileReader(fileToOpen));

                    try {
                        String line = br.readLine();
                        String pos = "";
                        String neg = "";
                        while (line != null) {
                            // Unlike Iterate, brackets are kept and current is incremented before
                            // the row is added, so rows here are numbered from 1.
                            String[] partes = line.split("-");
                            pos = partes[0];
                            neg = partes[1];
                            current++;
                            dtm.addRow(new Object[]{String.valueOf(current), pos, neg});
                            line = br.readLine();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        // Asks the abduction program to write every candidate explanation to all_explanations.txt,
        // one per line, and tests each in turn: its clauses go to test_exp.pl, the svl2 goal
        // computes a least model into output_pue.txt, and the observation is looked up in that
        // model. numberFound counts the candidates whose model contains it.
        buttonExplanations.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {

                int numberFound = 0;
                boolean found = false;
                Connection connection = new Connection();
                // The observation is read only after this goal, so it does not reach the abduction
                // step and is used only to match the models below.
                connection.executePrologGoal("-s abduction -g write_all_poss_expl");

                String Goal = txtGoal.getText();

                txtGround.append("Looking for explanations for " + Goal + "\n");

                BufferedReader bufferedReader = null;

                try {
                    bufferedReader = new BufferedReader(new FileReader("all_explanations.txt"));

                    try {
                        String explanation = bufferedReader.readLine();
                        String aux = "";
                        String clauses = "";

                        while (explanation != null) {
                            Writer writer = null;

                            try {
                                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream("test_exp.pl"), "utf-8"));
                                // Clause terms in a line are separated by ',clause', which becomes
                                // ';clause' so that commas inside a clause survive the split; then
                                // the first and last characters are dropped. Example:
                                // '[clause(a),clause(b)]' becomes 'clause(a);clause(b)' and splits
                                // into two pieces.
                                explanation = explanation.replace(",clause", ";clause");
                                aux = explanation.substring(1, explanation.length() - 1);
                                for (String eachclause : aux.split(";")) {
                                    // Each piece is written as a fact, and test_exp.pl is
                                    // recreated for each candidate, so only the current one is on
                                    // file. The readable list keeps the text between the first
                                    // eight and last two characters of each piece, so a piece
                                    // shorter than ten characters makes substring throw.
                                    writer.write(eachclause + ".\n");
                                    clauses = clauses + eachclause.substring(8, eachclause.length() - 2) + ",";
                                }
                            } catch (IOException ex) {
                            } finally {
                                try {
                                    writer.close();
                                } catch (Exception ex) {/*ignore*/}
                            }
                            // Drops the trailing comma, then resets the list for the next
                            // candidate.
                            clauses = clauses.substring(0, clauses.length() - 1);
                            txtGround.append("explanation (" + clauses + ") being tested.");
                            clauses = "";

                            Connection conn = new Connection();
                            // Only the first line of output_pue.txt is read and split on '-' into
                            // positive and negative parts.
                            conn.executePrologGoal("-s svl2 -g writeleastmodel");

                            BufferedReader br2 = null;

                            try {
                                br2 = new BufferedReader(new FileReader("output_pue.txt"));

                                try {
                                    String line2 = br2.readLine();
                                    String pos = "";
                                    String neg = "";
                                    String[] partes = line2.split("-");
                                    pos = partes[0];
                                    neg = partes[1];
                                    // An observation written n(x) passes when x occurs in the
                                    // negative part, for example n(a) is checked as a; any other
                                    // observation must occur in the positive part. Both are
                                    // substring searches on the text, and each pass appends the
                                    // model to txtGround.
                                    if (Goal.startsWith("n(")) {
                                        String negGoal = Goal.substring(2, Goal.length() - 1);
                                        if (neg.contains(negGoal)) {
                                            txtGround.append("ok!\n" + "SvL(PuE)=<(" + pos + "),(" + neg + ")> " + '\n');
                                            found = true;
                                            numberFound++;
                                        } else {
                                            txtGround.append(" fail!\n");
                                        }

                                    } else {
                                        if (pos.contains(Goal)) {
                                            txtGround.append("ok!\n" + "SvL(PuE)=<(" + pos + "),(" + neg + ")> " + '\n');
                                            found = true;
                                            numberFound++;
                                        } else {
                                            txtGround.append(" fail!\n");
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();

                            }
                            // Next candidate; the loop ends when all_explanations.txt has no more
                            // lines.
                            explanation = bufferedReader.readLine();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // The status reports how many candidates passed, or that none did.
                if (found) {
                    labelStatus.setText(Integer.toString(numberFound) + " explanations found");
                } else {
                    labelStatus.setText("Goal " + Goal + " can not be explained");

                }
            }
        });

        scroll1.addComponentListener(new ComponentAdapter() {
        });

        // Create rebuilds the network from the program text; Update steps the existing one and
        // needs Create to have run first, since N is null until then.
        btnCreate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                createNetwork();
            }
        });
        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                updateNetwork();
            }
        });
    }


    /**
     * Mehtod that set up the menu.
     */
    private void MenuSvL() {

        //Create the menu bar.
        menuBar = new JMenuBar();

        // The File menu; the same mnemonic and accessible description are set on each of the three
        // top-level menus.
        this.menu = new JMenu("File");
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription(
                "The only menu in this program that has menu items");
        menuBar.add(menu);

        itemLoadFile = new JMenuItem("Load File");
        menu.add(itemLoadFile);

        itemSaveFile = new JMenuItem("Save File");
        menu.add(itemSaveFile);

        this.menu = new JMenu("Settings");
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription(
                "The only menu in this program that has menu items");
        menuBar.add(menu);
        // The Prolog radio items share one ButtonGroup, so selecting one deselects the others. SWI
        // Prolog starts selected and Globals.prolog is set to 2 to match, because the listeners
        // fire only on later clicks.
        submenu = new JMenu("Prolog Version");
        ButtonGroup group = new ButtonGroup();

        itemProlog1 = new JRadioButtonMenuItem("Prolog (standard)");
        group.add(itemProlog1);
        submenu.add(itemProlog1);

        itemProlog2 = new JRadioButtonMenuItem("SWI Prolog");
        itemProlog2.setSelected(true);
        Globals.prolog = 2;
        group.add(itemProlog2);
        submenu.add(itemProlog2);
        menu.add(submenu);

        // Added to the group and submenu but hidden, and setupListeners attaches no listener to
        // it.
        itemProlog3 = new JRadioButtonMenuItem("Other...");
        group.add(itemProlog3);
        submenu.add(itemProlog3);
        itemProlog3.setVisible(false);
        menu.add(submenu);
        menu.addSeparator();


        // Operator items share a new ButtonGroup; 3-valued SvL starts selected with
        // Globals.operator set to 3, and the iterations check box starts off with
        // Globals.showIterations set to false, keeping Globals in step with what the menu shows.
        submenu = new JMenu("Semantic Operator");
        group = new ButtonGroup();
        menuTwoValued = new JRadioButtonMenuItem("2-valued TP");
        menuTwoValued.setMnemonic(KeyEvent.VK_R);
        group.add(menuTwoValued);
        submenu.add(menuTwoValued);
        menuThreeValued = new JRadioButtonMenuItem("3-valued SvL");
        menuThreeValued.setMnemonic(KeyEvent.VK_O);
        menuThreeValued.setSelected(true);
        Globals.operator = 3;
        group.add(menuThreeValued);
        submenu.add(menuThreeValued);
        menuFitting = new JRadioButtonMenuItem("3-valued Fitting");
        menuFitting.setMnemonic(KeyEvent.VK_F);
        group.add(menuFitting);
        submenu.add(menuFitting);
        menu.add(submenu);
        submenu.addSeparator();
        itemIterations = new JCheckBoxMenuItem("Show Iterations");
        itemIterations.setSelected(false);
        Globals.showIterations = false;
        submenu.add(itemIterations);

        // The Help menu with Manual and Credits.
        this.menu = new JMenu("Help");
        menu.setMnemonic(KeyEvent.VK_A);
        menu.getAccessibleContext().setAccessibleDescription(
                "The only menu in this program that has menu items");
        menuBar.add(menu);
        itemManual = new JMenuItem("Manual");
        menu.add(itemManual);
        itemCredits = new JMenuItem("Credits");
        menu.add(itemCredits);

        // Called only after every item above exists, since setupListeners dereferences each of
        // them.
        setupListeners();

    }

    /**
     * Returns the main JMenuBar
     *
     * @return Main JMenuBar
     */
    public JMenuBar getMenu() {
        return menuBar;
    }

    /**
     * method that set up listeners for all the menu items
     */
    private void setupListeners() {
        // The Prolog items change Globals.prolog to 1 or 2 only when the clicked item ends up
        // selected.
        itemProlog1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                if (itemProlog1.isSelected()) {
                    setLabelStatus("Standard Prolog selected");
                    Globals.prolog = 1;
                }
            }
        });
        itemProlog2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {

                if (itemProlog2.isSelected()) {
                    setLabelStatus("SWI Prolog selected");
                    Globals.prolog = 2;
                }
            }
        });
        // Each operator item stores its code in Globals.operator and relabels the fixpoint and
        // iterate buttons; the iteration table is not cleared, so rows from the previous operator
        // stay until Clear or a fixpoint run.
        menuTwoValued.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Globals.operator = 2;
                svLIFixpointButton.setText("Compute Tp Fixpoint");
                btnIterate.setText("Itertare Tp(I):");
            }
        });
        menuThreeValued.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Globals.operator = 3;
                svLIFixpointButton.setText("Compute SvL Fixpoint");
                btnIterate.setText("Itertare SvL(I):");
            }
        });

        menuFitting.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Globals.operator = 4;
                svLIFixpointButton.setText("Compute Fitting Fixpoint");
                btnIterate.setText("Itertare Fitting(I):");
            }
        });
        // Globals.showIterations mirrors the check box after each toggle and is read by the
        // fixpoint handler.
        itemIterations.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                Globals.showIterations = itemIterations.isSelected();
            }
        });

        // Opens the chooser in the working directory and, on approval, replaces the program text
        // with the file's lines, each followed by a newline. On a missing file the stack trace is
        // printed and the status still ends as Done.
        itemLoadFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                File filerute = new File(System.getProperty("user.dir"));
                fc.setCurrentDirectory(filerute);

                int returnVal = fc.showOpenDialog(MainFrorm.this);
                if (returnVal == fc.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    labelStatus.setText("Opening: " + file.getName() + ".");
                    filePath = file.getPath();

                    try {
                        txtClauses.setText("");
                        Scanner sc = new Scanner(file);
                        while (sc.hasNextLine()) {
                            txtClauses.append(sc.nextLine() + "\n");
                        }
                        sc.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    labelStatus.setText("Done");

                } else {
                    labelStatus.setText("Open command cancelled by user.");
                }
            }
        });
        // Writes the program text as UTF-8 to the chosen absolute path, replacing any existing
        // file; errors from writing or closing are shown in the status label.
        itemSaveFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                File filerute = new File(System.getProperty("user.dir"));
                fc.setCurrentDirectory(filerute);

                int returnVal = fc.showSaveDialog(MainFrorm.this);
                if (returnVal == fc.APPROVE_OPTION) {
                    labelStatus.setText("Saving file...");
                    outputFile = fc.getSelectedFile().getAbsolutePath();
                    Writer writer = null;
                    try {
                        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile), "utf-8"));
                        writer.write(txtClauses.getText());
                        labelStatus.setText("File " + fc.getSelectedFile().getName() + " saved");
                    } catch (IOException ex) {
                        labelStatus.setText(ex.toString());
                    } finally {
                        try {
                            writer.close();
                        } catch (Exception ex) {
                            labelStatus.setText(ex.toString());
                        }
                    }
                } else {
                    labelStatus.setText("Save file cancelled");
                }
            }
        });

        // Opens SvLManual.pdf, resolved against the working directory, with the desktop's default
        // application; nothing happens when Desktop is unsupported, and an IOException is ignored.
        itemManual.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                if (Desktop.isDesktopSupported()) {
                    try {
                        File myFile = new File("SvLManual.pdf");
                        Desktop.getDesktop().open(myFile);
                    } catch (IOException ex) {
                    }
                }
            }
        });

        // Shows the credits text in a separate 350 by 145 window centered on screen;
        // DISPOSE_ON_CLOSE closes only that window, while the main frame keeps EXIT_ON_CLOSE.
        itemCredits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                JFrame f = new JFrame();
                f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                JTextArea area = new JTextArea();
                area.setText("SvL Software developed in the T.U. Dresden.\nDepartment of Artificial Intelligence.\n" +
                        "Jane Roe\nJohn Doe\nDresden, Germany - 2015");
                area.setLineWrap(true);
                area.setForeground(Color.black);
                area.setWrapStyleWord(true);
                area.setEditable(false);
                area.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
                f.add(new JScrollPane(area));
                f.setSize(new Dimension(350, 145));
                f.setLocationRelativeTo(null);
                f.setVisible(true);
            }
        });

    }

    /**
     * Drops the first and last characters, removes all remaining brackets, turns '|' into ',' and
     * wraps the result in one pair of brackets. Example: '[a,[b|c]]' becomes 'a,[b|c]', then
     * 'a,b|c', then 'a,b,c', returned as '[a,b,c]'. The input needs at least two characters, or
     * substring throws.
     */
    public String change_list_format(String ss) {
        String aux = ss.substring(1, ss.length() - 1);
        String result = aux.replace("]", "");
        result = result.replace("[", "");
        result = result.replace("|", ",");
        return "[" + result + "]";
    }

    /**
     * Splitting on commas also cuts inside argument lists, so pieces are rejoined until the
     * parentheses close. Example: 'p(a,b),q' splits into 'p(a', 'b)', 'q'; 'p(a' has '(' but no
     * ')' and is held, 'b)' is joined to 'p(a,b)' and becomes a Literal, and 'q' becomes a second
     * Literal. A piece with no '(' is taken as a whole literal.
     */
    private List<Literal> get_body_literals(String body) {
        List<Literal> result = new ArrayList<Literal>();
        String fullLiteral = "";
        for (String literal : body.split(",")) {
            if (fullLiteral != "") {
                literal = fullLiteral + "," + literal;
            }
            if (literal.contains("(")) {
                if (!literal.contains(")")) {
                    fullLiteral = literal;
                } else {
                    Literal temp = new Literal(literal);
                    result.add(temp);
                    fullLiteral = "";
                }
            } else {
                Literal temp = new Literal(literal);
                result.add(temp);
                fullLiteral = "";
            }

        }
        return result;
    }

    /**
     * Sets only the status label: Loaded when the operator's abducibles term exists and is a
     * Prolog list, otherwise No abducibles found.
     */
    private void getAbducibles() {
        labelStatus.setText("Obtaining abducibles...");
        if (svLOperator.abducibles != null && svLOperator.abducibles.isList()) {
            labelStatus.setText("Loaded");
        } else {
            labelStatus.setText("No abducibles found.");
        }
    }

    /**
     * Returns the same array it receives.
     */
    private String[] getPossibleCombinations(String[] elements) {
        return elements;
    }

    /**
     * Resets the engine to the original theory, adds one fact per hypothesis item and asks for the
     * fixpoint. Comma-split pieces are rejoined until a ')' appears. Example: 'a,n(p(b,c)),q(d,e)'
     * adds clause(a:-[t]); 'n(p(b' is held, then 'n(p(b,c))' has the first two and last characters
     * removed, adding clause(p(b,c):-[f]); 'q(d' is held and 'q(d,e)' adds clause(q(d,e):-[t]). An
     * item counts as negated when it contains 'n(' anywhere.
     */
    private Model testExplanations(String hipotesis) {
        Model Ans = new Model("", "");
        svLOperator.engine.clearTheory();
        try {
            svLOperator.engine.setTheory(svLOperator.originalTheory);
            System.out.println("hipotesis " + hipotesis);
            String expAux = "";
            String expAux2 = "";
            String truth = "t";
            for (String exp : hipotesis.split(",")) {
                if (expAux2 != "") {
                    expAux2 = expAux2 + "," + exp;
                    if (expAux2.indexOf(")") > 0) {
                        String expNegFact = expAux2.substring(2, expAux2.length() - 1);
                        Theory t = new Theory("clause(" + expNegFact + ":-[f]).");
                        System.out.println("clause(" + expNegFact + ":-[f]).");
                        svLOperator.engine.addTheory(t);
                        expAux2 = "";
                        truth = "t";
                    }
                } else if (exp.indexOf("n(") > -1) {
                    expAux2 = exp;
                    truth = "f";
                    if (expAux2.indexOf(")") > 0) {
                        String expNegFact = expAux2.substring(2, expAux2.length() - 1);
                        Theory t = new Theory("clause(" + expNegFact + ":-[f]).");
                        System.out.println("clause(" + expNegFact + ":-[f]).");
                        svLOperator.engine.addTheory(t);
                        expAux2 = "";
                        truth = "t";
                    }
                } else if (expAux != "") {
                    expAux = expAux + "," + exp;
                    if (expAux.indexOf(")") > 0) {
                        Theory t = new Theory("clause(" + expAux + ":-[t]).");
                        System.out.println("clause(" + expAux + ":-[t]).");
                        svLOperator.engine.addTheory(t);
                        expAux = "";
                    }
                } else if (exp.indexOf("(") > 0) {
                    expAux = exp;
                    if (expAux.indexOf(")") > 0) {
                        Theory t = new Theory("clause(" + expAux + ":-[t]).");
                        System.out.println("clause(" + expAux + ":-[t]).");
                        svLOperator.engine.addTheory(t);
                        expAux = "";
                    }
                } else {
                    Theory t = new Theory("clause(" + exp + ":-[t]).");
                    System.out.println("clause(" + exp + ":-[t]).");
                    svLOperator.engine.addTheory(t);
                }
            }
        } catch (InvalidTheoryException e) {
            e.printStackTrace();
        }
        SolveInfo info = null;
        try {
            // compute_fp(P,N) binds P and N, whose term text becomes the positive and negative
            // parts of the returned Model. On any failure the trace is printed and the Model built
            // from two empty strings is returned.
            info = svLOperator.engine.solve("compute_fp(P,N).");
            System.out.println("solution1: " + info.getSolution() + " - bindings: " + info);
            try {
                System.out.println("solution: " + info.getSolution() + " - P : " + info.getTerm("P") + " - N : " + info.getTerm("N"));
                Ans = new Model(info.getTerm("P").toString(), info.getTerm("N").toString());
                return Ans;
            } catch (UnknownVarException e) {
                e.printStackTrace();
            }
        } catch (MalformedGoalException e) {
            e.printStackTrace();
        } catch (NoSolutionException e) {
            e.printStackTrace();
        }
        return Ans;
    }

    /**
     * True when the positive part's text contains Goal, or when Goal contains 'n(' and its text
     * without the first two and last characters occurs in the negative part; for example 'n(a)' is
     * checked as 'a'. Both tests are plain substring searches.
     */
    private boolean isSolution(Model M, String Goal) {
        Boolean sol = false;
        String P = M.getPos();
        String N = M.getNeg();
        if (P.contains(Goal)) {
            sol = true;
        }
        if (Goal.contains("n(")) {
            String goal2 = Goal.substring(2, Goal.length() - 1);
            if (N.contains(goal2)) {
                sol = true;
            }
        }

        return sol;
    }


    /**
     * Collects every solution of clause(X) from the engine as lines of the form clause(X)., one
     * per solution. The head and body positions are computed from each term's text on every pass.
     */
    public String getGroundClauses() {
        String ret = "";
        SolveInfo info = null;
        try {
            info = svLOperator.engine.solve("clause(X).");
            try {
                while (info.isSuccess()) {
                    Term auxi = info.getTerm("X");
                    String toString = auxi.toString();
                    String neg = toString.substring(1,3);
                    int pos1 = toString.indexOf("(") + 1;
                    int pos2 = toString.indexOf(",");
                    String sbstr = toString.substring(pos1, toString.length());
                    int pos3 = pos1 + sbstr.indexOf("(");
                    int pos4 = toString.indexOf(")");
                    String head="";
                    String body="";
                    if (pos3 > pos1 && pos3 < pos2) {
                        head = toString.substring(pos1, pos4 + 1);
                        body = toString.substring(pos4 + 2, toString.length() - 1);
                    } else {
                        head = toString.substring(pos1, pos2);
                        body = toString.substring(pos2 + 1, toString.length() - 1);
                    }
                    ret += "clause(" + auxi + ").\n";

                    // Fetches the next solution while the engine reports open alternatives and
                    // stops otherwise; on an exception the lines gathered so far are returned.
                    if (svLOperator.engine.hasOpenAlternatives()) {
                        try {
                            info = svLOperator.engine.solveNext();
                        } catch (NoMoreSolutionException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
            } catch (NoSolutionException e) {
                e.printStackTrace();
            } catch (UnknownVarException e) {
                e.printStackTrace();
            }
        } catch (MalformedGoalException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void createUIComponents() {
    }

    public void initMenu() {

    }


    /**
     * Lets code outside the menu listeners write to the status label; the Prolog item listeners
     * use it.
     */
    public void setLabelStatus(String s) {
        labelStatus.setText(s);
    }


    /**
     * Called by the fixpoint handler before each run, so the fixpoint always uses the current
     * program text; it clears the engine theory, rewrites input.pl, runs ground_program, shows
     * gp.pl in txtGround and enables the fixpoint and iterate buttons.
     */
    private void groundClauses() {
        current = 0;
        String programFile = "input.pl";
        Writer writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(programFile), "utf-8"));
            svLOperator.engine.clearTheory();

            for (String line : txtClauses.getText().split("\\n")) {
                if (!line.startsWith("%") && line.contains(":-")) {
                    String[] partsClause = line.split(":-");
                    String head = partsClause[0];
                    String body = partsClause[1];
                    Literal lh = new Literal(head);
                    List<Literal> literals_body = get_body_literals(body);
                    boolean bodyHasVariable = false;
                    for (Literal lit_body : literals_body) {
                        if (lit_body.hasVariable) {
                            bodyHasVariable = true;
                        }
                    }
                    if ((lh.hasVariable) || (bodyHasVariable)) {
                        System.out.println("clause_a(" + head + ",[" + body + "]).");
                        writer.write("clause_a(" + head + " :- [" + body + "]).\n");
                    } else {
                        System.out.println("clause(" + head + " :- " + body + ").");
                        writer.write("clause(" + head + " :- [" + body + "]).\n");
                    }

                    System.out.println("clause_c(" + head + " :- [" + body + "]).");
                    writer.write("clause_c(" + head + ":- [" + body + "]).\n");
                }
            }
            labelStatus.setText("Clauses loaded");
        } catch (IOException ex) {
            labelStatus.setText(ex.toString());
        } finally {
            try {
                writer.close();
            } catch (Exception ex) {/*ignore*/}
        }
        Connection connection = new Connection();
        connection.executePrologGoal("-s ground -g ground_program");
        labelStatus.setText("Program loaded and grounded");

        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader("gp.pl"));

            try {
                StringBuilder sb = new StringBuilder();
                String line = br.readLine();

                while (line != null) {
                    line = line.replace("[", "");
                    line = line.replace("]", "");
                    // Each gp.pl line, brackets removed, keeps the text between its first eight
                    // and last three characters; lines shorter than eleven characters make
                    // substring throw.
                    sb.append(line.substring(8, line.length() - 3));
                    sb.append("\n");
                    line = br.readLine();
                }
                String everything = sb.toString();
                txtGround.setText(everything);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        svLIFixpointButton.setEnabled(true);
        btnIterate.setEnabled(true);
    }

    /**
     * Adds units and connections to the fields U and W for each rule and returns a Network over
     * those lists. Per rule: find or create the head's _i and _o units, link them, create one body
     * unit for the rule and link it to the head's _o unit, then link each body literal's _i unit
     * to the body unit. Units are matched by name, so the caller must clear U and W before a fresh
     * build.
     */
    public Network coreMethod2(LogicProgram p) {
        List<Rule> rules = p.getRules();
        for (Rule r : rules) {
            Unit uHead_i = null;
            Unit uHead_o = null;
            Literal head = r.getHead();
            // With U empty there is nothing to look up, so both head units are created directly;
            // the other branch searches by name and creates only the ones missing.
            if (U.isEmpty()) {
                uHead_i = new Unit(head.getName() + "_i", 0.5);
                U.add(uHead_i);
                uHead_o = new Unit(head.getName() + "_o", 0.5);
                U.add(uHead_o);
            } else {
                for (Unit u : U) {
                    System.out.println(u.getName());
                    if (u.getName().equals(head.getName() + "_i")) {
                        uHead_i = u;
                    }
                    if (u.getName().equals(head.getName() + "_o")) {
                        uHead_o = u;
                    }
                }
                if (uHead_i == null) {
                    uHead_i = new Unit(head.getName() + "_i", 0.5);
                    U.add(uHead_i);
                }
                if (uHead_o == null) {
                    uHead_o = new Unit(head.getName() + "_o", 0.5);
                    U.add(uHead_o);
                }
            }
            // Added for every rule, so a head with two rules gets this link twice.
            NNConnection conn_r = new NNConnection(uHead_o, uHead_i, 1.0);
            W.add(conn_r);
            List<Literal> body = r.getBody();
            // l counts the positive body literals and the body unit gets l - 0.5 as its second
            // constructor value. Example: body 'a, not b, c' with one negative literal gives l = 2
            // and value 1.5; an empty body gives -0.5.
            int l = 0;
            for (Literal lBody : body) {
                if (!lBody.isNegative) {
                    l++;
                }
            }
            Unit uRule = new Unit("body->" + head.getName(), l - 0.5);
            U.add(uRule);
            NNConnection conn = new NNConnection(uRule, uHead_o, 1.0);
            W.add(conn);
            body = r.getBody();
            for (Literal lBody : body) {
                Unit uBody_i = null;
                Unit uBody_o = null;
                // A literal named t always gets a fresh t_i unit with -0.5 and no _o unit, so each
                // rule using t has its own t_i unit.
                if (lBody.getName().equals("t")) {
                    uBody_i = new Unit(lBody.getName() + "_i", -0.5);
                    U.add(uBody_i);
                } else {
                    for (Unit u : U) {
                        Unit aux = u;
                        System.out.println(aux.getName());
                        if (aux.getName().equals(lBody.getName() + "_i")) {
                            System.out.println("iguales");
                            uBody_i = aux;
                        }
                        if (aux.getName().equals(lBody.getName() + "_o")) {
                            System.out.println("iguales");
                            uBody_o = aux;
                        }
                    }
                }
                // When no _i unit exists yet, the literal gets new _i and _o units with 0.5 and a
                // link between them; when one already exists, no new units or link are added.
                if (uBody_i == null) {
                    uBody_i = new Unit(lBody.getName() + "_i", 0.5);
                    U.add(uBody_i);
                    uBody_o = new Unit(lBody.getName() + "_o", 0.5);
                    U.add(uBody_o);
                    NNConnection conn2r = new NNConnection(uBody_o, uBody_i, 1.0);
                    W.add(conn2r);
                }
                NNConnection conn2 = null;
                // Negative body literals are linked to the rule's body unit with -1.0, positive
                // ones with 1.0.
                if (lBody.isNegative) {
                    conn2 = new NNConnection(uBody_i, uRule, -1.0);
                } else {
                    conn2 = new NNConnection(uBody_i, uRule, 1.0);
                }
                W.add(conn2);
            }
        }
        return new Network(U, W);
    }

    /**
     * Empties U and W, parses every clause line of the program text with the same filter and split
     * as grounding, builds the network and shows it; the same ':-' rule applies, so a line ending
     * in ':-' throws here too.
     */
    public void createNetwork() {
        U.clear();
        W.clear();
        LogicProgram logicProgram = new LogicProgram();
        String head = "";
        String body = "";
        for (String line : txtClauses.getText().split("\\n")) {
            if (!line.startsWith("%") && line.contains(":-")) {
                String[] partsClause = line.split(":-");
                head = partsClause[0];
                body = partsClause[1];
                Literal lh = new Literal(head);
                List<Literal> literals_body = get_body_literals(body);
                logicProgram.addRule(lh, literals_body);
            }
        }

        N = coreMethod2(logicProgram);
        showNetwork();
    }

    /**
     * Steps the network stored by createNetwork and redraws the table; N must be non-null, so
     * Create has to run first.
     */
    public void updateNetwork() {
        N.updateNetwork();
        showNetwork();
    }

    /**
     * Rebuilds the network table with one row per unit of N. The sixth column lists the name
     * returned by getI() for each of the unit's connections, each followed by a comma, for example
     * 'From: a_i, b_i,'; a unit without connections shows just 'From:'.
     */
    public void showNetwork() {
        dtmNN.setRowCount(0);
        for (Unit u : N.U) {
            List<NNConnection> auxConns = u.getConnections();
            String connexiones = "From:";
            for (NNConnection auxConn : auxConns) {
                connexiones += " " + auxConn.getI().getName() + ",";
            }
            dtmNN.addRow(new Object[]{u.getName(), u.getInput().toString(), u.getPotential().toString(), u.getThreshold().toString(), u.getOutput().toString(), connexiones, u.getState()});
        }
    }
    /**
     * Method generated by IntelliJ IDEA GUI Designer
     *
     * @noinspection ALL
     */
    private void $$$setupUI$$$() {
        // Builds the whole layout with GridLayoutManager. The Logic Program tab holds, by grid
        // row: the program label and ground button, the program and grounded text areas, a
        // separator, the fixpoint and iterate buttons with the I+ and I- fields, the iteration
        // table, the observation row with Find Explanations and Clear, and the status bar. The
        // Neural Network tab holds the network table above the Create and Update buttons. The
        // fixpoint and iterate buttons start disabled until grounding enables them.
        panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(5, 5, 0, 5), -1, -1, false, false));
        panel1.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        tabbedPane1 = new JTabbedPane();
        panel1.add(tabbedPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(200, 200), null, 0, false));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        tabbedPane1.addTab("Logic Program", null, panel2, null);
        final JPanel panel3 = new JPanel();
        panel3.setLayout(new GridLayoutManager(7, 6, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel2.add(panel3, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, new Dimension(-1, 300), null, null, 1, false));
        panel3.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        scroll1 = new JScrollPane();
        panel3.add(scroll1, new GridConstraints(1, 0, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(-1, 150), null, null, 0, false));
        txtClauses = new JTextArea();
        txtClauses.setEditable(true);
        txtClauses.setColumns(0);
        txtClauses.setText("");
        txtClauses.setRows(5);
        scroll1.setViewportView(txtClauses);
        final JLabel label1 = new JLabel();
        label1.setText("Program:");
        panel3.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        btnGround = new JButton();
        btnGround.setHorizontalAlignment(2);
        btnGround.setText("Load and Ground Program");
        btnGround.setHorizontalTextPosition(2);
        panel3.add(btnGround, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        scroll2 = new JScrollPane();
        panel3.add(scroll2, new GridConstraints(1, 3, 1, 3, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, new Dimension(-1, 150), null, null, 0, false));
        txtGround = new JTextArea();
        scroll2.setViewportView(txtGround);
        final JSeparator separator1 = new JSeparator();
        panel3.add(separator1, new GridConstraints(2, 0, 1, 6, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        txtIneg = new JTextField();
        panel3.add(txtIneg, new GridConstraints(3, 5, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label2 = new JLabel();
        label2.setText("I-");
        panel3.add(label2, new GridConstraints(3, 4, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        txtIpos = new JTextField();
        panel3.add(txtIpos, new GridConstraints(3, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, -1), null, 0, false));
        final JLabel label3 = new JLabel();
        label3.setHorizontalAlignment(10);
        label3.setHorizontalTextPosition(2);
        label3.setText("I+");
        panel3.add(label3, new GridConstraints(3, 2, 1, 1, GridConstraints.ANCHOR_EAST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JScrollPane scrollPane1 = new JScrollPane();
        panel3.add(scrollPane1, new GridConstraints(4, 0, 1, 6, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        tblSvL = new JTable();
        tblSvL.setPreferredScrollableViewportSize(new Dimension(450, 200));
        scrollPane1.setViewportView(tblSvL);
        btnIterate = new JButton();
        btnIterate.setText("Iterate SvL(I)");
        btnIterate.setEnabled(false);
        panel3.add(btnIterate, new GridConstraints(3, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        svLIFixpointButton = new JButton();
        svLIFixpointButton.setText("Compute Fixpoint");
        svLIFixpointButton.setEnabled(false);
        panel3.add(svLIFixpointButton, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(133, 29), null, 0, false));
        final JPanel panel4 = new JPanel();
        panel4.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        panel3.add(panel4, new GridConstraints(6, 0, 1, 6, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null, 0, false));
        panel4.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLoweredBevelBorder(), null, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
        labelStatus = new JLabel();
        labelStatus.setBackground(new Color(-7894388));
        labelStatus.setText("Started");
        Font labelStatusFont = labelStatus.getFont();
        labelStatus.setFont(new Font(labelStatusFont.getName(), labelStatusFont.getStyle(), 10));
        panel4.add(labelStatus, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer1 = new Spacer();
        panel4.add(spacer1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null, 0, false));
        final JLabel label4 = new JLabel();
        label4.setText("Observation:");
        panel3.add(label4, new GridConstraints(5, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(133, 30), null, 0, false));
        txtGoal = new JTextField();
        panel3.add(txtGoal, new GridConstraints(5, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(150, 30), null, 0, false));
        buttonExplanations = new JButton();
        buttonExplanations.setText("Find Explanations");
        buttonExplanations.setEnabled(true);
        panel3.add(buttonExplanations, new GridConstraints(5, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(133, 29), null, 0, false));
        btnClear = new JButton();
        btnClear.setText("Clear");
        panel3.add(btnClear, new GridConstraints(5, 5, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final Spacer spacer2 = new Spacer();
        panel2.add(spacer2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        final JPanel panel5 = new JPanel();
        panel5.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
        tabbedPane1.addTab("Neural Network", null, panel5, null);
        btnUpdate = new JButton();
        btnUpdate.setText("Update");
        panel5.add(btnUpdate, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        btnCreate = new JButton();
        btnCreate.setText("Create Neural Network");
        panel5.add(btnCreate, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null, 0, false));
        final JScrollPane scrollPane2 = new JScrollPane();
        panel5.add(scrollPane2, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null, 0, false));
        tblNN = new JTable();
        scrollPane2.setViewportView(tblNN);
    }

    /**
     * @noinspection ALL
     */
    public JComponent $$$getRootComponent$$$() {
        // Returns the outer panel that the constructor sets as the content pane.
        return panel1;
    }
}
