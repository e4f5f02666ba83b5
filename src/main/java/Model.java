/**
 * Holds a pair of strings, Pos and Neg, with a constructor and plain accessors.
 */
public class Model {
	
	private String Pos;
	private String Neg;
	
	public String getPos() {
		return Pos;
	}
	public String getNeg() {
		return Neg;
	}
	public void setPos(String pos) {
		Pos = pos;
	}
	public void setNeg(String neg) {
		Neg = neg;
	}
	public Model(String pos, String neg) {
		super();
		Pos = pos;
		Neg = neg;
	}
}
