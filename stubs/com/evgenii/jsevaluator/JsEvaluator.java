package com.evgenii.jsevaluator;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evgenii.jsevaluator.interfaces.JsCallback;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the js-evaluator library's {@code com.evgenii.jsevaluator.JsEvaluator} (1.x, not
 * served; the library ran scripts in a hidden WebView), with the member the app calls. Here Rhino
 * runs the script, in interpreted mode as on Android, and the result goes to the callback as text
 * on the main thread. A failing script is logged and gives no result, as with the library.
 */
public class JsEvaluator {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context goes unused here; the library needed it for its WebView.
     */
    public JsEvaluator(android.content.Context context) {
    }

    /** Runs jsCode, then calls its function {@code name} with args. */
    public void callFunction(String jsCode, JsCallback resultCallback, String name, Object... args) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Scriptable scope = cx.initStandardObjects();
            cx.evaluateString(scope, jsCode, name, 1, null);
            Object function = scope.get(name, scope);
            if (!(function instanceof Function)) {
                Log.e("JsEvaluator", name + " is not a function");
                return;
            }
            final String result = Context.toString(((Function) function).call(cx, scope, scope, args));
            mainHandler.post(() -> resultCallback.onResult(result));
        } catch (RhinoException e) {
            Log.e("JsEvaluator", e.getMessage());
        } finally {
            Context.exit();
        }
    }
}
