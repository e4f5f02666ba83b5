/*
 * Holds one threshold unit's state, which Network.updateNetwork rewrites each step from the
 * weighted outputs along its incoming connections; getState reads the resulting output.
 */
package NN;

import java.util.ArrayList;
import java.util.List;

/**
 * A binary threshold unit of the CORE network.
 */
public class Unit {
	String name;
	Double threshold;
	Double input = 0.0;
	Double potential = 0.0;
	Double output = 0.0;
	/**
	 * The NNConnection constructor appends each connection whose target is this unit.
	 */
	List<NNConnection> connections = new ArrayList<NNConnection>();

	public Unit(String name, double threshold) {
		this.name = name;
		this.threshold = threshold;
	}

	public String getName() {
		return name;
	}

	/** The connections coming into this unit. */
	public List<NNConnection> getConnections() {
		return connections;
	}

	public Double getInput() {
		return input;
	}

	public Double getPotential() {
		return potential;
	}

	public Double getThreshold() {
		return threshold;
	}

	public Double getOutput() {
		return output;
	}

	public String getState() {
		// Output starts at 0.0, so a fresh unit reads passive.
		return output == 1.0 ? "active" : "passive";
	}
}
