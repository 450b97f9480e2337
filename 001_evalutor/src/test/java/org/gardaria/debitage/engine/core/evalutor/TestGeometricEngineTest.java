/*
 * Runs the demo main with System.out captured and checks that it prints @Right.h@ twice, once as
 * 1964.0 and once as 600.0.
 */
package org.gardaria.debitage.engine.core.evalutor;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestGeometricEngineTest {
	@Test
	public void mainPrintsResolvedAndPinnedValues() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			TestGeometricEngine.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String lines = printed.toString();
		assertTrue(lines, lines.contains("@Right.h@ = 1964.0\n"));
		assertTrue(lines, lines.contains("@Right.h@ = 600.0\n"));
	}
}
