package com.lanbelor.translog.log.obj;

/**
 * A text value. Values that are not analyzing are kept as they are and not split into words by
 * an index.
 */
public class StringValue extends STLValue<String> {

    private boolean analyzing = true;

    public StringValue(STLTag<?> tag, String value) {
        super(tag, value);
    }

    public void setValue(String s) {
        this.value = s;
    }

    public void setAnalyzing(boolean analyzing) {
        this.analyzing = analyzing;
    }

}
