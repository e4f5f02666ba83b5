/**
 * One argument of a literal: its type (1 variable, 2 constant) and its text.
 */
public class Arguments {
	int type;
	String value;

	public void setType(int t) {
		type = t;
	}

	public void setValue(String v) {
		value = v;
	}
}
