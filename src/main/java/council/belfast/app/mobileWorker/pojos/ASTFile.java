/*
 * Wraps a list of Files entries that starts empty. The setter stores whatever list it is given, so
 * a null argument makes the getter return null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTFile {

    private List<Files> Files = new ArrayList<Files>();

    /**
     * 
     * @return
     *     The Files
     */
    public List<Files> getFiles() {
        return Files;
    }

    /**
     * 
     * @param Files
     *     The Files
     */
    public void setFiles(List<Files> Files) {
        this.Files = Files;
    }

}
