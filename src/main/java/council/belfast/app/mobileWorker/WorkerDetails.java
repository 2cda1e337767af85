/*
 * The location is kept as text in latitude and longitude and is not parsed or checked here. The
 * three lists start empty, so getters return non-null lists unless a setter is given null. Setters
 * store the caller's list itself and getters hand back the live list, so changes made through
 * either side are seen by both.
 */
package council.belfast.app.mobileWorker;

import council.belfast.app.mobileWorker.pojos.Note;
import council.belfast.app.mobileWorker.pojos.QueAns;
import council.belfast.app.mobileWorker.pojos.Task;

import java.util.ArrayList;

/**
 * Holder for one worker's title, description, status and incident location, plus lists of questions, notes and tasks.
 */
public class WorkerDetails {

    String title;
    String description;
    String status;
    String incidentLocation;
    /**
     * Stored as plain strings; callers must parse them before use as numbers.
     */
    String latitude;
    String longitude;

    /**
     * Starts as an empty list so callers can add items without calling the setter first.
     */
    ArrayList<QueAns> questions=new ArrayList<>();
    ArrayList<Note> notes=new ArrayList<>();
    ArrayList<Task> tasks=new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIncidentLocation() {
        return incidentLocation;
    }

    public void setIncidentLocation(String incidentLocation) {
        this.incidentLocation = incidentLocation;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public ArrayList<QueAns> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<QueAns> questions) {
        this.questions = questions;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<Note> notes) {
        this.notes = notes;
    }

    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }
}
