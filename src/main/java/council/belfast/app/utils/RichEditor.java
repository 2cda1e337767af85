/*
 * The editor is a single contenteditable HTML body loaded into the WebView. Every toolbar call
 * becomes a JavaScript string run in the page through execute(). Changes come back through the
 * Bridge, exposed to the page as "editor": typing fires the body's oninput, and each command calls
 * editor.onInput itself. Bridge then posts the HTML to the UI thread for the listener.
 */
package council.belfast.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The rich-text editor of mobileWorker.DocumentCreateActivity: a WebView showing an editable HTML
 * page. The toolbar buttons run the browser's editing commands on the selection, and every edit
 * hands the page's HTML to the ContentChangeListener.
 */
public class RichEditor extends WebView {

    public interface ContentChangeListener {
        void onContentChange(String html);
    }

    private ContentChangeListener listener;
    /**
     * Starts at 0, so the page built by the constructor has no minimum height until
     * setEditorHeight is called.
     */
    private int editorHeight;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without JavaScript, neither execCommand nor the oninput callback would run.
        getSettings().setJavaScriptEnabled(true);
        // Lets prompt() ask for the address of a picture or PDF.
        setWebChromeClient(new WebChromeClient());
        // The name "editor" must match the editor.onInput calls written into the page and the
        // scripts.
        addJavascriptInterface(new Bridge(), "editor");
        setHtml("");
    }

    /** Minimum height of the editable area, in pixels. */
    public void setEditorHeight(int px) {
        editorHeight = px;
        // The field keeps the height for pages built later by setHtml; the script applies it to
        // the page already showing.
        execute("document.body.style.minHeight='" + px + "px'");
    }

    /** Replaces the whole content. */
    public void setHtml(String html) {
        // Loading replaces the whole page, so the browser's undo history starts over. The HTML
        // goes in unescaped, as markup.
        loadDataWithBaseURL(null, "<html><body contenteditable=\"true\" style=\"min-height:"
                + editorHeight + "px\" oninput=\"editor.onInput(document.body.innerHTML)\">"
                + (html == null ? "" : html) + "</body></html>", "text/html", "UTF-8", null);
    }

    public void setOnTextChangeListener(ContentChangeListener listener) {
        this.listener = listener;
    }

    public void undo() {
        command("undo", null);
    }

    public void redo() {
        command("redo", null);
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setSubscript() {
        command("subscript", null);
    }

    public void setSuperscript() {
        command("superscript", null);
    }

    public void setStrikeThrough() {
        command("strikeThrough", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setHeading(int level) {
        // For example, level 2 gives formatBlock with "<h2>".
        command("formatBlock", "<h" + level + ">");
    }

    public void setTextColor(int color) {
        command("foreColor", cssColor(color));
    }

    public void setTextBackgroundColor(int color) {
        command("hiliteColor", cssColor(color));
    }

    public void setIndent() {
        command("indent", null);
    }

    public void setOutdent() {
        command("outdent", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void setBlockquote() {
        command("formatBlock", "<blockquote>");
    }

    /** Asks for the picture's address and inserts it at the cursor. */
    public void insertPicture() {
        execute("var u=prompt('Picture URL','http://');if(u){document.execCommand('insertImage',false,u);"
                + "editor.onInput(document.body.innerHTML);}");
    }

    public void insertLink(String href, String title) {
        command("insertHTML", "<a href=\"" + href + "\">" + title + "</a>");
    }

    /** Inserts a tick box. */
    public void insertTodo() {
        command("insertHTML", "<input type=\"checkbox\">&nbsp;");
    }

    public void insertPageBreak() {
        command("insertHTML", "<div style=\"page-break-after:always\"></div>");
    }

    /** Asks for the address of a PDF and inserts a link to it. */
    public void insertPdfLink() {
        execute("var u=prompt('PDF URL','http://');if(u){document.execCommand('createLink',false,u);"
                + "editor.onInput(document.body.innerHTML);}");
    }

    public void scrollToTop() {
        scrollTo(0, 0);
    }

    private static String cssColor(int color) {
        // Colour alpha is dropped unless it is zero. 0xFF336699 gives "#336699", 0x80FF0000 gives
        // "#FF0000", and any alpha of 0 gives "transparent".
        return Color.alpha(color) == 0 ? "transparent" : String.format("#%06X", color & 0xFFFFFF);
    }

    private void command(String name, String value) {
        // JSONObject.quote turns the value into a quoted, escaped literal that JavaScript reads as
        // a string, so quotes in link text cannot end it early. After the command, the HTML is
        // handed on straight away.
        execute("document.execCommand('" + name + "',false," + (value == null ? "null" : JSONObject.quote(value))
                + ");editor.onInput(document.body.innerHTML)");
    }

    void execute(String script) {
        // A javascript: URL whose result is a string would replace the page, so the trailing
        // void(0) makes the result undefined and the page stays.
        loadUrl("javascript:" + script + ";void(0);");
    }

    private class Bridge {
        @JavascriptInterface
        public void onInput(final String html) {
            // Called on the WebView's JavaScript thread; the listener runs on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the post runs, so a listener set or cleared in
                    // between decides who gets the HTML.
                    if (listener != null) {
                        listener.onContentChange(html);
                    }
                }
            });
        }
    }
}
