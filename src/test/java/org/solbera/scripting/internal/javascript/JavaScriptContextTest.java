/*
 * Checks the JavaScript context through the scripting-host interfaces, asserting what scripts
 * return, which names they can see and which errors they raise. JUnit builds a new instance for
 * each test, so each test gets its own context from the field.
 */
package org.solbera.scripting.internal.javascript;

import static org.junit.Assert.*;

import com.xored.scripting.core.IScriptingContext;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.mozilla.javascript.EcmaError;
import org.mozilla.javascript.RhinoException;
import org.w3c.dom.events.DocumentEvent;
import org.w3c.dom.events.Event;

public class JavaScriptContextTest {

	private final IScriptingContext context = new JavaScriptLanguage().createContext();

	@Test
	public void runsScriptWithOrWithoutPrefix() {
		// Unstripped, the prefix is a label, which may not repeat.
		assertEquals(42, ((Number) context.executeScript("javascript:javascript:6*7")).intValue());
		// Scripts reach Java classes by package name, and the Java object comes back unwrapped.
		assertEquals(ArrayList.class, context.executeScript("new java.util.ArrayList()").getClass());
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesNullScript() {
		context.executeScript((String) null);
	}

	@Test
	public void runsScriptFromReader() {
		Object list = context.executeScript(new StringReader("var a = new java.util.ArrayList();\na.add('x');\na"), "f.js");
		assertEquals(ArrayList.class, list.getClass());
		assertEquals("[x]", list.toString());
		try {
			// The stray parenthesis makes parsing fail, so the catch checks that the error names
			// the source passed in.
			context.executeScript(new StringReader("1;\n)"), "bad.js");
			fail();
		} catch (RhinoException e) {
			assertEquals("bad.js", e.sourceName());
		}
	}

	@Test
	public void scriptReadsEvent() throws Exception {
		// The cast assumes that the JDK builder's document also implements DocumentEvent.
		Object document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Event event = ((DocumentEvent) document).createEvent("Events");
		event.initEvent("click", false, false);
		context.setEvent(event);
		assertEquals("click", context.executeScript("event.getType()"));
	}

	@Test(expected = EcmaError.class)
	public void boundObjectIsJavaObjectUntilUnbound() {
		context.bindObject("list", new ArrayList<>());
		// The result is true only if all three checks pass, and add uses the bound list as a live
		// Java object.
		assertEquals(true, context.executeScript("typeof list == 'object' && list instanceof java.util.ArrayList && list.add(1)"));
		context.unBindObject("list");
		// Once the name is unbound it is undeclared, so reading it raises the expected EcmaError.
		context.executeScript("list");
	}

	@Test
	public void contextsDoNotShareBoundNames() {
		IScriptingContext other = new JavaScriptLanguage().createContext();
		context.bindObject("x", "one");
		assertEquals("one", context.executeScript("x"));
		// typeof gives "undefined" for an unknown name instead of throwing, which shows that the
		// other context lacks x.
		assertEquals("undefined", other.executeScript("typeof x"));
		assertEquals("javascript", other.getLanguageName());
	}

	@Test
	public void supportsOnlyJsPaths() throws Exception {
		// A query after the .js path is still accepted.
		assertTrue(context.supportExecution(new URL("file:/a.js?x=1")));
		assertFalse(context.supportExecution(new URL("file:/a.txt")));
	}

}
