/*
 * Names the JavaScript language and creates a new JavaScriptContext on every call, each with its
 * own scope and class loader.
 */
package org.solbera.scripting.internal.javascript;

import com.xored.scripting.core.IScriptingContext;
import com.xored.scripting.core.IScriptingLanguage;

public class JavaScriptLanguage implements IScriptingLanguage {

	final static String JAVASCRIPT_LANGUAGE_NAME = "javascript";

	public IScriptingContext createContext() {
		return new JavaScriptContext();
	}

	public String getLanguageName() {
		return JAVASCRIPT_LANGUAGE_NAME;
	}

}
