// Stand-in for the scripting host's interface, which no registry serves.
package com.xored.scripting.core;

public interface IScriptingLanguage {

	IScriptingContext createContext();

	String getLanguageName();

}
