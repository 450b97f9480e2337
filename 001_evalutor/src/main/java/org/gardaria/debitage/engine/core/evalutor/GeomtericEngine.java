/*
 * Owns a list of equations and drives their resolution with Rhino script engines that are static,
 * so every instance shares them. resolveAll resets and resolves the whole list. resolveforward
 * pins one value and re-resolves only the equations that depend on it, which forwardchaining
 * finds. dependencystack is cleared at the start of each run and lent to Equation.resolve for
 * cycle detection.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;

import org.mozilla.javascript.engine.RhinoScriptEngineFactory;

public class GeomtericEngine {
	private static RhinoScriptEngineFactory engineFactory = new RhinoScriptEngineFactory();
	private static ScriptEngine engine = engineFactory.getScriptEngine();
	private static ScriptEngine logicalEngine = engineFactory.getScriptEngine();
	private GeomtericEngineManager manager;
	private  ArrayList<Equation> equations = new ArrayList<Equation>();
	/**
	 * Equations reached transitively from the key given to resolveforward, filled by
	 * forwardchaining.
	 */
	private ArrayList<Equation> forwardequations = new ArrayList<Equation>();
	// infinite dependency aera stack
	private ArrayList<String> dependencystack = new ArrayList<String>();

	private static GeomtericEngine instance;

	public static GeomtericEngine getInstance() {
		synchronized (GeomtericEngine.class) {

			if (instance == null) {
				// if instance is null, initialize
				instance = new GeomtericEngine();
			}
			return instance;

		}
	}

	public GeomtericEngine(GeomtericEngineManager manager) {
		super();
		this.manager = manager;
	}

	public GeomtericEngine() {
		super();
	}

	public void setEquations(ArrayList<Equation> equations) {
		this.equations = equations;
	}

	public ArrayList<Equation> getEquations() {
		return this.equations;
	}

	// resoudre les equations

	public void resolveAll() throws GeometricEngineException {
		// Everything is reset first. Resolving one equation also resolves and marks its
		// dependencies, so the isEvaluated check skips them later.
		dependencystack.clear();
		for (Equation equ : equations)
			equ.reset();
		for (Equation equ : equations) {// diminution lazy evaluation
			if (!equ.isEvaluated())
				equ.resolve(engine, equations, dependencystack);
		}

	}

	public void reset() {
		dependencystack.clear();
		for (Equation equ : equations)
			equ.reset();
	}

	public void resolveEquation(Equation equ) throws GeometricEngineException {
		// No reset here, so runexp keeps any numbers pasted in by an earlier run.
		dependencystack.clear();
		equ.resolve(engine, equations, dependencystack);	

	}
	
	
	/**
	 * A HashSet keeps each distinct token once.
	 */
	private Set<String> parseDependencies(String equation) {
		Set<String> dependencies = new HashSet<String>();
		String regex = "@\\w*\\.\\w*@";
		Matcher matcher = Pattern.compile(regex).matcher(equation);
		while (matcher.find())
			dependencies.add(equation.substring(matcher.start(), matcher.end()));
		return dependencies;
	}

	// Forward calculation dependency
	public void resolveforward(String key, double value) throws GeometricEngineException {
		dependencystack.clear();
		forwardequations.clear();
		this.forwardchaining(key);
		for (Equation equ : forwardequations)
			equ.reset();
		// The start equation is not itself reset; setEvaluation overwrites its runexp with the
		// pinned number.
		Equation startequation = Equation.FIND_EQUATION(key, equations);
		if (startequation == null)
			throw new GeometricEngineException("Symbol not found " + key);
		// For example, with the equations of TestGeometricEngine, pinning @Parent.h@ collects
		// @Parent.hi@, @Left.h@ and @Right.h@ and recomputes them from the new value.
		startequation.setEvaluation(value);
		startequation.printEvaluation();

		for (Equation equ : forwardequations) {
			if (!equ.isEvaluated())
				equ.resolve(engine, equations, dependencystack);
		}
	}

	/**
	 * Depth-first over expr text. dependencystack holds the keys of the current path: reaching one
	 * of them again is a cycle and throws, while an equation reached by two paths (a diamond) is
	 * collected once.
	 */
	private void forwardchaining(String key) throws GeometricEngineException {
		dependencystack.add(key);
		for (Equation equ : equations) {
			if (equ.isDependentTo(key)) {
				if (dependencystack.contains(equ.getKey()))
					// infinite dependency loop control
					throw new GeometricEngineException(
							"Inifinite dependency loop " + key + " in equation " + equ.getKey() + " = " + equ.getExpr());
				// contains compares identity, since Equation does not override equals.
				if (!forwardequations.contains(equ)) {
					forwardequations.add(equ);		
					forwardchaining(equ.getKey());
				}
			}
		}
		dependencystack.remove(key);
	}

	public static final ScriptEngine getEngine() {
		return engine;
	}

	public static final ScriptEngine getLogicalEngine() {
		return logicalEngine;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}

	public void dispose() {
		// setEquations stores the caller's list itself, so this also empties that list.
		equations.clear();
		forwardequations.clear();
		dependencystack.clear();

	}
}
