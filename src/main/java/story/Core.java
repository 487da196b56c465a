/*
 * Wires Java entry points to functions in the Clojure namespace story.core, which the static block
 * loads when the class is initialized. Each Object method and main fetches its private Var on
 * every call. It invokes the bound function with this (and the other argument for equals) and
 * converts the result to the Java return type. When the Var is unbound, the methods fall back to
 * Object's own behavior, and main throws instead.
 */
package story;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class Core {
	static{
		// Static initializers run in textual order, so the namespace is loaded before the Var
		// fields below are interned and before any method can look them up.
		RT.var("clojure.core", "load").invoke("/story/core");
	}

private static final Var mainVar =
		Var.internPrivate("story.core", "-main");
	private static final Var equalsVar =
		Var.internPrivate("story.core", "-equals");
	private static final Var toStringVar =
		Var.internPrivate("story.core", "-toString");
	private static final Var hashCodeVar =
		Var.internPrivate("story.core", "-hashCode");
	private static final Var cloneVar =
		Var.internPrivate("story.core", "-clone");
	public Object clone(){
		try {
		Var v = cloneVar;
		// An unbound Var and a Var bound to nil both give null here and select the Object
		// fallback. Because the lookup repeats on each call, redefining the function takes effect
		// at once.
		Object f = (v.isBound()) ? v.get() : null;
    	return (f != null) ? ((IFn)f).invoke(this) : super.clone();
		} catch (Throwable undeclared$) {
			// rethrow$ lets the checked exception from super.clone, or anything the function
			// throws, pass out unchanged even though clone declares no exceptions.
			throw rethrow$(undeclared$);
		}
    }
	public int hashCode(){
		Var v = hashCodeVar;
		Object f = (v.isBound()) ? v.get() : null;
    	return (f != null) ? ((Number)((IFn)f).invoke(this)).intValue() : super.hashCode();
    }
	public String toString(){
		Var v = toStringVar;
		Object f = (v.isBound()) ? v.get() : null;
    	return (f != null) ? (String)((IFn)f).invoke(this) : super.toString();
    }
	public boolean equals(Object other){
		Var v = equalsVar;
		Object f = (v.isBound()) ? v.get() : null;
    	return (f != null) ? ((Boolean)((IFn)f).invoke(this, other)).booleanValue() : super.equals(other);
    }
	public static void main(String[] args)
	{
		Var v = mainVar;
		Object f = (v.isBound()) ? v.get() : null;
		// RT.seq yields null for an empty args array, so applyTo then calls -main with no
		// arguments.
		if(f != null)
			((IFn)f).applyTo(RT.seq(args));
		else
			throw new UnsupportedOperationException("story.core/-main not defined");
    }

	// Throws any Throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
