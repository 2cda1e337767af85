/*
 * Holds a progress entry for a task: its id, task number, progress text, creator and creation
 * time. A nested Comparator sorts entries oldest first by parsing created_on. The natural ordering
 * from compareTo treats every pair as equal, so a stable sort such as Collections.sort by natural
 * order keeps the list order. Sorting with OrderbyUpdatedDate orders by date and puts entries
 * whose date is missing or unreadable last.
 */
package council.belfast.app.mobileWorker.pojos;

import council.belfast.app.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class Progres implements Comparable<Progres> {

    private String progress_id;
    private int task_id;
    private String progress;
    private String created_by;
    private String created_on;

    public String getProgress_id() {
        return progress_id;
    }

    public void setProgress_id(String progress_id) {
        this.progress_id = progress_id;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_on() {
        return created_on;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    /**
     * Orders progress entries by their creation date
     */
    public static class OrderbyUpdatedDate implements Comparator<Progres> {
        @Override
        public int compare(Progres lhs, Progres rhs) {

            // A new formatter is made on each call, so no instance is shared between comparisons.
            // The pattern expects day-month-year, 24-hour time and a numeric zone offset.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss ZZZZZ");

            Logger.logError(getClass(), "lhs:" + lhs.created_on);
            Logger.logError(getClass(), "rhs:" + rhs.created_on);

            try {

                // A null, empty or unparseable value counts as missing. Missing dates sort after
                // present ones, and two missing dates compare as equal.
                Date date1 = parseOrNull(sdf, lhs.created_on);
                Date date2 = parseOrNull(sdf, rhs.created_on);

                if (date1 != null && date2 != null) {

                    // Gives ascending order: an earlier lhs yields a negative result, so it sorts
                    // first.
                    return date1.compareTo(date2);
                }
                if (date1 != null || date2 != null) {
                    // Example: lhs empty and rhs parseable gives date1 null, so 1 is returned and
                    // lhs sorts after rhs.
                    return date1 == null ? 1 : -1;
                }
            } catch (Exception ex) {

            }
            return 0;
        }

        private static Date parseOrNull(SimpleDateFormat sdf, String value) {
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                return sdf.parse(value);
            } catch (Exception ex) {
                return null;
            }
        }
    }

    @Override
    public int compareTo(Progres comparestu) {
        return 0;
    }
}
