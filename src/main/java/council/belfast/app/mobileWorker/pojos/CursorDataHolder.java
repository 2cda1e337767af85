/*
 * Holds one row of task and report values, all as strings, and supplies three orderings. Natural
 * order and OrderbyTaskId both compare mw_taskID as an integer. OrderbyReportSubmissionDate
 * compares submission dates, and OrderbyUpdatedDate compares update dates, falling back to
 * creation dates. Date strings stay raw in the fields and are parsed only inside the comparators
 * through parseOrNull, which maps null, empty or unparseable text to null.
 */
package council.belfast.app.mobileWorker.pojos;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CursorDataHolder implements Serializable, Comparable<CursorDataHolder> {

    /**
     * This is the only public field; the rest have package access, so classes in this package can
     * read and write them without the accessors.
     */
    public String mw_incidentImageVw;
    /**
     * Read as a date only by OrderbyReportSubmissionDate, which expects day-month-year, time with
     * seconds and a zone offset. Any other text sorts as undated.
     */
    String mw_submissionDate;
    String mw_taskCreated_on;
    String mw_taskUpdated_on;
    String mw_contactName;

    public String getMw_submissionDate() {
        return mw_submissionDate;
    }

    public void setMw_submissionDate(String mw_submissionDate) {
        this.mw_submissionDate = mw_submissionDate;
    }

    public String getMw_taskCreated_on() {
        return mw_taskCreated_on;
    }

    public void setMw_taskCreated_on(String mw_taskCreated_on) {
        this.mw_taskCreated_on = mw_taskCreated_on;
    }

    public String getMw_taskUpdated_on() {
        return mw_taskUpdated_on;
    }

    public void setMw_taskUpdated_on(String mw_taskUpdated_on) {
        this.mw_taskUpdated_on = mw_taskUpdated_on;
    }

    public String getMw_contactName() {
        return mw_contactName;
    }

    public void setMw_contactName(String mw_contactName) {
        this.mw_contactName = mw_contactName;
    }

    public String getMw_taskType() {
        return Mw_taskType;
    }

    public void setMw_taskType(String mw_taskType) {
        Mw_taskType = mw_taskType;
    }

    String Mw_taskType;

    public String getMw_taskActualEndDate() {
        return Mw_taskActualEndDate;
    }

    public void setMw_taskActualEndDate(String mw_taskActualEndDate) {
        Mw_taskActualEndDate = mw_taskActualEndDate;
    }

    String Mw_taskActualEndDate;

    public String getMw_taskFormId() {
        return Mw_taskFormId;
    }

    public void setMw_taskFormId(String mw_taskFormId) {
        Mw_taskFormId = mw_taskFormId;
    }

    String Mw_taskFormId;

    public String getMw_taskCategoryID() {
        return Mw_taskCategoryID;
    }

    public void setMw_taskCategoryID(String mw_taskCategoryID) {
        Mw_taskCategoryID = mw_taskCategoryID;
    }

    String Mw_taskCategoryID;

    public String getMw_tasklifiCycleID() {
        return Mw_tasklifiCycleID;
    }

    public void setMw_tasklifiCycleID(String mw_tasklifiCycleID) {
        Mw_tasklifiCycleID = mw_tasklifiCycleID;
    }

    String Mw_tasklifiCycleID;

    public String getMw_taskStatus() {
        return mw_taskStatus;
    }

    public void setMw_taskStatus(String mw_taskStatus) {
        this.mw_taskStatus = mw_taskStatus;
    }

    String mw_taskStatus;

    public String getMw_reportLat() {
        return mw_reportLat;
    }

    public void setMw_reportLat(String mw_reportLat) {
        this.mw_reportLat = mw_reportLat;
    }

    /**
     * The coordinates are held as text; nothing in this class converts or checks them.
     */
    String mw_reportLat;

    public String getMw_reportLong() {
        return mw_reportLong;
    }

    public void setMw_reportLong(String mw_reportLong) {
        this.mw_reportLong = mw_reportLong;
    }

    String mw_reportLong;

    public String getMw_taskLat() {
        return mw_taskLat;
    }

    public void setMw_taskLat(String mw_taskLat) {
        this.mw_taskLat = mw_taskLat;
    }

    public String getMw_taskLong() {
        return mw_taskLong;
    }

    public void setMw_taskLong(String mw_taskLong) {
        this.mw_taskLong = mw_taskLong;
    }

    String mw_taskLat;
    String mw_taskLong;

    public String getMw_taskSubject() {
        return mw_taskSubject;
    }

    public void setMw_taskSubject(String mw_taskSubject) {
        this.mw_taskSubject = mw_taskSubject;
    }

    String mw_taskSubject;

    public String getMw_reportIncidentLocation() {
        return mw_reportIncidentLocation;
    }

    public void setMw_reportIncidentLocation(String mw_reportIncidentLocation) {
        this.mw_reportIncidentLocation = mw_reportIncidentLocation;
    }

    String mw_reportIncidentLocation;

    public String getMw_priority() {
        return mw_priority;
    }

    public void setMw_priority(String mw_priority) {
        this.mw_priority = mw_priority;
    }

    String mw_priority;
    /**
     * Must hold a decimal integer within int range for compareTo and OrderbyTaskId. Null or
     * non-numeric text makes Integer.parseInt throw NumberFormatException, which neither method
     * catches.
     */
    String mw_taskID;

    public String getMw_taskID() {
        return mw_taskID;
    }

    public void setMw_taskID(String mw_taskID) {
        this.mw_taskID = mw_taskID;
    }

    public String getMw_incidentImageVw() {
        return mw_incidentImageVw;
    }
    public void setMw_incidentImageVw(String mw_incidentImageVw) {
        this.mw_incidentImageVw = mw_incidentImageVw;
    }

    public String getMw_reportNameTxtVw() {
        return mw_reportNameTxtVw;
    }

    public void setMw_reportNameTxtVw(String mw_reportNameTxtVw) {
        this.mw_reportNameTxtVw = mw_reportNameTxtVw;
    }

    public String getMw_statusTxtVw() {
        return mw_statusTxtVw;
    }

    public void setMw_statusTxtVw(String mw_statusTxtVw) {
        this.mw_statusTxtVw = mw_statusTxtVw;
    }

    public String getMw_reportIdTxtVw() {
        return mw_reportIdTxtVw;
    }

    public void setMw_reportIdTxtVw(String mw_reportIdTxtVw) {
        this.mw_reportIdTxtVw = mw_reportIdTxtVw;
    }

    public String getMw_taskNameTxtVw() {
        return mw_taskNameTxtVw;
    }

    public void setMw_taskNameTxtVw(String mw_taskNameTxtVw) {
        this.mw_taskNameTxtVw = mw_taskNameTxtVw;
    }

    public String getMw_taskAddressTxtVw() {
        return mw_taskAddressTxtVw;
    }

    public void setMw_taskAddressTxtVw(String mw_taskAddressTxtVw) {
        this.mw_taskAddressTxtVw = mw_taskAddressTxtVw;
    }

    String mw_reportNameTxtVw;
    String mw_statusTxtVw;
    String mw_reportIdTxtVw;
    String mw_taskNameTxtVw;
    String mw_taskAddressTxtVw;


    @Override
    public int compareTo(CursorDataHolder another) {
        // Compares numerically, not as text: task IDs "9" and "10" give 9 < 10, so the result is
        // -1, where string order would put "10" first. Equal numbers give 0, so "7" and "007" tie.
        return Integer.parseInt(this.mw_taskID)>Integer.parseInt(another.mw_taskID) ? 1 : Integer.parseInt(this.mw_taskID)<Integer.parseInt(another.mw_taskID) ? -1 : 0 ;
    }

    /**
     * Used by both date comparators. It turns null, empty or unparseable text into null instead of
     * throwing, so each caller decides where undated rows go. The formatter is passed in so each
     * comparator call keeps its own instance.
     */
    private static Date parseOrNull(SimpleDateFormat sdf, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return sdf.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    public static class OrderbyReportSubmissionDate implements Comparator<CursorDataHolder> {

        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {

            Date lhsDate = null,rhsDate = null ;

            // Built on every compare call, so no formatter state is shared between calls or
            // threads.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
            try {
                // A null, empty or malformed date has no value and sorts after every dated row.
                lhsDate = parseOrNull(sdf, lhs.mw_submissionDate);
                rhsDate = parseOrNull(sdf, rhs.mw_submissionDate);
                if(lhsDate != null && rhsDate != null) {
                    return lhsDate.compareTo(rhsDate);
                }
                // When only one side has a date: lhs dated and rhs undated gives -1, so lhs comes
                // first; lhs undated and rhs dated gives 1; both undated tie at 0.
                return lhsDate != null ? -1 : rhsDate != null ? 1 : 0;
            } catch (Exception pe) {

            }
            // Reached only through the catch, for example when lhs or rhs is null and reading its
            // field throws. Such pairs compare as equal.
            return 0;
        }
    }

    /**
     * Orders rows by task update date, earliest first, falling back to the creation date when
     * either row has no update date.
     */
    public static class OrderbyUpdatedDate implements Comparator<CursorDataHolder> {

        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {

            // Both the created pair and the updated pair are parsed up front, though only one pair
            // is ever compared.
            Date lhsDate = null,rhsDate = null , lhsUpdatedDate = null, rhsUpdatedDate = null;

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");
            try {
                // A null or empty date is left unparsed and the checks below pick which pair to
                // compare. A malformed date is swallowed and the pair compares as equal.
                lhsDate = parseOrNull(sdf, lhs.mw_taskCreated_on);
                rhsDate = parseOrNull(sdf, rhs.mw_taskCreated_on);
                lhsUpdatedDate = parseOrNull(sdf, lhs.mw_taskUpdated_on);
                rhsUpdatedDate = parseOrNull(sdf, rhs.mw_taskUpdated_on);
                // Update dates are used only when both rows have non-empty text there. If just one
                // row has an update date, both rows fall back to creation dates, so that update
                // date is ignored.
                if(lhs.mw_taskUpdated_on != null && !lhs.mw_taskUpdated_on.isEmpty() && rhs.mw_taskUpdated_on != null && !rhs.mw_taskUpdated_on.isEmpty()) {
                    return lhsUpdatedDate.compareTo(rhsUpdatedDate);
                } else if(lhs.mw_taskCreated_on != null && !lhs.mw_taskCreated_on.isEmpty() && rhs.mw_taskCreated_on != null && !rhs.mw_taskCreated_on.isEmpty()) {
                    // Worked case: lhs has an empty update date, rhs has one, and both have
                    // creation dates. The first test fails on lhs, so the creation dates decide
                    // the order.
                    return lhsDate.compareTo(rhsDate);
                }
            } catch (Exception pe) {

            }
            // Reached when neither pair is non-empty on both rows, or through the catch. A row
            // with no dates at all therefore ties with every other row.
            return 0;
        }
    }

    public static class OrderbyTaskId implements Comparator<CursorDataHolder> {

        @Override
        public int compare(CursorDataHolder lhs, CursorDataHolder rhs) {
            // Applies the same numeric rule as compareTo, offered as a separate Comparator for
            // sort calls that take one; "12" against "3" gives 1.
            return Integer.parseInt(lhs.mw_taskID)>Integer.parseInt(rhs.mw_taskID) ? 1 : Integer.parseInt(lhs.mw_taskID)<Integer.parseInt(rhs.mw_taskID) ? -1 : 0;
        }
    }

}
