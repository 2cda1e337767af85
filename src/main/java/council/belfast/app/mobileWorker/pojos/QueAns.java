/*
 * Holds one question-and-answer record: ids, the question and answer text, a type with its key,
 * and the page and region it sits in, each stored as a String. Getters return fields unchanged and
 * setters overwrite them. Every field is null until set, and nothing validates the ids or numbers.
 */
package council.belfast.app.mobileWorker.pojos;

public class QueAns {

    private String qa_id;
    /**
     * Stored as text here, while Note keeps report_id as an int, so matching the two needs a
     * conversion.
     */
    private String report_id;
    private String question;
    private String answer;
    private String item_id;
    private String type;
    private String type_pk;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_pk() {
        return type_pk;
    }

    public void setType_pk(String type_pk) {
        this.type_pk = type_pk;
    }

    public String getQa_id() {
        return qa_id;
    }

    public void setQa_id(String qa_id) {
        this.qa_id = qa_id;
    }

    public String getReport_id() {
        return report_id;
    }

    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    /**
     * Page and region each come as a number and a name, kept separately with no check that they
     * agree. The numbers are strings, so ordering by them would compare text, where "10" sorts
     * before "9".
     */
    private String page_number;
    private String page_name;
    private String region_number;
    private String region_name;



    public String getPage_number() {
        return page_number;
    }

    public void setPage_number(String page_number) {
        this.page_number = page_number;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getRegion_number() {
        return region_number;
    }

    public void setRegion_number(String region_number) {
        this.region_number = region_number;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }
}
