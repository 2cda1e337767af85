/*
 * Holds one batch of field-work records as separate lists (assets, comments, outcomes, progress
 * entries, tasks, notes and task forms) alongside plain integer lists for local and rejected
 * asset, task and report ids. Nothing in this class links the lists to each other; each one is set
 * and read on its own through its getter and setter. No field is initialised, so every getter
 * returns null until its setter has been called, and callers must check for null before iterating.
 */
package council.belfast.app.mobileWorker.pojos;

import council.belfast.app.pojos.SURVEY_FORM_POJO;

import java.util.ArrayList;

public class SURVAY_POJO {

    /**
     * Each field name repeats its element type name; Java keeps fields and types apart, so
     * ArrayList<Asset> here still names the Asset type, not this field.
     */
    private ArrayList<Asset> Asset;
    private ArrayList<Integer> LOCAL_ASSET_IDS;
    private ArrayList<Comment> Comment;
    private ArrayList<Outcome> Outcome;
    private ArrayList<Progres> Progress;
    private ArrayList<Task> Task;
    private ArrayList<Note> Note;
    private ArrayList<Integer> LOCAL_TASK_IDS;
    private ArrayList<Integer> LOCAL_REPORT_IDS;
    private ArrayList<Integer> REJECT_REPORT_IDS;
    private ArrayList<Integer> REJECT_TASK_IDS;
    /**
     * Holds SURVEY_FORM_POJO from another package, not the TaskForm class in this package, despite
     * the matching name.
     */
    private ArrayList<SURVEY_FORM_POJO> TaskForm;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public ArrayList<Asset> getAsset() {
        return Asset;
    }

    public void setAsset(ArrayList<Asset> asset) {
        this.Asset = asset;
    }

    public ArrayList<Integer> getLOCAL_ASSET_IDS() {
        return LOCAL_ASSET_IDS;
    }

    public void setLOCAL_ASSET_IDS(ArrayList<Integer> LOCAL_ASSET_IDS) {
        this.LOCAL_ASSET_IDS = LOCAL_ASSET_IDS;
    }

    public ArrayList<Comment> getComment() {
        return Comment;
    }

    public void setComment(ArrayList<Comment> comment) {
        this.Comment = comment;
    }

    public ArrayList<Outcome> getOutcome() {
        return Outcome;
    }

    public void setOutcome(ArrayList<Outcome> outcome) {
        this.Outcome = outcome;
    }

    public ArrayList<Progres> getProgress() {
        return Progress;
    }

    public void setProgress(ArrayList<Progres> progress) {
        this.Progress = progress;
    }

    public ArrayList<Task> getTask() {
        return Task;
    }

    public void setTask(ArrayList<Task> task) {
        this.Task = task;
    }

    public ArrayList<Note> getNote() {
        return Note;
    }

    public void setNote(ArrayList<Note> note) {
        this.Note = note;
    }

    public ArrayList<Integer> getLOCAL_TASK_IDS() {
        return LOCAL_TASK_IDS;
    }

    public void setLOCAL_TASK_IDS(ArrayList<Integer> LOCAL_TASK_IDS) {
        this.LOCAL_TASK_IDS = LOCAL_TASK_IDS;
    }

    public ArrayList<Integer> getLOCAL_REPORT_IDS() {
        return LOCAL_REPORT_IDS;
    }

    public void setLOCAL_REPORT_IDS(ArrayList<Integer> LOCAL_REPORT_IDS) {
        this.LOCAL_REPORT_IDS = LOCAL_REPORT_IDS;
    }

    public ArrayList<Integer> getREJECT_REPORT_IDS() {
        return REJECT_REPORT_IDS;
    }

    public void setREJECT_REPORT_IDS(ArrayList<Integer> REJECT_REPORT_IDS) {
        this.REJECT_REPORT_IDS = REJECT_REPORT_IDS;
    }

    public ArrayList<Integer> getREJECT_TASK_IDS() {
        return REJECT_TASK_IDS;
    }

    public void setREJECT_TASK_IDS(ArrayList<Integer> REJECT_TASK_IDS) {
        this.REJECT_TASK_IDS = REJECT_TASK_IDS;
    }

    public ArrayList<SURVEY_FORM_POJO> getTaskForm() {
        return TaskForm;
    }

    public void setTaskForm(ArrayList<SURVEY_FORM_POJO> taskForm) {
        this.TaskForm = taskForm;
    }
}
