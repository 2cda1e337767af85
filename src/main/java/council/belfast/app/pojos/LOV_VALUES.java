/*
 * Bundles many named lists of lookup entries into one serializable object, one list per category
 * such as task status, priority, asset or outcome. Every list starts as an empty ArrayList, so on
 * a fresh instance no getter returns null. Getters hand out the live list, and setters store the
 * caller's list as given, so edits on either side show up in this object. Two element types,
 * TASK_PROGRESS and CLEAN_AREA, come from the mobile worker package; the others resolve in this
 * package.
 */
package council.belfast.app.pojos;

import council.belfast.app.mobileWorker.pojos.CLEAN_AREA;
import council.belfast.app.mobileWorker.pojos.TASK_PROGRESS;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing works only if every element in every list is itself serializable; one
 * non-serializable element makes writeObject throw NotSerializableException. No serialVersionUID
 * is declared, so the stream version is computed from the class shape and changes whenever members
 * change.
 */
public class LOV_VALUES implements Serializable {

    /**
     * Most fields reuse their element type's name. Where a bare name could mean either, Java picks
     * the field, so a static member of one of these types must be reached through its
     * package-qualified name inside this class.
     */
    private List<TASK_STATU> TASK_STATUS = new ArrayList<TASK_STATU>();
    private List<TASK_TYPE> TASK_TYPE = new ArrayList<TASK_TYPE>();
    private List<TASK_PRIORITY> TASK_PRIORITY = new ArrayList<TASK_PRIORITY>();
    private List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION = new ArrayList<USER_TASK_CONFIRMATION>();
    private List<NOTE_VISIBILITY> NOTE_VISIBILITY = new ArrayList<NOTE_VISIBILITY>();
    private List<DISPLAY_MESSAGE> DISPLAY_MESSAGES = new ArrayList<DISPLAY_MESSAGE>();
    private List<ON_OFF> ON_OFF = new ArrayList<ON_OFF>();
    private List<PRIORITY> PRIORITY = new ArrayList<PRIORITY>();
    private List<RADIUS_UNIT> RADIUS_UNIT = new ArrayList<RADIUS_UNIT>();
    private List<STATUS> STATUS = new ArrayList<STATUS>();
    /**
     * TASK_PROGRESS and CLEAN_AREA bind to the imported mobile worker types. A same-named type
     * added to this package would not replace them, because single-type imports shadow
     * same-package types.
     */
    private List<TASK_PROGRESS> TASK_PROGRESS = new ArrayList<TASK_PROGRESS>();
    private List<CLEAN_AREA> CLEAN_AREA = new ArrayList<CLEAN_AREA>();
    private List<NOTI_GROUP> NOTI_GROUP = new ArrayList<NOTI_GROUP>();
    private List<MW_HEADER_LIST> MW_HEADER_LIST = new ArrayList<MW_HEADER_LIST>();
    private List<MW_LONE_WORKER_OPTIONS> MW_LONE_WORKER_OPTIONS = new ArrayList<MW_LONE_WORKER_OPTIONS>();
    private List<DOCUMENT_TEMPLATE> DOCUMENT_TEMPLATE = new ArrayList<DOCUMENT_TEMPLATE>();
    private List<MIME_TYPE> MIME_TYPE = new ArrayList<MIME_TYPE>();
    private List<ACTIVITY> ACTIVITY = new ArrayList<ACTIVITY>();

    /**
     * These accessors sit above the field they use. Java allows this, and every field initializer
     * runs before any method can be called on the instance.
     */
    public List<OUTCOME> getOUTCOME() {
        return OUTCOME;
    }

    public void setOUTCOME(List<OUTCOME> OUTCOME) {
        this.OUTCOME = OUTCOME;
    }

    private List<OUTCOME> OUTCOME = new ArrayList<OUTCOME>();


    /**
     * RESULT holds elements of the mixed-case type Result, unlike the upper-case element types of
     * the other lists.
     */
    private List<Result> RESULT = new ArrayList<Result>();

