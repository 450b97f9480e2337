/*
 * Exercises the equation engine on a small dependency chain whose terms are @A.x@ references
 * inside script expressions. Each test runs resolveAll, resolveforward or resolveEquation, then
 * reads values back through getEvaluation.
 */
package org.gardaria.debitage.engine.core.evalutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GeomtericEngineTest {
	// c <- b <- a, listed before the equations they depend on; e on both a and b; d on its own.
	private Equation c = new Equation("@A.c@", "Math.max(@A.b@, 10) * 2", "");
	private Equation b = new Equation("@A.b@", "@A.a@ + 1", "");
	private Equation a = new Equation("@A.a@", "5", "");
	private Equation d = new Equation("@A.d@", "7", "");
	private Equation e = new Equation("@A.e@", "@A.a@ + @A.b@", "");
	/**
	 * JUnit builds a new test instance for each test method, so every test starts from fresh,
	 * unevaluated equations.
	 */
	private GeomtericEngine geoengine = engineOf(c, b, a, d, e);

	private static GeomtericEngine engineOf(Equation... equations) {
		GeomtericEngine geoengine = new GeomtericEngine();
		geoengine.setEquations(new ArrayList<Equation>(Arrays.asList(equations)));
		return geoengine;
	}

	@Test
	public void resolveAllGivesEveryValue() throws GeometricEngineException {
		geoengine.resolveAll();
		assertEquals(5.0, a.getEvaluation(null), 0);
		assertEquals(6.0, b.getEvaluation(null), 0);
		// b is 6, so Math.max(6, 10) picks 10 and c is 10 * 2 = 20.
		assertEquals(20.0, c.getEvaluation(null), 0);
		assertEquals(7.0, d.getEvaluation(null), 0);
		assertEquals(11.0, e.getEvaluation(null), 0);
	}

	@Test
	public void resolveforwardRecomputesOnlyDependents() throws GeometricEngineException {
		geoengine.resolveAll();
		// Pinning a to 50 makes b 51, c max(51, 10) * 2 = 102 and e 50 + 51 = 101, while d, which
		// references nothing, stays 7.
		geoengine.resolveforward("@A.a@", 50);
		assertEquals(50.0, a.getEvaluation(null), 0);
		assertEquals(51.0, b.getEvaluation(null), 0);
		assertEquals(102.0, c.getEvaluation(null), 0);
		assertEquals(7.0, d.getEvaluation(null), 0);
		assertEquals(101.0, e.getEvaluation(null), 0);
		// A name that no equation defines is rejected with an exception.
		assertThrows(GeometricEngineException.class, () -> geoengine.resolveforward("@A.none@", 1));
	}

	@Test
	public void resolveEquationResolvesItsDependencies() throws GeometricEngineException {
		geoengine.resolveEquation(c);
		assertEquals(20.0, c.getEvaluation(null), 0);
		assertEquals(6.0, b.getEvaluation(null), 0);
		// Rewriting d's expression gives it a dependency on a, which resolveEquation evaluates
		// along the way, so d is 5 * 3 = 15.
		d.setExpr("@A.a@ * 3");
		geoengine.resolveEquation(d);
		assertEquals(15.0, d.getEvaluation(null), 0);
	}

	@Test
	public void unresolvableEquationsThrow() {
		GeomtericEngine missing = engineOf(new Equation("@M.a@", "@M.none@ + 1", ""));
		assertThrows(GeometricEngineException.class, () -> missing.resolveAll());
		// a and b refer to each other, so no order can resolve them, and both resolveAll and
		// resolveforward throw.
		GeomtericEngine loop = engineOf(new Equation("@L.a@", "@L.b@ + 1", ""), new Equation("@L.b@", "@L.a@ + 1", ""));
		assertThrows(GeometricEngineException.class, () -> loop.resolveAll());
		assertThrows(GeometricEngineException.class, () -> loop.resolveforward("@L.a@", 1));
		// An incomplete expression also surfaces as GeometricEngineException.
		GeomtericEngine invalid = engineOf(new Equation("@I.a@", "2 +", ""));
		assertThrows(GeometricEngineException.class, () -> invalid.resolveAll());
	}
}
