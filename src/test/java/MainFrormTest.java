/*
 * Tests drive the main form through its Swing widgets, reading private fields by reflection and
 * clicking buttons on the event dispatch thread, then checking the status label, the text areas
 * and the two table models. Each test gets a new form from open, and close disposes every frame
 * afterwards. Globals.operator is static, so tests that depend on the operator pick it by clicking
 * a menu item before computing. The fixpoint helper chains the operator click and the fixpoint
 * button and returns the table rows, so one call checks one operator's result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs of SvL, through the main form's menus and buttons, run in the project root
 * where the Prolog scripts are.
 */
public class MainFrormTest {

    /**
     * Set freshly for each test; startShowsTheWindowConnectedToProlog swaps in the visible form
     * that Main.main opened.
     */
    private MainFrorm frm;

    @Before
    public void open() {
        frm = new MainFrorm();
    }

    @After
    public void close() {
        // Disposes every frame, including credits windows and forms opened by Main.main, not only
        // frm.
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    /**
     * The cast is unchecked, so a field of the wrong type fails with ClassCastException at the
     * caller's use rather than here.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        // getDeclaredField looks only at fields declared in MainFrorm itself, not inherited ones;
        // setAccessible lets the test read private widgets.
        java.lang.reflect.Field f = MainFrorm.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(frm);
    }

    private void click(String button) throws Exception {
        click((AbstractButton) field(button));
    }

    private void click(AbstractButton b) throws Exception {
        // invokeAndWait blocks until the click's listeners have finished on the event thread, so
        // the assertions that follow see their effects.
        SwingUtilities.invokeAndWait(b::doClick);
    }

    private String status() throws Exception {
        return this.<JLabel>field("labelStatus").getText();
    }

    private String text(String area) throws Exception {
        return this.<JTextArea>field(area).getText();
    }

    private void program(String... lines) {
        // Each argument becomes one line; an empty argument leaves a blank line between clauses.
        frm.txtClauses.setText(String.join("\n", lines));
    }

    /** The rows of the SvL table, a row as "positive-negative". */
    private String rows() {
        // Columns 1 and 2 hold the positive and negative parts; two rows give e.g. "[a]-[]
        // [a,b]-[]", and an empty table gives "".
        StringBuilder sb = new StringBuilder();
        for (Object row : frm.dtm.getDataVector()) {
            Vector<?> r = (Vector<?>) row;
            sb.append(r.get(1)).append('-').append(r.get(2)).append(' ');
        }
        return sb.toString().trim();
    }

    private String unitState(String unit) {
        // Finds the first row whose column 0 equals the unit name and returns its column 6 state;
        // null if no such row exists.
        for (Object row : frm.dtmNN.getDataVector()) {
            Vector<?> r = (Vector<?>) row;
            if (r.get(0).equals(unit)) {
                return (String) r.get(6);
            }
        }
        return null;
    }

    private String fixpoint(AbstractButton operator) throws Exception {
        // The operator is clicked first so the fixpoint button runs with that operator and its
        // labels.
        click(operator);
        click("svLIFixpointButton");
        return rows();
    }

    @Test
    public void startShowsTheWindowConnectedToProlog() throws Exception {
        // Disposes the form made by open, so the search below finds only frames that Main.main
        // created.
        close();
        Main.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof MainFrorm && f.isVisible()) {
                frm = (MainFrorm) f;
            }
        }
        assertEquals("Connected to Prolog", status());
    }

    @Test
    public void saveAndLoadCarryTheProgramThroughAFile() throws Exception {
        File file = File.createTempFile("program", ".txt");
        file.deleteOnExit();
        // Overriding the dialog methods selects the temp file and approves without showing a
        // window; save simply reuses the open behaviour.
        frm.fc = new JFileChooser() {
            public int showOpenDialog(java.awt.Component parent) {
                setSelectedFile(file);
                return APPROVE_OPTION;
            }

            public int showSaveDialog(java.awt.Component parent) {
                return showOpenDialog(parent);
            }
        };
        program("a :- t", "b :- a");
        click(frm.itemSaveFile);
        // The saved file has no trailing newline, while loading appends one after each line, as
        // the next assertion shows.
        assertEquals("a :- t\nb :- a", new String(Files.readAllBytes(file.toPath())));
        program("");
        click(frm.itemLoadFile);
        assertEquals("a :- t\nb :- a\n", frm.txtClauses.getText());

        // Only showDialog is overridden; in Swing, showOpenDialog and showSaveDialog both delegate
        // to it, so load and save both take the cancel path.
        frm.fc = new JFileChooser() {
            public int showDialog(java.awt.Component parent, String approve) {
                return CANCEL_OPTION;
            }
        };
        click(frm.itemLoadFile);
        assertEquals("Open command cancelled by user.", status());
        click(frm.itemSaveFile);
        assertEquals("Save file cancelled", status());
    }

    /**
     * The timeout makes a hanging Prolog process fail the test instead of blocking the run.
     */
    @Test(timeout = 30000)
    public void settingsChooseTheOperatorAndTheProlog() throws Exception {
        click(frm.menuTwoValued);
        assertEquals(2, Globals.operator);
        assertEquals("Compute Tp Fixpoint", this.<AbstractButton>field("svLIFixpointButton").getText());
        click(frm.menuFitting);
        assertEquals(4, Globals.operator);
        assertEquals("Itertare Fitting(I):", this.<AbstractButton>field("btnIterate").getText());
        click(frm.menuThreeValued);
        assertEquals(3, Globals.operator);
        assertEquals("Compute SvL Fixpoint", this.<AbstractButton>field("svLIFixpointButton").getText());

        // This Connection exists before the menu clicks, so the checks show the clicks change
        // state that this instance reads; both paths end in a space for the arguments that follow.
        Connection connection = new Connection();
        click(frm.itemProlog1);
        assertTrue(connection.isConnected());
        assertEquals("prolog ", connection.prologPath);
        click(frm.itemProlog2);
        assertTrue(connection.isConnected());
        assertEquals("swipl ", connection.prologPath);
        // a goal that writes more to the error stream than its pipe holds still ends
        connection.executePrologGoal("-g forall(between(1,100,_),format(user_error,'~`xt~1000|~n',[])),halt");
    }

    @Test
    public void groundingInstantiatesVariablesWithTheProgramsConstants() throws Exception {
        program("p(X) :- q(X)", "", "q(a) :- t", "q(b) :- t");
        click("btnGround");
        assertEquals("Program loaded and grounded", status());
        assertTrue(text("txtGround").contains("p(a):-q(a)\n"));
        assertTrue(text("txtGround").contains("p(b):-q(b)\n"));
    }

    @Test
    public void leastModelDependsOnTheOperator() throws Exception {
        program("p :- n(q)", "r :- r");
        click("btnGround");
        // One program, three fixpoints: only the two-valued operator puts r, which depends only on
        // itself, among the negatives.
        assertEquals("[]-[]", fixpoint(frm.menuThreeValued));
        assertEquals("[p]-[q]", fixpoint(frm.menuFitting));
        assertEquals("[p]-[q,r]", fixpoint(frm.menuTwoValued));

        // After this menu item the table keeps one row per iteration, giving two rows for the
        // two-clause chain.
        click(frm.itemIterations);
        program("a :- t", "b :- a");
        assertEquals("[a]-[] [a,b]-[]", fixpoint(frm.menuThreeValued));
        // TP need not reach a fixpoint: it stops when an interpretation comes back
        program("p :- n(p)");
        assertEquals("[p]-[] []-[p]", fixpoint(frm.menuTwoValued));
    }

    @Test
    public void iterateAppliesTheOperatorOnceAndClearEmpties() throws Exception {
        program("a :- t", "b :- a", "c :- n(b)");
        click("btnGround");
        // Seeding a as true, the first step adds b from b :- a; the second adds c as false because
        // b is now true.
        this.<JTextField>field("txtIpos").setText("a");
        click("btnIterate");
        assertEquals("a,b-", rows());
        click("btnIterate");
        assertEquals("a,b- a,b-c", rows());
        assertEquals("c", this.<JTextField>field("txtIneg").getText());
        click("btnClear");
        assertEquals("", rows());
        assertEquals("", this.<JTextField>field("txtIpos").getText());
    }

    @Test
    public void explanationsAreTheAbduciblesThatExplainTheObservation() throws Exception {
        // The abducible e explains l when true and n(l) when false; z has no clause, so it cannot
        // be explained.
        program("l :- e, n(ab)", "ab :- f");
        click("btnGround");
        JTextField goal = field("txtGoal");
        goal.setText("l");
        click("buttonExplanations");
        assertEquals("1 explanations found", status());
        assertTrue(text("txtGround").contains("explanation (e:-[t]) being tested.ok!"));
        goal.setText("n(l)");
        click("buttonExplanations");
        assertEquals("1 explanations found", status());
        assertTrue(text("txtGround").contains("explanation (e:-[f]) being tested.ok!"));
        goal.setText("z");
        click("buttonExplanations");
        assertEquals("Goal z can not be explained", status());
    }

    @Test
    public void networkUpdatesUntilTheRulesHeadIsActive() throws Exception {
        program("q :- t", "", "p :- q , n(r)");
        click("btnCreate");
        assertEquals("passive", unitState("p_o"));
        // At most ten updates, so a network that never activates p_o fails the assertion instead
        // of looping.
        for (int step = 0; step < 10 && !"active".equals(unitState("p_o")); step++) {
            click("btnUpdate");
        }
        assertEquals("active", unitState("p_o"));
        assertEquals("passive", unitState("r_o"));
    }

    @Test
    public void manualIsAPdfInTheStartFolder() throws Exception {
        click(frm.itemManual);
        // Read relative to the working directory; only the first four bytes are checked.
        byte[] pdf = Files.readAllBytes(new File("SvLManual.pdf").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4));
    }

    @Test
    public void creditsOpenTheCreditsWindow() throws Exception {
        click(frm.itemCredits);
        Frame credits = null;
        // The credits window is found as any other visible JFrame, so it is the last such frame
        // that counts.
        for (Frame f : Frame.getFrames()) {
            if (f != frm && f.isVisible() && f instanceof JFrame) {
                credits = f;
            }
        }
        assertTrue(credits != null);
        // closing the credits closes only them
        credits.dispatchEvent(new WindowEvent(credits, WindowEvent.WINDOW_CLOSING));
        assertFalse(credits.isDisplayable());
        assertTrue(frm.isDisplayable());
    }

    @Test
    public void literalsReadNameNegationAndArguments() {
        // Surrounding spaces are ignored and n(...) marks negation; the name is the inner
        // predicate, and X counts as a variable.
        Literal l = new Literal(" n(q(a,X)) ");
        assertEquals("q", l.getName());
        assertTrue(l.isNegative && l.hasArguments && l.hasVariable);
        l = new Literal("p(a)");
        assertEquals("p", l.getName());
        assertTrue(l.hasArguments);
        assertFalse(l.isNegative || l.hasVariable);
        l = new Literal(" t");
        assertEquals("t", l.getName());
        assertFalse(l.hasArguments);
    }
}