    public List<Result> getRESULT() {
        return RESULT;
    }

    public void setRESULT(List<Result> RESULT) {
        this.RESULT = RESULT;
    }

    private List<ASSET_STATUS> ASSET_STATUS = new ArrayList<ASSET_STATUS>();
    private List<ASSET_CATEGORY> ASSET_CATEGORY = new ArrayList<ASSET_CATEGORY>();

    public List<PARISH> getPARISH() {
        return PARISH;
    }

    public void setPARISH(List<PARISH> PARISH) {
        this.PARISH = PARISH;
    }

    private List<PARISH> PARISH = new ArrayList<PARISH>();

    public List<ASSET_CATEGORY> getASSET_CATEGORY() {
        return ASSET_CATEGORY;
    }

    public void setASSET_CATEGORY(List<ASSET_CATEGORY> ASSET_CATEGORY) {
        this.ASSET_CATEGORY = ASSET_CATEGORY;
    }

    public List<ASSET_SUB_CATEGORY> getASSET_SUB_CATEGORY() {
        return ASSET_SUB_CATEGORY;
    }

    public void setASSET_SUB_CATEGORY(List<ASSET_SUB_CATEGORY> ASSET_SUB_CATEGORY) {
        this.ASSET_SUB_CATEGORY = ASSET_SUB_CATEGORY;
    }

    public List<ASSET> getASSET() {
        return ASSET;
    }

    public void setASSET(List<ASSET> ASSET) {
        this.ASSET = ASSET;
    }

    private List<ASSET_SUB_CATEGORY> ASSET_SUB_CATEGORY = new ArrayList<ASSET_SUB_CATEGORY>();
    private List<ASSET> ASSET = new ArrayList<ASSET>();

    public List<ASSET_STATUS> getASSET_STATUS() {
        return ASSET_STATUS;
    }

    public void setASSET_STATUS(List<ASSET_STATUS> ASSET_STATUS) {
        this.ASSET_STATUS = ASSET_STATUS;
    }

    public List<ACTIVITY> getACTIVITY() {
        return ACTIVITY;
    }

    public void setACTIVITY(List<ACTIVITY> ACTIVITY) {
        this.ACTIVITY = ACTIVITY;
    }

    public List<DOCUMENT_TEMPLATE> getDOCUMENT_TEMPLATE() {
        return DOCUMENT_TEMPLATE;
    }

    public void setDOCUMENT_TEMPLATE(List<DOCUMENT_TEMPLATE> DOCUMENT_TEMPLATE) {
        this.DOCUMENT_TEMPLATE = DOCUMENT_TEMPLATE;
    }

    public List<MIME_TYPE> getMIME_TYPE() {
        return MIME_TYPE;
    }

    public void setMIME_TYPE(List<MIME_TYPE> MIME_TYPE) {
        this.MIME_TYPE = MIME_TYPE;
    }

    public List<MW_LONE_WORKER_OPTIONS> getMW_LONE_WORKER_OPTIONS() {
        return MW_LONE_WORKER_OPTIONS;
    }

    /**
     * Replacing a list through a setter drops the old reference. Anyone still holding the list
     * from an earlier getter keeps editing a list that this object no longer uses.
     */
    public void setMW_LONE_WORKER_OPTIONS(
            List<MW_LONE_WORKER_OPTIONS> MW_LONE_WORKER_OPTIONS) {
        this.MW_LONE_WORKER_OPTIONS = MW_LONE_WORKER_OPTIONS;
    }

    public List<MW_HEADER_LIST> getMW_HEADER_LIST() {
        return MW_HEADER_LIST;
    }

    public void setMW_HEADER_LIST(List<MW_HEADER_LIST> MW_HEADER_LIST) {
        this.MW_HEADER_LIST = MW_HEADER_LIST;
    }

