/*
 * Checked exception for equations that cannot be found, resolved or evaluated.
 */
package org.gardaria.debitage.engine.core.evalutor;

public class GeometricEngineException extends Exception {
	public GeometricEngineException(String m) {
		super(m);
	}
	public GeometricEngineException(String m,Throwable cause) {
		super(m, cause);
	}
}
