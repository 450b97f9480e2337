/*
 * Package-private counterpart of Equation using %Name.field% tokens. resolve walks the tokens,
 * resolves or re-evaluates each matching tuple, pastes its number into runexp and evaluates the
 * result. It has no cycle check and no evaluated flag.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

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
		// Tokens look like %Name.field%; each is replaced by the evaluation of the tuple with that key.
		Matcher matcher = Pattern.compile("%\\w*\\.\\w*%").matcher(runexp);
		// The matcher scans the runexp string it was created on, so the replacements below do not
		// disturb it.
		while (matcher.find()) {
			String depvar = matcher.group();
			for (Tuple t : debitage) {
				// A token with no matching key is left in place.
				if (t.key.equals(depvar)) {
					if (!t.isResolved())
						t.resolve(engine, debitage);
					else
						t.evaluate(engine);
					// replace is literal, unlike the regex-based replaceAll in Equation.
					runexp = runexp.replace(depvar, t.getEvaluation() + "");
					break;
				}
			}
		}
		this.evaluate(engine);
	}
	public boolean  isResolved() {
		if(runexp.contains("%"))
			return false;
		else
			return true;
		
	}
	public void evaluate(ScriptEngine engine)
	{
	
		try {
			// A ScriptException is only printed, leaving evaluation at its previous value, which
			// is 0 for a new tuple.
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
