/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * finds, loads and caches a code system (one XML file per code system).
 */
package com.lanbelor.codesystem.access;

import com.lanbelor.codesystem.define.COBClassModel;
import com.lanbelor.codesystem.exception.CodeSystemException;
import com.lanbelor.codesystem.model.CI;
import com.lanbelor.codesystem.model.CS;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Access to the code system in "&lt;csName&gt;.xml", read from the folder in the system
 * property "codesystem.dir" when the file exists there, else from the class path.
 * Each resolved location is parsed once per JVM; nothing reloads.
 */
public class CSAccess {

    private static final Map<String, CS> CACHE = new HashMap<>();

    private final CS cs;

    /** Loads (or takes from the cache) the code system; the second argument is ignored. */
    public CSAccess(String csName, Object second) throws CodeSystemException {
        String location = locate(csName);
        if (location == null) {
            throw new CodeSystemException("code system " + csName + " not found: no " + csName
                    + ".xml in codesystem.dir=" + System.getProperty("codesystem.dir")
                    + " nor on the class path");
        }
        synchronized (CACHE) {
            CS loaded = CACHE.get(location);
            if (loaded == null) {
                loaded = load(csName, location);
                CACHE.put(location, loaded);
            }
            cs = loaded;
        }
    }

    public SpiritCodeSystem cs() {
        return cs;
    }

    /** Whether the code system's file or class-path resource is found. */
    public static boolean csExists(String csName) {
        return locate(csName) != null;
    }

    /** The absolute file path or the resource URL string, or null when not found. */
    private static String locate(String csName) {
        String dir = System.getProperty("codesystem.dir");
        if (dir != null) {
            File file = new File(dir, csName + ".xml");
            if (file.isFile()) {
                return file.getAbsolutePath();
            }
        }
        URL url = CSAccess.class.getResource("/" + csName + ".xml");
        return url == null ? null : url.toExternalForm();
    }

    private static CS load(String csName, String location) throws CodeSystemException {
        try {
            File file = new File(location);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            Document doc = file.isFile()
                    ? factory.newDocumentBuilder().parse(file)
                    : factory.newDocumentBuilder().parse(location);
            CI root = build(doc.getDocumentElement(), true);
            if (!(root instanceof CS)) {
                throw new CodeSystemException("root element " + root.getElemName() + " of " + location
                        + " is a " + root.getClass().getName() + ", not a CS");
            }
            afterInit(root);
            return (CS) root;
        } catch (CodeSystemException e) {
            throw e;
        } catch (Exception e) {
            throw new CodeSystemException("cannot load code system " + csName + " from " + location
                    + ": " + e, e);
        }
    }

    /** Builds the element and its child elements (text is ignored). */
    private static CI build(Element elem, boolean root) throws Exception {
        String name = elem.getTagName();
        Class<?> clazz = COBClassModel.instance().classFor(name);
        if (clazz == null) {
            clazz = root ? CS.class : CI.class;
        }
        if (!CI.class.isAssignableFrom(clazz)) {
            throw new CodeSystemException("class " + clazz.getName() + " for element " + name + " is not a CI");
        }
        CI ci = (CI) clazz.getDeclaredConstructor().newInstance();
        ci.setElemName(name);
        NamedNodeMap attrs = elem.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node attr = attrs.item(i);
            ci.setAttribute(attr.getNodeName(), attr.getNodeValue());
        }
        ci.setKey(elem.hasAttribute("key") ? elem.getAttribute("key") : name);
        NodeList nodes = elem.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element) {
                ci.addChild(build((Element) nodes.item(i), false));
            }
        }
        return ci;
    }

    /** Calls afterInitCS post-order: children before their parent. */
    private static void afterInit(CI ci) throws CodeSystemException {
        for (CI child : ci.getChilds()) {
            afterInit(child);
        }
        ci.afterInitCS();
    }
}
