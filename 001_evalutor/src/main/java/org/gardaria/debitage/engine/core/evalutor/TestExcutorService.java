/*
 * Runs eleven CPU-bound tasks on a five-thread pool and prints each task's start and end times,
 * along with the pool's shutdown and termination flags.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.time.Instant;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TestExcutorService {

	public static void main(String[] args) {
		ExecutorService executor = Executors.newFixedThreadPool(5);

		for (int i = 0; i <= 10; i++) {
			final int ii = i;
			executor.submit(() -> {
				loop(ii);
			});
		}
		System.out.println(executor.isShutdown() + " is isShutdown");
		System.out.println(executor.isTerminated() + " is isTerminated");
		try {
			// The pool is not shut down yet, so it cannot terminate, and this waits the full 5000
			// ms unless interrupted.
			executor.awaitTermination(5000, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(executor.isShutdown() + " is isShutdown");
		System.out.println(executor.isTerminated() + " is isTerminated");
		// shutdown accepts no new tasks but lets queued ones finish, so isTerminated can still
		// print false right after.
		executor.shutdown();
		System.out.println(executor.isShutdown() + " is isShutdown");
		System.out.println(executor.isTerminated() + " is isTerminated");

	}

	public static void loop(int index) {
		Date deb = new Date();
		Instant ideb = Instant.now();
		System.out.println(index + " program start at " + deb.toGMTString() + "(" + ideb.toEpochMilli() + ")" + ":"
				+ deb.getSeconds());
		// 20,000,000 multiplications keep each task busy long enough for the timing lines of
		// different threads to overlap.
		int fact = getFactorial2(20_000_000);
		Date end = new Date();
		Instant iend = Instant.now();
		System.out.println(index + " program ended in " + end.toGMTString() + "(" + iend.toEpochMilli() + ")" + ":"
				+ end.getSeconds() + "with value= " + fact);

	}

	// recursive

	public static int getFactorial(int f) {
		if (f <= 1)
			return 1;
		else {
			// Uses one stack frame per step, so the recursion is f frames deep.
			return f * getFactorial(f - 1);
		}

	}

	// iterative
	public static int getFactorial2(int f) {
		// Multiplies 1..f; for example, f=4 gives 24. The int product wraps past 12!, as it does
		// for 20,000,000.
		int result = 1;
		for (int i = 1; i <= f; i++) {
			result *= i;
		}
		return result;
	}
}
