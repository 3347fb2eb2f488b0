package com.lanbelor.translog.log.obj;

/**
 * Which levels pass for entries (level) and for contents (levelContent). An entry of level L
 * passes when L.value() <= level.value(). A null level, as when no processor matched, lets nothing
 * pass.
 */
public class STLShouldLog {

    private STLLevel level;
    private STLLevel levelContent;

    public STLShouldLog(STLLevel level, STLLevel levelContent) {
        this.level = level;
        this.levelContent = levelContent;
    }

    private static boolean passes(STLLevel entry, STLLevel limit) {
        return limit != null && entry.value() <= limit.value();
    }

    public boolean shouldLog(STLLevel l) {
        return passes(l, level);
    }

    public boolean shouldLogContent(STLLevel l) {
        return passes(l, levelContent);
    }

    /**
     * A forced content level, as a content filter gives it, replaces levelContent.
     */
    public boolean shouldLogContent(STLLevel l, STLLevel forcedContentLevel) {
        return passes(l, forcedContentLevel != null ? forcedContentLevel : levelContent);
    }

    public boolean trace() {
        return shouldLog(STLLevel.TRACE);
    }

    public boolean debug() {
        return shouldLog(STLLevel.DEBUG);
    }

    public boolean info() {
        return shouldLog(STLLevel.INFO);
    }

    public boolean notice() {
        return shouldLog(STLLevel.NOTICE);
    }

    public boolean warn() {
        return shouldLog(STLLevel.WARN);
    }

    public boolean error() {
        return shouldLog(STLLevel.ERROR);
    }

    public boolean critical() {
        return shouldLog(STLLevel.CRITICAL);
    }

    public boolean alert() {
        return shouldLog(STLLevel.ALERT);
    }

    public boolean emergency() {
        return shouldLog(STLLevel.EMERGENCY);
    }

    public boolean debugContent() {
        return shouldLogContent(STLLevel.DEBUG);
    }

    public STLLevel getLevel() {
        return level;
    }

    public void setLevel(STLLevel level) {
        this.level = level;
    }

    public STLLevel getLevelContent() {
        return levelContent;
    }

    public void setLevelContent(STLLevel levelContent) {
        this.levelContent = levelContent;
    }

    /**
     * After an error every entry and every content is logged.
     */
    public void setErrorCallBackLevels() {
        this.level = STLLevel.ALL;
        this.levelContent = STLLevel.ALL;
    }

    @Override
    public String toString() {
        return "level :" + level + ", levelContent :" + levelContent;
    }

}