    public List<NOTI_GROUP> getNOTI_GROUP() {
        return NOTI_GROUP;
    }

    public void setNOTI_GROUP(List<NOTI_GROUP> NOTI_GROUP) {
        this.NOTI_GROUP = NOTI_GROUP;
    }

    public List<CLEAN_AREA> getCLEAN_AREA() {
        return CLEAN_AREA;
    }

    public void setCLEAN_AREA(List<CLEAN_AREA> CLEAN_AREA) {
        this.CLEAN_AREA = CLEAN_AREA;
    }

    public List<TASK_PROGRESS> getTASK_PROGRESS() {
        return TASK_PROGRESS;
    }

    public void setTASK_PROGRESS(List<TASK_PROGRESS> TASK_PROGRESS) {
        this.TASK_PROGRESS = TASK_PROGRESS;
    }

    public List<STATUS> getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(List<STATUS> STATUS) {
        this.STATUS = STATUS;
    }

    public List<RADIUS_UNIT> getRADIUS_UNIT() {
        return RADIUS_UNIT;
    }

    public void setRADIUS_UNIT(List<RADIUS_UNIT> RADIUS_UNIT) {
        this.RADIUS_UNIT = RADIUS_UNIT;
    }

    /**
     * The list named TASK_STATUS holds TASK_STATU elements; the accessor names follow the field,
     * not the element type.
     */
    public List<TASK_STATU> getTASK_STATUS() {
        return TASK_STATUS;
    }

    public void setTASK_STATUS(List<TASK_STATU> TASK_STATUS) {
        this.TASK_STATUS = TASK_STATUS;
    }

    public List<TASK_TYPE> getTASK_TYPE() {
        return TASK_TYPE;
    }

    public void setTASK_TYPE(List<TASK_TYPE> TASK_TYPE) {
        this.TASK_TYPE = TASK_TYPE;
    }

    public List<TASK_PRIORITY> getTASK_PRIORITY() {
        return TASK_PRIORITY;
    }

    public void setTASK_PRIORITY(List<TASK_PRIORITY> TASK_PRIORITY) {
        this.TASK_PRIORITY = TASK_PRIORITY;
    }

    public List<USER_TASK_CONFIRMATION> getUSER_TASK_CONFIRMATION() {
        return USER_TASK_CONFIRMATION;
    }

    public void setUSER_TASK_CONFIRMATION(
            List<USER_TASK_CONFIRMATION> USER_TASK_CONFIRMATION) {
        this.USER_TASK_CONFIRMATION = USER_TASK_CONFIRMATION;
    }

    public List<NOTE_VISIBILITY> getNOTE_VISIBILITY() {
        return NOTE_VISIBILITY;
    }

    public void setNOTE_VISIBILITY(List<NOTE_VISIBILITY> NOTE_VISIBILITY) {
        this.NOTE_VISIBILITY = NOTE_VISIBILITY;
    }

    /**
     * The field name DISPLAY_MESSAGES is plural while its elements are DISPLAY_MESSAGE; the getter
     * and setter follow the field name.
     */
    public List<DISPLAY_MESSAGE> getDISPLAY_MESSAGES() {
        return DISPLAY_MESSAGES;
    }

    public void setDISPLAY_MESSAGES(List<DISPLAY_MESSAGE> DISPLAY_MESSAGES) {
        this.DISPLAY_MESSAGES = DISPLAY_MESSAGES;
    }

    public List<ON_OFF> getON_OFF() {
        return ON_OFF;
    }

    public void setON_OFF(List<ON_OFF> ON_OFF) {
        this.ON_OFF = ON_OFF;
    }

    public List<PRIORITY> getPRIORITY() {
        return PRIORITY;
    }

    /**
     * Passing null here makes getPRIORITY return null, and a caller that then iterates the result
     * throws NullPointerException.
     */
    public void setPRIORITY(List<PRIORITY> PRIORITY) {
        this.PRIORITY = PRIORITY;
    }

}
