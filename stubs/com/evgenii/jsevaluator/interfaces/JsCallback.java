package com.evgenii.jsevaluator.interfaces;

/**
 * Stand-in for the js-evaluator library's {@code com.evgenii.jsevaluator.interfaces.JsCallback}
 * (1.x, not served): receives a script's result as text.
 */
public interface JsCallback {
    void onResult(String value);
}
