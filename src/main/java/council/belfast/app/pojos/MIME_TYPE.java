package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * Pairs an id with a file extension, both plain strings. Nothing here normalises the extension, so
 * "JPG", "jpg" and ".jpg" remain distinct values.
 */
public class MIME_TYPE implements Serializable{

    /**
     * The mime_type_id.
     */
    private String MIME_TYPE_ID;
    /**
     * The file_extension.
     */
    private String FILE_EXTENSION;

    /**
     * Gets the mime_type_id.
     *
     * @return the mime_type_id
     */
    public String getMIME_TYPE_ID() {
        return MIME_TYPE_ID;
    }

    /**
     * Sets the mime_type_id.
     *
     * @param MIME_TYPE_ID the new mime_type_id
     */
    public void setMIME_TYPE_ID(String MIME_TYPE_ID) {
        this.MIME_TYPE_ID = MIME_TYPE_ID;
    }

    /**
     * Gets the file_extension.
     *
     * @return the file_extension
     */
    public String getFILE_EXTENSION() {
        return FILE_EXTENSION;
    }

    /**
     * Sets the file_extension.
     *
     * @param FILE_EXTENSION the new file_extension
     */
    public void setFILE_EXTENSION(String FILE_EXTENSION) {
        this.FILE_EXTENSION = FILE_EXTENSION;
    }

}
