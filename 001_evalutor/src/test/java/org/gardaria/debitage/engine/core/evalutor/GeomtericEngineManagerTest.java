/*
 * Checks that an engine returned through cleanEngine is reused: after it has resolved an equation,
 * the next getGeomtericEngine call gives back the same instance with no equations, and the
 * manager's engine list holds only that one engine.
 */
package org.gardaria.debitage.engine.core.evalutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GeomtericEngineManagerTest {
	@Test
	public void cleanedEngineIsHandedOutAgainEmpty() throws GeometricEngineException {
		GeomtericEngineManager manager = new GeomtericEngineManager();
		GeomtericEngine used = manager.getGeomtericEngine();
		used.setEquations(new ArrayList<Equation>(Arrays.asList(new Equation("@E.a@", "1 + 1", ""))));
		used.resolveAll();
		manager.cleanEngine(used);
		GeomtericEngine next = manager.getGeomtericEngine();
		assertSame(used, next);
		assertTrue(next.getEquations().isEmpty());
		assertEquals(Arrays.asList(used), manager.getEngines());
	}
}
