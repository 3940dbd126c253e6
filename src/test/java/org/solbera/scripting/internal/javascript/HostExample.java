/*
 * Runs each command-line argument in one JavaScript context that has System.out bound as out, and
 * prints each result: arguments whose file URL the context accepts are read as files, the rest run
 * as script text.
 */
package org.solbera.scripting.internal.javascript;

import com.xored.scripting.core.IScriptingContext;
import com.xored.scripting.core.IScriptingLanguage;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

/** Does the scripting host's part: runs each argument, a .js file or else a script. */
public class HostExample {

	public static void main(String[] args) throws Exception {
		IScriptingLanguage language = new JavaScriptLanguage();
		IScriptingContext context = language.createContext();
		context.bindObject("out", System.out);
		for (String arg : args) {
			File file = new File(arg);
			if (context.supportExecution(file.toURI().toURL()))
				try (Reader reader = new FileReader(file)) {
					// Passing the argument as the file name lets script errors report it as their
					// source.
					System.out.println(context.executeScript(reader, arg));
				}
			else
				System.out.println(context.executeScript(arg));
		}
	}

}
