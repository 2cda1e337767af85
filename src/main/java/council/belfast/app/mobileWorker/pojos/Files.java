/*
 * Read-only row describing one stored file: its mime type, its full and thumbnail urls, and its
 * size, all held as strings.
 */
package council.belfast.app.mobileWorker.pojos;

/**
 * One row of Files.json. file_id, type, type_pk and file_size are text; the import parses
 * them to int when they are not empty.
 */
public class Files {

    private String file_id;
    private String type;
    private String type_pk;
    private String file_name;
    private String mime_type;
    /**
     * file_size is a string, so sizes compare as text, not as numbers, until they are parsed. For
     * example, 900 sorts after 1000.
     */
    private String file_size;
    private String file_url;
    /**
     * file_thumb_url is kept apart from file_url, so a caller can show a preview without fetching
     * the full file.
     */
    private String file_thumb_url;
    private String created_by;
    private String created_on;

    public String getFile_id() {
        return file_id;
    }

    public String getType() {
        return type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getMime_type() {
        return mime_type;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public String getFile_thumb_url() {
        return file_thumb_url;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_on() {
        return created_on;
    }
}
