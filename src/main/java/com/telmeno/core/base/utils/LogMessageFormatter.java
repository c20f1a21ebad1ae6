/*
 * Finds the first JSON-looking part of a log message and rewrites it with two-space indentation on
 * a new line, keeping the text before and after it. Anything it cannot parse is returned
 * unchanged.
 */
package com.telmeno.core.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志排版：文字里的 JSON 对象或数组缩进后输出
 */
public final class LogMessageFormatter {

    private static final int INDENT = 2;

    private LogMessageFormatter() {
    }

    public static String format(String message) {
        if (message == null) {
            return "";
        }
        // Only the earliest opening brace or bracket is tried; if it does not parse, later JSON in
        // the message is not looked for.
        int start = firstJsonStart(message);
        if (start < 0) {
            return message;
        }
        String head = message.substring(0, start);
        String json = message.substring(start);
        char open = json.charAt(0);
        // Uses the last matching closer in the remaining text. For "resp: {\"a\":1} ok", the head
        // is "resp: ", the body is {"a":1} and the tail is " ok".
        int end = json.lastIndexOf(open == '{' ? '}' : ']');
        if (end < 0) {
            return message;
        }
        try {
            String body = json.substring(0, end + 1);
            String pretty = open == '{' ? new JSONObject(body).toString(INDENT) : new JSONArray(body).toString(INDENT);
            // The head keeps its original text, and a newline is added before the indented JSON so
            // it starts on its own line.
            return head + "\n" + pretty + json.substring(end + 1);
        } catch (JSONException e) {
            // On a parse failure the whole original message is returned, not a partially formatted
            // one.
            return message;
        }
    }

    private static int firstJsonStart(String message) {
        int brace = message.indexOf('{');
        int bracket = message.indexOf('[');
        if (brace < 0) {
            return bracket;
        }
        // When both characters occur, whichever comes first wins, so "[1] {...}" is treated as an
        // array.
        return bracket < 0 ? brace : Math.min(brace, bracket);
    }
}
