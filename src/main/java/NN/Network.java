package NN;

import java.util.ArrayList;

/**
 * A network of units U joined by the connections W.
 */
public class Network {
	public ArrayList<Unit> U;
	public ArrayList<NNConnection> W;

	public Network(ArrayList<Unit> U, ArrayList<NNConnection> W) {
		this.U = U;
		this.W = W;
	}

	/**
	 * One synchronous step: every unit is computed from the outputs before the step.
	 */
	public void updateNetwork() {
		double[] inputs = new double[U.size()];
		for (int k = 0; k < U.size(); k++) {
			for (NNConnection c : U.get(k).connections) {
				inputs[k] += c.weight * c.i.output;
			}
		}
		for (int k = 0; k < U.size(); k++) {
			Unit u = U.get(k);
			u.input = inputs[k];
			u.potential = u.input - u.threshold;
			u.output = u.potential >= 0 ? 1.0 : 0.0;
		}
	}
}
