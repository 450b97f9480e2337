/*
 * Pools GeomtericEngine instances behind a synchronized singleton. cleanEngine queues an engine
 * for return. getGeomtericEngine disposes the queued engines, moves them to the free pool, then
 * hands out a pooled engine or creates a new one.
 */
package org.gardaria.debitage.engine.core.evalutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GeomtericEngineManager {

	/**
	 * Every engine created here is added on creation and never removed.
	 */
	private List<GeomtericEngine> engines = new ArrayList<GeomtericEngine>();
	private ConcurrentLinkedQueue<GeomtericEngine> enginesPool = new ConcurrentLinkedQueue<GeomtericEngine>();
	private ConcurrentLinkedQueue<GeomtericEngine> enginesToCleanPool = new ConcurrentLinkedQueue<GeomtericEngine>();

	private static GeomtericEngineManager instance;

	public static GeomtericEngineManager getInstance() {

		synchronized (GeomtericEngineManager.class) {

			if (instance == null) {
				// if instance is null, initialize
				instance = new GeomtericEngineManager();
			}
			return instance;

		}
	}

	public synchronized List<GeomtericEngine> getEngines() {
		return engines;
	}

	public synchronized GeomtericEngine getGeomtericEngine() {
		GeomtericEngine cleaned;
		// Disposal is deferred to this call, so an engine passed to cleanEngine keeps its
		// equations until the next request.
		while ((cleaned = enginesToCleanPool.poll()) != null) {
			cleaned.dispose();
			enginesPool.add(cleaned);
		}
		GeomtericEngine engine = enginesPool.poll();
		if (engine == null) {
			engine = new GeomtericEngine(this);
			engines.add(engine);
		}
		return engine;
	}

	public synchronized void cleanEngine(GeomtericEngine engine) {
		this.enginesToCleanPool.add(engine);
	}
}
