/*
 * Abstract base with two constructors that store nothing; the int argument is ignored.
 */
package app.bootstrap;

abstract public class AbstractHost {

	public AbstractHost() {
	}

	public AbstractHost(int value) {
	}

}
