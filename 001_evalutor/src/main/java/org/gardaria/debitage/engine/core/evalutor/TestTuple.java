/*
 * Exercises Tuple with the same sizes written as %Name.field% tokens, using the engine registered
 * under the name JavaScript, then evaluates a plain sum.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class TestTuple {

	public static void main(String[] args) throws ScriptException {
		Tuple m1 = new Tuple("%Parent.h%", "2000", "");
		Tuple m2 = new Tuple("%Top.h%", "18", "");
		Tuple m3 = new Tuple("%Down.h%", "18", "");
		Tuple t1 = new Tuple("%Parent.hi%", "%Parent.h% - %Top.h%  - %Down.h%", "");
		Tuple t2 = new Tuple("%Left.h%", "%Parent.hi%", "");
		Tuple t3 = new Tuple("%Right.h%", "%Parent.hi%", "");

		ArrayList<Tuple> debitage = new ArrayList<Tuple>();
		debitage.add(m1);
		debitage.add(m2);
		debitage.add(m3);
		debitage.add(t1);
		debitage.add(t2);
		debitage.add(t3);
		ScriptEngineManager mgr = new ScriptEngineManager();
		ScriptEngine engine = mgr.getEngineByName("JavaScript");
		// Constants have no '%' and are just evaluated. Dependent tuples resolve their
		// dependencies recursively, re-evaluating them on the way.
		for (Tuple t : debitage) {
			if (!t.isResolved())
				t.resolve(engine, debitage);
			else
				t.evaluate(engine);
			System.out.println(t.getEvaluation());
		}

		String foo = "40+2";
		// Evaluates a literal expression directly, with no tokens.
		System.out.println(engine.eval(foo));

	}
}
