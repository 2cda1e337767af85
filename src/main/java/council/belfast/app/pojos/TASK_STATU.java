package council.belfast.app.pojos;

import java.io.Serializable;

/**
 * The same eleven fields as STATUS, but a separate type; neither class converts to the other, so
 * values must be copied field by field.
 */
public class TASK_STATU  implements Serializable{
    /**
     * Colour strings are stored unparsed; an unusable colour passes through unchanged until it is
     * applied.
     */
    private String COLOR_CODE;
    private String FONT_COLOR;
    private String BG_COLOR;
    private String CODE;
    private String VALUE;
    private String INDICATOR_ICON;
    /**
     * IS_INITIAL, IS_FINAL and IS_SIGNATURE are strings, not booleans; compare with the exact text
     * the source uses, and expect null when absent.
     */
    private String IS_INITIAL;
    private String IS_FINAL;
    private String IS_SIGNATURE;
    /**
     * KPI_VAL is text; parsing it, and handling null or non-numeric values, is the caller's job,
     * read together with KPI_UOM.
     */
    private String KPI_VAL;
    private String KPI_UOM;

    /**
     * Every field stays null until its setter runs.
     */
    public TASK_STATU() {
    }

    /**
     *
     * @return
     *     The COLOR_CODE
     */
    public String getCOLOR_CODE() {
        return COLOR_CODE;
    }

    /**
     *
     * @param COLOR_CODE
     *     The COLOR_CODE
     */
    public void setCOLOR_CODE(String COLOR_CODE) {
        this.COLOR_CODE = COLOR_CODE;
    }

    /**
     *
     * @return
     *     The FONT_COLOR
     */
    public String getFONT_COLOR() {
        return FONT_COLOR;
    }

    /**
     *
     * @param FONT_COLOR
     *     The FONT_COLOR
     */
    public void setFONT_COLOR(String FONT_COLOR) {
        this.FONT_COLOR = FONT_COLOR;
    }

    /**
     *
     * @return
     *     The BG_COLOR
     */
    public String getBG_COLOR() {
        return BG_COLOR;
    }

    /**
     *
     * @param BG_COLOR
     *     The BG_COLOR
     */
    public void setBG_COLOR(String BG_COLOR) {
        this.BG_COLOR = BG_COLOR;
    }

    /**
     *
     * @return
     *     The CODE
     */
    public String getCODE() {
        return CODE;
    }

    /**
     *
     * @param CODE
     *     The CODE
     */
    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    /**
     *
     * @return
     *     The VALUE
     */
    public String getVALUE() {
        return VALUE;
    }

    /**
     *
     * @param VALUE
     *     The VALUE
     */
    public void setVALUE(String VALUE) {
        this.VALUE = VALUE;
    }

    /**
     *
     * @return
     *     The INDICATOR_ICON
     */
    public String getINDICATOR_ICON() {
        return INDICATOR_ICON;
    }

    /**
     *
     * @param INDICATOR_ICON
     *     The INDICATOR_ICON
     */
    public void setINDICATOR_ICON(String INDICATOR_ICON) {
        this.INDICATOR_ICON = INDICATOR_ICON;
    }

    /**
     *
     * @return
     *     The IS_INITIAL
     */
    public String getIS_INITIAL() {
        return IS_INITIAL;
    }

    /**
     *
     * @param IS_INITIAL
     *     The IS_INITIAL
     */
    public void setIS_INITIAL(String IS_INITIAL) {
        this.IS_INITIAL = IS_INITIAL;
    }

    /**
     *
     * @return
     *     The IS_FINAL
     */
    public String getIS_FINAL() {
        return IS_FINAL;
    }

    /**
     *
     * @param IS_FINAL
     *     The IS_FINAL
     */
    public void setIS_FINAL(String IS_FINAL) {
        this.IS_FINAL = IS_FINAL;
    }

    /**
     *
     * @return
     *     The IS_SIGNATURE
     */
    public String getIS_SIGNATURE() {
        return IS_SIGNATURE;
    }

    /**
     *
     * @param IS_SIGNATURE
     *     The IS_SIGNATURE
     */
    public void setIS_SIGNATURE(String IS_SIGNATURE) {
        this.IS_SIGNATURE = IS_SIGNATURE;
    }

    /**
     *
     * @return
     *     The KPI_VAL
     */
    public String getKPI_VAL() {
        return KPI_VAL;
    }

    /**
     *
     * @param KPI_VAL
     *     The KPI_VAL
     */
    public void setKPI_VAL(String KPI_VAL) {
        this.KPI_VAL = KPI_VAL;
    }

    /**
     *
     * @return
     *     The KPI_UOM
     */
    public String getKPI_UOM() {
        return KPI_UOM;
    }

    /**
     *
     * @param KPI_UOM
     *     The KPI_UOM
     */
    public void setKPI_UOM(String KPI_UOM) {
        this.KPI_UOM = KPI_UOM;
    }

}
