package NN;

/**
 * A weighted connection from unit i to unit j.
 */
public class NNConnection {
	Unit i;
	Unit j;
	double weight;

	public NNConnection(Unit i, Unit j, double weight) {
		this.i = i;
		this.j = j;
		this.weight = weight;
		j.connections.add(this);
	}

	public Unit getI() {
		return i;
	}
}
