package com.lanbelor.translog.log.obj;

import java.util.Objects;

/**
 * A value of a message under its tag. Two values are equal when tag and value are equal.
 */
public class STLValue<A> {

    private final STLTag<?> tag;
    protected A value;

    public STLValue(STLTag<?> tag, A value) {
        this.tag = tag;
        this.value = value;
    }

    public STLTag<?> tag() {
        return tag;
    }

    public A value() {
        return value;
    }

    /**
     * The value as text, null for a null value.
     */
    public String valueString() {
        return value == null ? null : value.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof STLValue))
            return false;
        STLValue<?> other = (STLValue<?>) o;
        return tag == other.tag && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, value);
    }

    @Override
    public String toString() {
        return valueString();
    }

}
