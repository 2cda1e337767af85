/*
 * Holds the reply to an address search: a status code and message, the search type, the query
 * text, the account name and the list of matching Result entries.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchAddress implements Serializable {
    private int Code;
    private String Message;
    private String SearchType;
    private String Query;
    private String AccountName;
    /**
     * Starts as an empty list, so getResults returns null only after setResults(null); serializing
     * this object also requires each Result to be Serializable.
     */
    private List<Result> Results = new ArrayList<>();

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSearchType() {
        return SearchType;
    }

    public void setSearchType(String searchType) {
        SearchType = searchType;
    }

    public String getQuery() {
        return Query;
    }

    public void setQuery(String query) {
        Query = query;
    }

    public String getAccountName() {
        return AccountName;
    }

    public void setAccountName(String accountName) {
        AccountName = accountName;
    }

    public List<Result> getResults() {
        return Results;
    }

    public void setResults(List<Result> results) {
        Results = results;
    }
}
