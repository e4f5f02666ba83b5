/*
 * Wraps a tuProlog engine and drives Prolog goals over the clauses loaded into it. Clauses are
 * added one at a time with addClauseToList. Ground then loads gr.pl and runs convert_clauses and
 * ground_clauses_a. Compute, or repeated Iterate calls, store the P and N bindings as text in Pos
 * and Neg, which getIPos and getINeg return. computeAbducibles keeps the P binding of
 * get_cons_comb in abducibles, or null when that goal fails.
 */
import alice.tuprolog.InvalidTheoryException;
import alice.tuprolog.MalformedGoalException;
import alice.tuprolog.NoSolutionException;
import alice.tuprolog.Prolog;
import alice.tuprolog.SolveInfo;
import alice.tuprolog.Struct;
import alice.tuprolog.Term;
import alice.tuprolog.Theory;
import alice.tuprolog.UnknownVarException;

import java.io.FileInputStream;
import java.io.IOException;

public class SvLOperator {
	static String finalResult = "";
	String Pos;
	String Neg;
	String AllClauses;
	Prolog engine;
	Struct clauseList;
	Term abducibles;
	Theory originalTheory;
	
	public SvLOperator(){
		engine = new Prolog();
		clauseList = new Struct();
	}
	
	public void addClauseToList(Struct struct){
		//adds the single clause as a one-element theory
		try {
			// A new one-clause list is built on each call and shadows the clauseList field, which
			// stays untouched, while the clauses accumulate in the engine's theory.
			Struct clauseList = new Struct(struct, new Struct());
			Theory t = new Theory(clauseList);
			engine.addTheory(t);
		} catch (InvalidTheoryException e) {
			e.printStackTrace();
		}
	}
	
	public String getIPos() {
		return Pos;
	}

	public String getINeg() {
		return Neg;
	}

	public String allClauses() {
		return AllClauses;
	}
	
	public void computeAbducibles() throws MalformedGoalException{
	    SolveInfo info = engine.solve("get_cons_comb(P).");
        if (info.isSuccess()) {
            try {
				System.out.println("solution clause_b: " + info.getSolution() + " - bindings: " + info + " P:" + info.getTerm("P"));
				abducibles = info.getTerm("P");
            } catch (UnknownVarException e) {
				e.printStackTrace();
			} catch (NoSolutionException e) {
				e.printStackTrace();
			}
        } else {
        	abducibles = null;
        }
	}

	public void Iterate(String IPos, String INeg) throws MalformedGoalException, NoSolutionException{
        // IPos and INeg are placed inside square brackets, so each must be empty or
        // comma-separated Prolog terms; for example, IPos "a,b" with an empty INeg gives
        // iterateOnce([a,b],P,[],N).
        SolveInfo info = engine.solve("iterateOnce([" + IPos + "],P,[" + INeg + "],N).");
        // When the goal fails, Pos and Neg keep their previous values.
        if (info.isSuccess()) {
            System.out.println("solution1: " + info.getSolution() + " - bindings: " + info);
            try {
				System.out.println("iteration: " + info.getSolution() + " - Pos : " + info.getTerm("P") + " - Neg : " + info.getTerm("N"));
               	Pos = info.getTerm("P").toString();
            	Neg = info.getTerm("N").toString();
            } catch (UnknownVarException e) {
				e.printStackTrace();
			} catch (NoSolutionException e) {
				e.printStackTrace();
			}
        }
	}
    
	public void Ground() throws MalformedGoalException, IOException{
    	
	    // gr.pl is read relative to the working directory, and its clauses are added to those
	    // already in the engine before the goals below run.
	    Theory theory = new Theory(new FileInputStream("gr.pl"));
        try {
			engine.addTheory(theory);
		} catch (InvalidTheoryException e) {
			e.printStackTrace();
		}
		
        engine.solve("convert_clauses.");
		
		//Grounding
        System.out.println("Before grounding...");
        engine.solve("ground_clauses_a.");
		System.out.println("Done");
	}

    public void Compute() throws MalformedGoalException, InvalidTheoryException, NoSolutionException{
        // Success is not checked here, and NoSolutionException is declared rather than caught, so
        // it passes to the caller.
        SolveInfo info = engine.solve("compute_fp(P,N).");
        try {
			System.out.println("solution: " + info.getSolution() + " - P : " + info.getTerm("P") + " - N : " + info.getTerm("N"));
         	Pos = info.getTerm("P").toString();
         	Neg = info.getTerm("N").toString();
		} catch (UnknownVarException e) {
			e.printStackTrace();
		}
		
        System.out.println("Getting abducibles...");
	    AllClauses = "";
	    originalTheory = engine.getTheory();
    }
}
