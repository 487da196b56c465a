/*
 * Lets a Clojure map of functions override pegdown's LinkRenderer, one instance per proxy. Each
 * override reads the volatile map once, looks up its method name, and calls the function with this
 * plus the original arguments. The result is cast to the Java return type, and when no function is
 * mapped the LinkRenderer or Object implementation is used. All five render overloads share the
 * single key "render". That one function must therefore dispatch on argument count and node type.
 */
package story.core.proxy$org.pegdown;

import clojure.lang.IFn;
import clojure.lang.IPersistentCollection;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

import org.pegdown.LinkRenderer;
import org.pegdown.ast.AutoLinkNode;
import org.pegdown.ast.ExpLinkNode;
import org.pegdown.ast.MailLinkNode;
import org.pegdown.ast.RefLinkNode;
import org.pegdown.ast.WikiLinkNode;

public class LinkRendererClosure0 extends LinkRenderer implements IProxy {

/**
 * Keys are method names such as "render" or "toString"; RT.get returns null until
 * __initClojureFnMappings stores a map, so every method starts on its fallback.
 */
private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
	__clojureFnMap = m;
}

    public void __updateClojureFnMappings(IPersistentMap m) {
	// Merges m into the current map, replacing functions under keys m also holds, and stores the
	// new map.
	__clojureFnMap =
	(IPersistentMap) (((IPersistentCollection) __clojureFnMap).cons(m));
}

    public IPersistentMap __getClojureFnMappings() {
	return __clojureFnMap;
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
	
	// Used only when no "clone" function is mapped.
	return super.clone();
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

    public LinkRenderer.Rendering render(WikiLinkNode wikiLinkNode)
    { Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	// This key is shared by every render overload, so mapping it replaces all five at once.
	Object fnValue = RT.get(fnMap, "render");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object nodeArg = wikiLinkNode;
	if (fn != null) {
	// WikiLinkNode, MailLinkNode and AutoLinkNode calls all arrive with two arguments, this and
	// the node, so the function must branch on the node's class.
	helperRetVal = fn.invoke(self, nodeArg);
	// The function's result must be a LinkRenderer.Rendering, or this cast throws
	// ClassCastException.
	return (LinkRenderer.Rendering) helperRetVal;
}
	
	// Without a mapped "render" function, LinkRenderer's own rendering of the wiki link is
	// returned.
	return super.render(wikiLinkNode);
}

    public LinkRenderer.Rendering render(RefLinkNode node, String text, String url, String title)
    { Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "render");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object nodeArg = node;
	Object textArg = text;
	Object urlArg = url;
	Object titleArg = title;
	if (fn != null) {
	// A reference link is the only case passing five arguments: this, the node, and the text, url
	// and title strings.
	helperRetVal = fn.invoke(self, nodeArg, textArg, urlArg, titleArg);
	return (LinkRenderer.Rendering) helperRetVal;
}
	
	return super.render(node, text, url, title);
}

    public LinkRenderer.Rendering render(MailLinkNode node)
    { Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "render");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object nodeArg = node;
	if (fn != null) {
	helperRetVal = fn.invoke(self, nodeArg);
	return (LinkRenderer.Rendering) helperRetVal;
}
	
	return super.render(node);
}

    public LinkRenderer.Rendering render(ExpLinkNode node, String text)
    { Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "render");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object nodeArg = node;
	Object textArg = text;
	if (fn != null) {
	// An explicit link passes three arguments, this, the node and its text, which separates it
	// from the two-argument node types.
	helperRetVal = fn.invoke(self, nodeArg, textArg);
	return (LinkRenderer.Rendering) helperRetVal;
}
	
	return super.render(node, text);
}

    public LinkRenderer.Rendering render(AutoLinkNode node)
    { Object helperRetVal;
	IPersistentMap fnMap = this.__clojureFnMap;
	Object fnValue = RT.get(fnMap, "render");
	IFn fn = (IFn) fnValue;
	
	Object self = this;
	Object nodeArg = node;
	if (fn != null) {
	helperRetVal = fn.invoke(self, nodeArg);
	return (LinkRenderer.Rendering) helperRetVal;
}
	
	// Without a mapped "render", pegdown's default rendering for auto links applies.
	return super.render(node);
}

    // Throws any Throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
	throw (T) thrown;
}
}
