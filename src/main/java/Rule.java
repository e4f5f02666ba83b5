/*
 * Holds a rule as a head Literal and a list of body Literals, set and read through plain
 * accessors.
 */
import java.util.List;

public class Rule {
	public Literal head;
	public List<Literal> body;
	
	public void setHead(Literal i) {
		head = i;
	}

	public Literal getHead() {
		return head;
	}
	
	public void setBody(List<Literal> l){
		body = l;
	}

	public List<Literal> getBody() {
		return body;
	}
}
