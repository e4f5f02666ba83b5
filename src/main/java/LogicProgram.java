/*
 * Accumulates rules in insertion order; getRules returns the internal list itself, so callers'
 * changes alter it.
 */
import java.util.ArrayList;
import java.util.List;

/**
 * The rules of a logic program.
 */
public class LogicProgram {
	private List<Rule> rules = new ArrayList<Rule>();

	public void addRule(Literal head, List<Literal> body) {
		Rule r = new Rule();
		r.setHead(head);
		r.setBody(body);
		rules.add(r);
	}

	public List<Rule> getRules() {
		return rules;
	}
}
