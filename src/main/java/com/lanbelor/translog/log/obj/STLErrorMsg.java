package com.lanbelor.translog.log.obj;

/**
 * Error value of a message: the text is the value, with the error code and an extra text beside
 * it. Code and extra text may be null.
 */
public class STLErrorMsg extends StringValue {

    private final String code;
    private final String extraText;

    public STLErrorMsg(String code, String text, String extraText) {
        super(STLTag.TAG_ERROR_MSG, text);
        this.code = code;
        this.extraText = extraText;
    }

    public String code() {
        return code;
    }

    public String extraText() {
        return extraText;
    }

}
