/*
 * Records each constructed instance in a static field so getDefault can return it.
 */
package org.solbera.scripting.internal.javascript;

import org.eclipse.core.runtime.Plugin;

public class JSPlugin extends Plugin {

	private static JSPlugin plugin;

	public JSPlugin() {
		plugin = this;
	}

	/**
	 * Returns null until the constructor has run.
	 */
	public static JSPlugin getDefault() {
		return plugin;
	}

}
