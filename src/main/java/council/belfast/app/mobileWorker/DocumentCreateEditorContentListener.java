/*
 * Mirrors the editor into the activity's preview view: each content change reported by the rich
 * editor replaces the preview text with the new content string.
 */
package council.belfast.app.mobileWorker;

import council.belfast.app.utils.RichEditor;

class DocumentCreateEditorContentListener implements RichEditor.ContentChangeListener {
    final DocumentCreateActivity activity;

    DocumentCreateEditorContentListener(DocumentCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentChange(String content) {
        activity.preview.setText(content);
    }
}
