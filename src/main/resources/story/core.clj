(ns story.core
  "Reads Clojure source files and prints one HTML page: comments rendered
  as Markdown, code in <pre> blocks, with anchors and wiki links."
  (:require [clojure.string :as str])
  (:import (java.io PushbackReader)
           (org.pegdown Extensions LinkRenderer LinkRenderer$Rendering PegDownProcessor)
           (org.pegdown.ast WikiLinkNode)
           (story.core.proxy$java.io ReaderClosure0)
           (story.core.proxy$org.pegdown LinkRendererClosure0)))

(def ^:private processor
  (PegDownProcessor. (bit-or Extensions/WIKILINKS Extensions/AUTOLINKS)))

(defn- esc [s]
  (str/escape s {\< "&lt;" \> "&gt;" \& "&amp;" \' "&#39;"}))

(defn- id
  "The anchor id of name in the file at path: qualified by the path unless
  the name has a / of its own, with whitespace turned into -."
  [path name]
  (str/replace (if (str/includes? name "/") name (str path "/" name)) #"\s" "-"))

(defn- def-name
  "The name defined by the form that starts at the first of lines, when the
  form is a def form that the reader can read."
  [lines]
  (let [chars (atom (apply concat (interpose "\n" lines)))
        reader (init-proxy (ReaderClosure0.)
                           {"read" (fn [_]
                                     (if-let [[c & more] (seq @chars)]
                                       (do (reset! chars more) (int c))
                                       -1))})
        form (try (read (PushbackReader. reader)) (catch Exception _ nil))]
    (when (and (seq? form) (symbol? (first form))
               (str/starts-with? (name (first form)) "def") (second form))
      (str (second form)))))

(defn- link-renderer
  "Renders [[name]] as a link to the anchor of name in the file at path,
  and every other link as pegdown does."
  [path]
  (let [plain (LinkRenderer.)]
    (init-proxy (LinkRendererClosure0.)
                {"render" (fn ([_ node]
                               (if (instance? WikiLinkNode node)
                                 (let [name (.getText ^WikiLinkNode node)]
                                   (LinkRenderer$Rendering. (str "#" (id path name))
                                                            (esc (str/replace name #".*/" ""))))
                                 (.render plain node)))
                            ([_ node text] (.render plain node text))
                            ([_ node text url title] (.render plain node text url title)))})))

(defn- classify
  "Returns [kind text name] for line i: kind :prose, :code or nil for an
  anchor line, and the name of the anchor that the line gives, if any."
  [lines i]
  (let [line (lines i)]
    (if (str/starts-with? line ";")
      (let [text (str/replace-first line #"^;+ ?" "")]
        (if-let [[_ mark] (re-find #"^@\s*(.*\S)" text)]
          [nil nil mark]
          [:prose text (second (re-find #"^#+\s*(.*\S)" text))]))
      [:code line (when (str/starts-with? line "(") (def-name (subvec lines i)))])))

(defn- print-block [renderer kind buf]
  (case kind
    :prose (println (.markdownToHtml ^PegDownProcessor processor ^String (str/join "\n" buf)
                                     ^LinkRenderer renderer))
    :code (when-not (every? str/blank? buf)
            (println (str "<pre>" (esc (str/join "\n" buf)) "</pre>")))
    nil))

(defn- print-file [path]
  (let [lines (vec (str/split-lines (slurp path)))
        renderer (link-renderer path)]
    (println "<article>")
    (loop [i 0, kind nil, buf []]
      (if (< i (count lines))
        (let [[k text name] (classify lines i)]
          (if (or name (not= k kind))
            (do (print-block renderer kind buf)
                (when name (println (str "<a id='" (esc (id path name)) "'></a>")))
                (recur (inc i) k [text]))
            (recur (inc i) kind (conj buf text))))
        (print-block renderer kind buf)))
    (println "</article>")))

(defn -main [& paths]
  (when (empty? paths)
    (binding [*out* *err*]
      (println "Usage: java -jar story.jar <input-files> > output.html"))
    (System/exit 1))
  (println "<!doctype html>")
  (println "<meta charset=utf-8>")
  (doseq [path paths] (print-file path))
  (flush))
