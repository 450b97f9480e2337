/*
 * Holds one named equation whose expression may cite other equations as @Name.field@ tokens, and
 * computes its number with a ScriptEngine. resolve finds each token in the working copy runexp and
 * looks it up with FIND_EQUATION in the shared list. It resolves that equation first when needed,
 * pastes its value in, and evaluates once no '@' is left. The caller's dependencystack is shared
 * through the recursion, and reset restores runexp from expr for another run.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class Equation {
	// Dependencies are referenced as '@Name.field@'
	private String key = "";
	private String expr = "";
	private String calculation = "";
	/**
	 * Working copy of expr in which tokens are replaced by numbers; isResolved and evaluate read
	 * this, not expr.
	 */
	private String runexp = "";
	private double evaluation = 0;
	private boolean evaluated = false;

	public final static String CALCULATION_AUTO = "auto";
	public final static String CALCULATION_MANUAL = "manual";
	public final static String CALCULATION_FIRST_AUTO = "firstauto";

	public Equation(String key, String expr, String calculation) {
		this.key = key;
		this.expr = expr;
		if (calculation == null || calculation.isEmpty()) {
			this.calculation = CALCULATION_AUTO;
		} else {
			this.calculation = calculation;
		}

		runexp = expr;

	}

	public String getKey() {
		return key;
	}

	/**
	 * Linear search by exact key; returns null for a null or unknown key.
	 */
	public static Equation FIND_EQUATION(String depvar, ArrayList<Equation> debitage) {
		if (depvar == null)
			return null;
		for (Equation equation : debitage) {
			if (equation.key.equals(depvar))
				return equation;
		}
		return null;
	}

	public void resolve(ScriptEngine engine, ArrayList<Equation> equations, ArrayList<String> dependencystack)
			throws GeometricEngineException {

		String lastdata = null;
		while (!this.isResolved()) {
			String mydata = this.getRunexp();
			// A pass that changes nothing, such as an '@' outside any @Name.field@ token, would
			// repeat forever, so it throws instead.
			if (lastdata != null && lastdata.equals(mydata))
				throw new GeometricEngineException(this.getKey() + " cannot be resolved with expression " + this.expr);
			lastdata = mydata;
			Pattern pattern = Pattern.compile("@\\w*\\.\\w*@");
			Matcher matcher = pattern.matcher(mydata);
			ArrayList<String> dependendvars = new ArrayList<String>();
			while (matcher.find()) {
				dependendvars.add(mydata.substring(matcher.start(), matcher.end()));
			}
			for (String depvar : dependendvars) {
				// infinite dependency loop control
				if (dependencystack.contains(depvar))
					throw new GeometricEngineException(
							"Inifinite dependency loop " + depvar + " in equation " + key + " = " + expr);

				// The key stays on the stack while its equation resolves, so meeting it again
				// deeper down means a cycle; it is removed once its value is filled in.
				dependencystack.add(depvar);

				Equation tdepndend = Equation.FIND_EQUATION(depvar, equations);
				if (tdepndend == null)
					throw new GeometricEngineException(
							"Symbol not found " + depvar + " in equation " + key + " = " + expr);

				// For example, ' @Parent.h@ - @Top.h@ - @Down.h@ ' with values 2000, 18 and 18
				// becomes ' 2000.0 - 18.0 - 18.0 ' and evaluates to 1964.
				if (tdepndend.isResolved())
					this.filldependency(depvar, tdepndend.getEvaluation(engine));
				else {
					tdepndend.resolve(engine, equations, dependencystack);
					this.filldependency(depvar, tdepndend.getEvaluation(engine));
				}
				dependencystack.remove(depvar);
			}

		}
		this.evaluate(engine);

	}

	public boolean isResolved() {
		if (runexp.contains("@"))
			return false;
		else
			return true;
	}

	public void filldependency(String s, double value) {
		// s is passed to replaceAll as a regular expression, and the double is written in Double's
		// text form, so 18 becomes 18.0.
		runexp = runexp.replaceAll(s, value + "");
	}

	public void evaluate(ScriptEngine engine) throws GeometricEngineException {
		try {
			evaluation = new Double(engine.eval(runexp).toString());
			evaluated = true;
		} catch (ScriptException e) {
			e.printStackTrace();
			throw new GeometricEngineException("Evaluation expression " + expr + " par " + runexp + " is impossible");
		} catch (Exception e) {
			e.printStackTrace();
			throw new GeometricEngineException("Evaluation expression " + expr + " par " + runexp + " is impossible");
		}
	}

	/**
	 * A null engine returns the cached value without evaluating; otherwise an unevaluated equation
	 * is evaluated from its current runexp first.
	 */
	public Double getEvaluation(ScriptEngine engine) throws GeometricEngineException {
		// force calculation is engine is not null
		if (engine == null)
			return evaluation;
		if (evaluated)
			return evaluation;
		else {
			this.evaluate(engine);
			evaluated = true;
			return evaluation;

		}
	}

	public void printEvaluation() {
		System.out.println(key + " = " + evaluation);
	}

	public String getRunexp() {
		return runexp;
	}

	public void reset() {
		runexp = expr;
		evaluated = false;
	}

	public boolean isEvaluated() {
		return evaluated;
	}

	public String getExpr() {
		return expr;
	}

	/**
	 * Plain substring test on expr, not on runexp, so it still sees tokens that have already been
	 * replaced.
	 */
	public boolean isDependentTo(String key) {
		if (this.expr.contains(key))
			return true;
		else
			return false;
	}

	/**
	 * Pins a value: runexp becomes the number itself, so isResolved is true and a later resolve
	 * only evaluates it.
	 */
	public void setEvaluation(double value) {
		runexp = value + "";
		evaluated = true;
		evaluation = value;

	}

	public void setExpr(String expr) {
		this.expr = expr;
		this.runexp = expr;
		this.evaluated = false;
	}

	@Override
	public String toString() {
		return key + " : " + expr;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

}
