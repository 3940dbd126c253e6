package org.solbera.scripting.internal.javascript;

import org.osgi.framework.Bundle;

/** Rhino's application class loader: the parent, then each bundle of the running platform. */
class JSClassLoader extends ClassLoader {

	JSClassLoader(ClassLoader parent) {
		super(parent);
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		JSPlugin plugin = JSPlugin.getDefault();
		if (plugin != null)
			for (Bundle bundle : plugin.getBundle().getBundleContext().getBundles())
				try {
					return bundle.loadClass(name);
				} catch (ClassNotFoundException e) {
					// try the next bundle
				}
		throw new ClassNotFoundException(name);
	}

}
