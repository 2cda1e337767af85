/*
 * Runnable that passes the stored string to the editor's execute when it runs.
 */
package council.belfast.app.utils;

class SetHtmlTask implements Runnable {
    final RichEditor editor;
    final String html;

    SetHtmlTask(RichEditor editor, String html) {
        this.editor = editor;
        this.html = html;
    }

    @Override
    public void run() {
        editor.execute(html);
    }
}
