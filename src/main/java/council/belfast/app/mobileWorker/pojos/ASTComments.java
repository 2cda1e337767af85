/*
 * Keeps a list of Comment records, empty by default. getComment returns the stored list itself,
 * and setComment replaces the reference without copying.
 */
package council.belfast.app.mobileWorker.pojos;

import java.util.ArrayList;
import java.util.List;

public class ASTComments {

    private List<Comment> Comment = new ArrayList<Comment>();

    /**
     * 
     * @return
     *     The Comment
     */
    public List<Comment> getComment() {
        return Comment;
    }

    /**
     * 
     * @param Comment
     *     The Comment
     */
    public void setComment(List<Comment> Comment) {
        this.Comment = Comment;
    }

}
