/*
 * An immutable pair of class and method naming a code part; part filters match their regular
 * expression against its "class:method" string.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.sfsbuffer.SBaseUtil;

/**
 * Names a part of the code by class and method; shown as "class:method".
 */
public class STLIdent {

    private final String className;
    private final String methodName;

    public STLIdent(Class<?> c, String method) {
        this(SBaseUtil.classNameFromClass(c), method);
    }

    public STLIdent(String c, String method) {
        this.className = c;
        this.methodName = method;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    @Override
    public String toString() {
        // For example, class "Foo" and method "bar" give "Foo:bar"; a null name prints as "null".
        return className + ":" + methodName;
    }

}
