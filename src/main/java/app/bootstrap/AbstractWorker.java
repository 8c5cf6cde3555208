/*
 * Abstract base with two constructors that store nothing; the int argument is ignored.
 */
package app.bootstrap;

abstract public class AbstractWorker {

	public AbstractWorker() {
	}

	public AbstractWorker(int value) {
	}

}
