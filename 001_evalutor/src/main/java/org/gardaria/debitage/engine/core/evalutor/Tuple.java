package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

/**
 * Same idea as Equation but with keys delimited by '%'. It is unresolved while runexp contains
 * '%'.
 */
class Tuple {
	private String key="";
	private String expr="";
	private String calculation="";
	private String runexp="";
	private double evaluation=0;
	public Tuple(String key, String expr, String calculation) {
		super();
		this.key = key;
		this.expr = expr;
		this.calculation = calculation;
		this.runexp=this.expr;
	}
	public void resolve(ScriptEngine engine,ArrayList<Tuple> debitage) {
		
	}
	public boolean  isResolved() {
		if(runexp.contains("%"))
			return false;
		else
			return true;
		
	}
	/**
	 * A script error is only printed, and evaluation keeps its previous value, initially 0.
	 */
	public void evaluate(ScriptEngine engine)
	{
	
		try {
			evaluation=new Double(engine.eval(runexp).toString());
		} catch (ScriptException e) {
			e.printStackTrace();
		}
		
	}
	public Double getEvaluation() {
		return evaluation;
	}
	public String getRunexp() {
		return runexp;
	}
}
