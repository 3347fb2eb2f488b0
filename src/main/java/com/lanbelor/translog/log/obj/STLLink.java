package com.lanbelor.translog.log.obj;

/**
 * A link of a message to something else, e.g. a URL or a document ID, with the type of the link.
 */
public class STLLink {

    private final String type;
    private final String link;

    public STLLink(String type, String link) {
        this.type = type;
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

}
