/*
 * Checks that resolving one Tuple also evaluates the tuples it references, looking them up in the
 * list it is given and computing through a JavaScript script engine.
 */
package org.gardaria.debitage.engine.core.evalutor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import javax.script.ScriptEngineManager;

import org.junit.Test;

public class TupleTest {
	@Test
	public void resolveUsesTuplesListedAfter() {
		Tuple sum = new Tuple("%T.sum%", "%T.a% + %T.b%", "");
		Tuple b = new Tuple("%T.b%", "%T.a% * 2", "");
		Tuple a = new Tuple("%T.a%", "3", "");
		ArrayList<Tuple> debitage = new ArrayList<Tuple>(Arrays.asList(sum, b, a));
		sum.resolve(new ScriptEngineManager().getEngineByName("JavaScript"), debitage);
		// a is 3 and b is 3 * 2 = 6, so sum is 3 + 6 = 9.
		assertEquals(9.0, sum.getEvaluation(), 0);
		assertEquals(6.0, b.getEvaluation(), 0);
	}
}
