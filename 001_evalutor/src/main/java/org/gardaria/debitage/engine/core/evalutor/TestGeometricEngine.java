/*
 * Builds six equations, resolves them all and prints each value, then pins @Right.h@ to 600
 * through resolveforward.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;

public class TestGeometricEngine {

	public static void main(String[] args) {

		Equation m1 = new Equation("@Parent.h@", "2000", "");
		Equation m2 = new Equation("@Top.h@", "18", "");
		Equation m3 = new Equation("@Down.h@", "18", "");
		Equation t1 = new Equation("@Parent.hi@", " @Parent.h@  -  @Top.h@  - @Down.h@ ", "");
		Equation t2 = new Equation("@Left.h@", "@Parent.hi@", "");
		Equation t3 = new Equation("@Right.h@", "@Left.h@", "");
		ArrayList<Equation> debitage = new ArrayList<Equation>();
		// @Right.h@ comes first, so resolveAll starts at the end of the chain and recurses through
		// @Left.h@ and @Parent.hi@ to the constants, giving 1964 for all three.
		debitage.add(t3);
		debitage.add(m1);
		debitage.add(m2);
		debitage.add(m3);
		debitage.add(t1);
		debitage.add(t2);
		GeomtericEngine geoengine = new GeomtericEngine();
		geoengine.setEquations(debitage);
		try {
			geoengine.resolveAll();
			for (Equation equ : debitage)
				equ.printEvaluation();
			// No expression mentions @Right.h@, so the forward set is empty and only its own value
			// changes.
			geoengine.resolveforward("@Right.h@", 600);

		} catch (GeometricEngineException e) {
			e.printStackTrace();
		}
	}
}
