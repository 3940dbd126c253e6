package org.solbera.scripting.internal.javascript;

import com.xored.scripting.core.IScriptingContext;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeJavaObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.w3c.dom.events.Event;

public class JavaScriptContext implements IScriptingContext {
	
	private static final String JAVASCRIPT_PREFIX = "javascript:";
	
	private Scriptable scope;
	private ClassLoader loader;

	/**
	 * Each context owns one scope holding the standard objects. Scripts and bound objects share it
	 * across calls.
	 */
	JavaScriptContext() {
		this.loader = new JSClassLoader(getClass().getClassLoader());
		
		// Create and enter a Context. The Context stores information
		// about the execution environment of a script.
		Context cx = Context.enter();
		try {
			// The loader is set before initStandardObjects, so the scope is built with it in
			// effect.
			cx.setApplicationClassLoader(loader);

			// Initialize the standard objects (Object, Function, etc.)
			// This must be done before scripts can be executed. Returns
			// a scope object that we use in later calls.
			scope = cx.initStandardObjects();
			
		} finally {
			// Exit from the context.
			Context.exit();
		}
	}

	public Object executeScript(Reader reader, String file) {
		Context cx = Context.enter();
		try {
			cx.setApplicationClassLoader(loader);
			Object result = cx.evaluateReader(scope, reader, file, 1, null);
			return result instanceof NativeJavaObject ? ((NativeJavaObject) result).unwrap() : result;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			Context.exit();
		}
	}

	public Object executeScript(String script) {
		if (script == null)
			throw new IllegalArgumentException();
		
		// Only one leading prefix is stripped. "javascript:1+1" runs as "1+1".
		if (script.startsWith(JAVASCRIPT_PREFIX))
			script = script.substring(JAVASCRIPT_PREFIX.length());
		
		// NB: Context is bound to current Thread, so we should re-enter each time
		Context cx = Context.enter();
		try {
			// Set the loader on every entry, because another thread may get a fresh Context.
			cx.setApplicationClassLoader(loader);
			Object result = cx.evaluateString(scope, script, "<script>", 1, null); 
			// Callers get the plain Java object instead of Rhino's wrapper.
			if (result instanceof NativeJavaObject)
				return ((NativeJavaObject) result).unwrap();
			return result;
		} finally {
			Context.exit();
		}
	}

	public void setEvent(Event event) {
		bindObject("event", event);
	}

	public String getLanguageName() {
		return JavaScriptLanguage.JAVASCRIPT_LANGUAGE_NAME;
	}

	public void bindObject(String name, Object object) {
		Context.enter();
		try {
			ScriptableObject.putProperty(scope, name, Context.javaToJS(object, scope));
		} finally {
			Context.exit();
		}
	}

	public void unBindObject(String name) {
		scope.delete(name);
	}
	
	public boolean supportExecution(URL url) {
		// Only the path is tested, so "a.js?x=1" still matches.
		if (url.getPath().endsWith(".js")) {
			return true;
		}
		return false;
	}

}
