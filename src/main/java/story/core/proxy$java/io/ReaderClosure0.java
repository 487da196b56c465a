/*
 * Lets a Clojure map of functions stand in for a java.io.Reader. The map is keyed by method name
 * and kept in one volatile field. Every override reads the map once, looks up its method name, and
 * calls the function found with this followed by the boxed arguments. It converts the result to
 * the Java type and otherwise falls back to Reader's behavior. The exceptions are read(char[],
 * int, int) and close, which throw UnsupportedOperationException when no function is mapped. The
 * map must be installed with __initClojureFnMappings before __updateClojureFnMappings is used.
 */
package story.core.proxy$java.io;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import java.io.Reader;
import java.nio.CharBuffer;

public class ReaderClosure0 extends Reader implements IProxy {
    public ReaderClosure0() {
	}

public ReaderClosure0(Object lock) {
		super(lock);
	}

/**
 * Maps method-name strings such as "read" or "close" to functions that take the proxy as their
 * first argument. It is volatile so a map swapped in on one thread is seen by calls on another.
 */
private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
	__clojureFnMap = m;
}

    public void __updateClojureFnMappings(IPersistentMap m) {
	// Consing a map onto a persistent map merges its entries into a new map. For example, {"read"
	// f} updated with {"read" g, "close" h} becomes {"read" g, "close" h}, where later keys
	// replace earlier ones.
	__clojureFnMap =
	(IPersistentMap) (((IPersistentCollection) __clojureFnMap).cons(m));
}

    public IPersistentMap __getClojureFnMappings() {
	return __clojureFnMap;
}

    public int read(CharBuffer target) {
	try {
	Object helperRetVal;
	// The field is read once into a local, so one call keeps using the same map even if another
	// thread replaces it meanwhile.
	IPersistentMap fnMap = this.__clojureFnMap;
	// RT.get returns null for a null map or a missing key, so before any mappings are set every
	// method takes its fallback path.
	Object fnValue = RT.get(fnMap, "read");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	// read(CharBuffer) and read(char[]) both call the one "read" function with two arguments, so
	// that function must tell them apart by the second argument's type.
	helperRetVal = fn.invoke(self, target);
	// The function may return any Number. A Long is narrowed by intValue, so 4294967297 comes back
	// as 1.
	return ((Number) helperRetVal).intValue();
}
	
	return super.read(target);
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public int read(char[] cbuf, int off, int len) {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "read");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object cbufArg = cbuf;
	// off and len are autoboxed to Integer. The same "read" function therefore receives four
	// arguments here, against one for read() and two for the array and buffer forms.
	Object offArg = off;
	Object lenArg = len;
	if (fn != null) {
	helperRetVal = fn.invoke(self, cbufArg, offArg, lenArg);
	return ((Number) helperRetVal).intValue();
}
	
	// Reader has no body for this method to inherit, so without a mapped "read" the only outcome
	// is this exception.
	throw new UnsupportedOperationException("read");
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public int read(char[] cbuf) {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "read");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object cbufArg = cbuf;
	if (fn != null) {
	helperRetVal = fn.invoke(self, cbufArg);
	return ((Number) helperRetVal).intValue();
}
	
	// Reader's default for this form delegates to read(cbuf, 0, cbuf.length), which looks up
	// "read" again and throws UnsupportedOperationException when it is absent.
	return super.read(cbuf);
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public boolean equals(Object obj) {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "equals");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object objArg = obj;
	if (fn != null) {
	helperRetVal = fn.invoke(self, objArg);
	return ((Boolean) helperRetVal).booleanValue();
}
	
	return super.equals(obj);
}

    public void close() {
	try {
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "close");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	// close is abstract in Reader, so an unmapped "close" throws rather than falling back.
	if (fn != null)
	fn.invoke(self);
	
	else throw new UnsupportedOperationException("close");
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public int read() {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "read");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return ((Number) helperRetVal).intValue();
}
	
	return super.read();
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public void mark(int readAheadLimit) {
	try {
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "mark");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object limitArg = readAheadLimit;
	// Reader's own mark throws IOException. A map that makes "markSupported" return true should
	// therefore also supply "mark" and "reset".
	if (fn != null)
	fn.invoke(self, limitArg);
	
	else super.mark(readAheadLimit);
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public int hashCode() {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "hashCode");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return ((Number) helperRetVal).intValue();
}
	
	return super.hashCode();
}

    public String toString() {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "toString");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return (String) helperRetVal;
}
	
	return super.toString();
}

    public Object clone() {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "clone");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return helperRetVal;
}
	
	return super.clone();
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public boolean markSupported() {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "markSupported");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return ((Boolean) helperRetVal).booleanValue();
}
	
	// Reader reports false here, which matches the throwing defaults of mark and reset.
	return super.markSupported();
}

    public void reset() {
	try {
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "reset");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null)
	fn.invoke(self);
	
	else super.reset();
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public boolean ready() {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "ready");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	if (fn != null) {
	helperRetVal = fn.invoke(self);
	return ((Boolean) helperRetVal).booleanValue();
}
	
	return super.ready();
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    public long skip(long n) {
	try {
	Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "skip");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	// n is boxed as a Long, so the "skip" function receives a Long. Its result is read back
	// through longValue without narrowing.
	Object nArg = Long.valueOf(n);
	if (fn != null) {
	helperRetVal = fn.invoke(self, nArg);
	return ((Number) helperRetVal).longValue();
}
	
	return super.skip(n);
	} catch (Throwable undeclared$) {
	throw rethrow$(undeclared$);
	}
}

    // Throws any Throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
	throw (T) thrown;
}
}
