/*
 * Checks that story.Core.main renders a Clojure source file as an HTML page with prose, headings,
 * anchors, links and escaped code, by writing source to disk and matching fragments of what main
 * prints.
 */
package story;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import clojure.lang.RT;
import clojure.lang.Var;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CoreTest {
	// Runs story.Core.main on a file with the given source, written under target/.
	private static String run(String name, String source) throws Exception {
		// The target directory must already exist, since Files.writeString does not create parent
		// directories.
		Path file = Path.of("target", name);
		Files.writeString(file, source);
		StringWriter writer = new StringWriter();
		// Binding Clojure's *out* to the writer captures everything Core prints, and popping it in
		// finally clears the binding even when main throws.
		Var.pushThreadBindings(RT.map(RT.OUT, writer));
		try {
			Core.main(new String[] { file.toString() });
		} finally {
			Var.popThreadBindings();
		}
		return writer.toString();
	}

	@Test
	void writesProseCodeAnchorsAndWikiLinks() throws Exception {
		String out = run("job.clj", String.join("\n",
			";; # Greeting",
			";; Says *hello*; see [[greet]].",
			"(defn",
			"  greet [name]",
			"  (str \"<\" name \">\"))"));
		assertTrue(out.startsWith("<!doctype html>\n<meta charset=utf-8>\n<article>\n"), out);
		assertTrue(out.contains("<a id='target/job.clj/Greeting'></a>\n<h1>Greeting</h1>"), out);
		assertTrue(out.contains("Says <em>hello</em>; see <a href=\"#target/job.clj/greet\">greet</a>."), out);
		// The anchor id comes from the name on the line after "(defn", and angle brackets inside
		// code are escaped.
		assertTrue(out.contains("<a id='target/job.clj/greet'></a>\n"
			+ "<pre>(defn\n  greet [name]\n  (str \"&lt;\" name \"&gt;\"))</pre>\n</article>"), out);
	}

	@Test
	void keepsCodeAndOtherLinksByTheRules() throws Exception {
		String out = run("rules.clj", String.join("\n",
			"(println 1)",
			"  ; indented",
			";@start",
			";; [[other.clj/name]] and [text](http://example.com)",
			"(defn broken [x]"));
		// An indented comment stays inside the code block instead of becoming prose.
		assertTrue(out.contains("<pre>(println 1)\n  ; indented</pre>\n<a id='target/rules.clj/start'></a>\n<p>"), out);
		assertTrue(out.contains("<a href=\"#other.clj/name\">name</a> and <a href=\"http://example.com\">text</a>"), out);
		assertTrue(out.contains("<pre>(defn broken [x]</pre>"), out);
		// Exactly one anchor is emitted, from ";@start", so the unclosed defn produces none.
		assertEquals(1, out.split("<a id=").length - 1, out);
		assertFalse(out.contains("@start"), out);
	}
}
