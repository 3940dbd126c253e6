// Stand-in for the scripting host's interface, which no registry serves.
package com.xored.scripting.core;

import java.io.Reader;
import java.net.URL;

import org.w3c.dom.events.Event;

public interface IScriptingContext {

	Object executeScript(Reader reader, String file);

	Object executeScript(String script);

	void setEvent(Event event);

	String getLanguageName();

	void bindObject(String name, Object object);

	void unBindObject(String name);

	boolean supportExecution(URL url);

}
