/*
 * Wraps a Throwable as log content. add attaches error values to the STL message: for an
 * SException, one value per distinct info (primary, internal and external), with each code also
 * registered as an index ID; for any other throwable, a single shortened message. process strips
 * global sensitive data and hands the content to each processor together with its paired message.
 * write renders a text report with a stack trace, and read is unsupported.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.exception.InternalExternalException;
import com.lanbelor.exception.SException;
import com.lanbelor.exception.info.SExceptionInfoBase;
import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcBase;
import com.lanbelor.translog.log.processor.STLProcObjBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class STLException<A extends Throwable> extends STLContent<A> {

    public STLException(A content, String description) {
        super(content, description);
    }

    /**
     * Uses the throwable's message as the description, so content must be non-null or getMessage
     * throws NullPointerException.
     */
    public STLException(A content) {
        super(content, content.getMessage());
    }

    @Override
    public String add(STL iDe, STLLevel level) {
        // Base content handling runs first, then the error values below are added to the same
        // message.
        super.add(iDe, level);

        if (content instanceof SException) {
            SException e = (SException)content;

            // Primary info always gets a value; internal and external infos get one only when they
            // differ from the infos before them, so a shared info is added once.
            addExceptionValue(iDe, e.getInfo(), e.getText());
            if (!e.getInfo().equals(e.getIntInfo()))
                addExceptionValue(iDe, e.getIntInfo(), e.getText());

            if (e instanceof InternalExternalException && !e.getInfo().equals(((InternalExternalException)e).getExternalInfo()) && !e.getIntInfo().equals(((InternalExternalException)e).getExternalInfo()))
                addExceptionValue(iDe, ((InternalExternalException)e).getExternalInfo(), e.getText());
        } else {
            // Appending an empty string turns a null message into the text null instead of failing
            // on length().
            String msg = content.getMessage() + "";
            // Example: a 150-character message keeps its first 100 characters plus two dots, 102
            // characters in total.
            if (msg.length() > 100)
                msg = msg.substring(0, 100) + "..";

            StringValue val = new STLErrorMsg(null, msg, null);    // unable to translate exception into loggable structure (SExceptionInfo)
            val.setAnalyzing(false);
            iDe.addValue(val);
        }

        return null;
    }

    private void addExceptionValue(STL iDe, SExceptionInfoBase info, String extraText) {
        // A null external info passes the equality checks in add and is dropped here.
        if (info == null)
            return;

        iDe.addIndexIDs(info.getCode());
        String msg = info.getText();
        String code = info.getCode();

        if (msg.length() > 100) msg = msg.substring(0, 100) + "..";

        StringValue val = new STLErrorMsg(code, msg, extraText);
        val.setAnalyzing(false);
        iDe.addValue(val);
    }

    @Override
    public boolean process(STLProcObjBase[] msg, STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] processor, STLLevel forLevel) {
        this.ackCntWait = processor.length; // number of processors
        // Sensitive data is removed once, through the first message's STL, before any processor
        // gets the content, so msg must hold at least one entry.
        STLMsgProcBase.removeGlobalSensitiveData(msg[0].getStl(), this); // remove global sensitive data

        // msg and processor are paired by index, so msg needs at least processor.length entries.
        for (int i = 0; i < processor.length; i++)
            processor[i].addExceptionBase(msg[i], forLevel, this);

        return false; // always false

    }

    @Override
    public byte[] write(STL iDe) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            // An SException gets the full structured report; other throwables get only a type line
            // and a stack trace.
            if (getContent() instanceof SException) {
                SException se = (SException)getContent();
                printException(se, buffer, null, iDe);
                return buffer.toByteArray();
            } else if (getContent() != null) {
                buffer.write(("BaseThrowable :" + getType() + "\n").getBytes());
                getContent().printStackTrace(new PrintStream(buffer));
            } else
                buffer.write("NULL Throwable".getBytes());
        } catch (IOException e1) {
            // On an IOException the trace goes to standard error and the bytes buffered so far are
            // still returned.
            e1.printStackTrace();
        }
        return buffer.toByteArray();
    }

    /**
     * Writes the details of the given exception into the buffer and marks the exception as logged.
     *
     * @param se      exception to print
     * @param buffer  target buffer
     * @param subject optional heading, may be null
     * @param iDe     log message whose ID is written
     */
    private void printException(SException se, ByteArrayOutputStream buffer, String subject, STL iDe) {
        try {
            if (subject != null)
                buffer.write((subject + "\n").getBytes());
            buffer.write(("Code :" + se.getInfo().getCode() + "\n").getBytes());
            // Extra text, when present, is appended in brackets, as in Text :<info text>
            // [<extra>].
            buffer.write(("Text :" + se.getInfo().getText() + (se.getText() != null ? " [" + se.getText() + "]" : "") + "\n").getBytes());
            buffer.write(("Level :" + se.getInfo().getLevel().name() + "\n").getBytes());
            buffer.write(("LogID :" + iDe.getID() + "\n").getBytes());    // helps to find the log within log-system

            if (!se.getInfo().equals(se.getIntInfo()))
                buffer.write(("InternalException :" + se.getIntInfo().toString() + "\n").getBytes());
            if (se instanceof InternalExternalException && !se.getInfo().equals(((InternalExternalException)se).getExternalInfo()) && !se.getIntInfo().equals(((InternalExternalException)se).getExternalInfo()))
                buffer.write(("ExternalException :" + ((InternalExternalException)se).getExternalInfo().toString() + "\n").getBytes());

            buffer.write(("Location :" + se.getLocation() + "\n").getBytes());

            String action = se.getInfo().action();
            if (action == null) action = "No suggested action is available";
            buffer.write(("Action :" + action + "\n").getBytes());

            if (getContent() != null) {
                buffer.write(("BaseThrowable :" + getType() + "\n").getBytes());
                getContent().printStackTrace(new PrintStream(buffer));
            } else
                buffer.write("NULL Throwable".getBytes());

            // Marked as logged only after every field is written; an IOException thrown earlier
            // skips this step.
            se.setLogged();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public A read(byte[] out) {
        // Content cannot be rebuilt from bytes, so any read attempt throws.
        throw new IllegalArgumentException("Unable to support read for STLException");
    }

    @Override
    public String getType() {
        // Fully qualified class name of the wrapped throwable; null content throws
        // NullPointerException here.
        return getContent().getClass().getName();
    }

}
