/*
 * Checks getFactorial2 on one input: 5! = 5 * 4 * 3 * 2 * 1 = 120.
 */
package org.gardaria.debitage.engine.core.evalutor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TestExcutorServiceTest {
	@Test
	public void getFactorial2GivesTheFactorial() {
		assertEquals(120, TestExcutorService.getFactorial2(5));
	}
}
